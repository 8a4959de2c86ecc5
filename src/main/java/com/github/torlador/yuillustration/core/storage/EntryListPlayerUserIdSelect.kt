/*
 * Select returning only the id column for rows whose uuid matches the player, filtered through
 * EntryListPlayerUuidFilter.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect
import org.bukkit.entity.Player

internal class EntryListPlayerUserIdSelect(private val player: Player) :
    (ActionSelect) -> Unit {
    override fun invoke(action: ActionSelect) {
        action.where(EntryListPlayerUuidFilter(player))
        action.rows("id")
    }
}
