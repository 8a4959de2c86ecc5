/*
 * Sets up a select for rows whose "uuid" matches the player, fetching only their "id" column.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect
import org.bukkit.entity.Player

class SetKillCountUserIdSelect(private val player: Player) : Function1<ActionSelect, Unit> {

    override fun invoke(select: ActionSelect) {
        select.where(SetKillCountUserIdFilter(player))
        select.rows("id")
    }
}
