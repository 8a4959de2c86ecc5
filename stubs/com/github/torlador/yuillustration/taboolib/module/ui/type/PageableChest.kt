// Stand-in for TabooLib (relocated): module.ui's pageable chest menu, its elements shown a page at a time.
package com.github.torlador.yuillustration.taboolib.module.ui.type

import com.github.torlador.yuillustration.taboolib.module.ui.ClickEvent
import org.bukkit.entity.Player
import org.bukkit.inventory.Inventory
import org.bukkit.inventory.ItemStack

open class PageableChest<T>(title: String) : Chest(title) {

    private var page = 0
    private var count = 0
    private var slots = listOf<Int>()
    private var shown = mapOf<Int, T>()
    private var elements: () -> List<T> = ::emptyList
    private lateinit var generate: (Player, T, Int, Int) -> ItemStack
    private var elementClick: (ClickEvent, T) -> Unit = { _, _ -> }
    /** Page buttons by slot: the page step (1 or -1) and the button's item. */
    private val turns = HashMap<Int, Pair<Int, (Int, Boolean) -> ItemStack>>()

    /** The slots of this char show the elements. */
    fun slotsBy(char: Char) {
        slots = slots(char)
    }

    /** Read again each time a page is filled. */
    fun elements(elements: () -> List<T>) {
        this.elements = elements
    }

    fun onGenerate(generate: (player: Player, element: T, index: Int, slot: Int) -> ItemStack) {
        this.generate = generate
    }

    fun onClick(click: (event: ClickEvent, element: T) -> Unit) {
        elementClick = click
    }

    fun setNextPage(slot: Int, item: (page: Int, hasNextPage: Boolean) -> ItemStack) {
        turns[slot] = 1 to item
    }

    fun setPreviousPage(slot: Int, item: (page: Int, hasPreviousPage: Boolean) -> ItemStack) {
        turns[slot] = -1 to item
    }

    private fun hasPage(step: Int) = page + step >= 0 && (page + step) * slots.size < count

    /** Puts the current page's elements and page buttons into the inventory. */
    internal fun fill(player: Player, inventory: Inventory) {
        val all = elements()
        count = all.size
        shown = slots.withIndex().mapNotNull { (i, slot) -> all.getOrNull(page * slots.size + i)?.let { slot to it } }.toMap()
        slots.forEachIndexed { i, slot -> inventory.setItem(slot, shown[slot]?.let { generate(player, it, i, slot) }) }
        turns.forEach { (slot, turn) -> inventory.setItem(slot, turn.second(page, hasPage(turn.first))) }
    }

    override fun click(event: ClickEvent) {
        super.click(event)
        shown[event.rawSlot]?.let { elementClick(event, it) }
        turns[event.rawSlot]?.let { (step) ->
            if (hasPage(step)) {
                page += step
                fill(event.clicker, event.inventory)
            }
        }
    }
}
