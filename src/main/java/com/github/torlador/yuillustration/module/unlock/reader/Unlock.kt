package com.github.torlador.yuillustration.module.unlock.reader

import com.github.torlador.yuillustration.taboolib.library.configuration.ConfigurationSection

/**
 * An entry's unlock condition, at the paths EditorStack.saveEntry writes; the editors change it.
 */
class Unlock(section: ConfigurationSection) {
    /**
     * A missing type means NONE; any other text must be an UnlockType name in any case, or valueOf
     * throws.
     */
    var type = UnlockType.valueOf(section.getString("type")?.uppercase() ?: "NONE")
    val item = Item(section.getString("item.name"), section.getStringList("item.lore"))
    /**
     * The kill amount is 1 when not set.
     */
    val event = Event(
        section.getString("event.type"),
        EntityInfo(section.getString("event.entity-info.name"), section.getInt("event.entity-info.amount", 1)),
        section.getString("event.waystone-name")
    )

    class Item(var name: String?, var lore: List<String>)

    /**
     * type is PLAYER_JOIN, PLAYER_QUIT, ENTITY_KILL or WAYSTONE_ACTIVE.
     */
    class Event(var type: String?, val entityInfo: EntityInfo, var waystoneName: String?)

    class EntityInfo(var name: String?, var amount: Int)
}
