/*
 * Inserts a player's name and then the UUID text, which is the form UserIdWhere and
 * UpdateWhereUuid later match on.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionInsert
import org.bukkit.entity.Player

class InsertPlayerValues(private val player: Player): (ActionInsert) -> Unit {
    override fun invoke(insert: ActionInsert) {
        insert.value(player.name, player.uniqueId.toString())
    }
}
