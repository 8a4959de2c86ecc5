/*
 * Filters on the uuid column using the player's UUID text, the same form InsertPlayerValues
 * stores.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter
import org.bukkit.entity.Player

/**
 * The search condition of user table.
 */
class UserIdWhere(private val player: Player): (Filter) -> Unit {
    override fun invoke(where: Filter) {
        where.eq("uuid", player.uniqueId.toString())
    }
}
