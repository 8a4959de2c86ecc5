/*
 * Configures a select that keeps rows whose "uuid" equals the player's id string, and returns only
 * their "id" column.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect
import org.bukkit.entity.Player

class SaveUnlockStateUserIdSelect(private val player: Player) : Function1<ActionSelect, Unit> {

    override fun invoke(select: ActionSelect) {
        select.where(SaveUnlockStateUserIdFilter(player))
        select.rows("id")
    }
}
