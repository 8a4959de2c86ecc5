// Stand-in for TabooLib (relocated): module.ui's chest menu, laid out by rows of chars and built as a server inventory.
package com.github.torlador.yuillustration.taboolib.module.ui.type

import com.github.torlador.yuillustration.taboolib.module.ui.ClickEvent
import com.github.torlador.yuillustration.taboolib.platform.util.listen
import org.bukkit.inventory.Inventory
import org.bukkit.inventory.InventoryHolder
import org.bukkit.inventory.ItemStack

/** The built inventory's holder, so that a click in it finds this menu. */
open class Chest(val title: String) : InventoryHolder {

    private var rows = listOf<String>()
    private val items = HashMap<Int, ItemStack>()
    private val clicks = HashMap<Int, ClickEvent.() -> Unit>()
    private var anyClick: (ClickEvent) -> Unit = {}
    private lateinit var built: Inventory

    /** One string per row of 9 slots, one char per slot. */
    fun map(vararg rows: String) {
        this.rows = rows.toList()
    }

    protected fun slots(char: Char) = rows.flatMapIndexed { row, line -> line.indices.filter { line[it] == char }.map { row * 9 + it } }

    fun getFirstSlot(char: Char) = slots(char).first()

    fun set(char: Char, item: ItemStack, click: ClickEvent.() -> Unit = {}) = slots(char).forEach { set(it, item, click) }

    fun set(slot: Int, item: ItemStack, click: ClickEvent.() -> Unit = {}) {
        items[slot] = item
        clicks[slot] = click
    }

    /** Runs on every click, before the clicked slot's handler. */
    fun onClick(click: (ClickEvent) -> Unit) {
        anyClick = click
    }

    open fun build(): Inventory {
        listen()
        built = Inventory(this, rows.size * 9, title)
        items.forEach(built::setItem)
        return built
    }

    override fun getInventory() = built

    internal open fun click(event: ClickEvent) {
        anyClick(event)
        clicks[event.rawSlot]?.invoke(event)
    }
}
