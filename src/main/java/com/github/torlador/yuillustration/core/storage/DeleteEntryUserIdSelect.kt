/*
 * Builds a select that narrows rows to the player's UUID through DeleteEntryUserIdWhere and then
 * returns only their id column.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect
import org.bukkit.entity.Player

internal class DeleteEntryUserIdSelect(private val player: Player) :
    (ActionSelect) -> Unit {
    override fun invoke(action: ActionSelect) {
        action.where(DeleteEntryUserIdWhere(player))
        action.rows("id")
    }
}
