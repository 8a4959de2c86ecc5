/*
 * Selects only the id column of rows whose uuid matches the player, for UserIdMapper to read.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect
import org.bukkit.entity.Player

class UserIdSelect(private val player: Player): (ActionSelect) -> Unit {
    override fun invoke(select: ActionSelect) {
        select.where(UserIdWhere(player))
        select.rows("id")
    }
}
