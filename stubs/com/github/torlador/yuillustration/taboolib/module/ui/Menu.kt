// Stand-in for TabooLib (relocated): module.ui's menu access, opening and click event.
package com.github.torlador.yuillustration.taboolib.module.ui

import com.github.torlador.yuillustration.taboolib.module.ui.type.Chest
import com.github.torlador.yuillustration.taboolib.module.ui.type.PageableChest
import org.bukkit.entity.Player
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.inventory.Inventory

object Menu {

    /** The class that implements a menu type; here every type is its own implementation. */
    fun getImplementation(type: Class<*>): Class<*> = type
}

/** A click in a menu, as its handlers see it. */
class ClickEvent(private val event: InventoryClickEvent) {

    var isCancelled: Boolean
        get() = event.isCancelled
        set(value) {
            event.isCancelled = value
        }

    val inventory: Inventory
        get() = event.inventory

    val rawSlot: Int
        get() = event.rawSlot

    val clicker: Player
        get() = event.whoClicked
}

/** Opens a built menu; a pageable one fills its page for this player first. */
fun Player.openMenu(inventory: Inventory) {
    (inventory.holder as? PageableChest<*>)?.fill(this, inventory)
    openInventory(inventory)
}

/** Builds a menu of type T with this title and opens it. */
inline fun <reified T : Chest> Player.openMenu(title: String, builder: T.() -> Unit) =
    openMenu(T::class.java.getDeclaredConstructor(String::class.java).newInstance(title).apply(builder).build())
