/*
 * Select restricted to the player's rows through EntryCountPlayerUuidFilter, returning only the id
 * column so each result row carries just that value.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect
import org.bukkit.entity.Player

internal class EntryCountPlayerUserIdSelect(private val player: Player) :
    (ActionSelect) -> Unit {
    override fun invoke(action: ActionSelect) {
        action.where(EntryCountPlayerUuidFilter(player))
        action.rows("id")
    }
}
