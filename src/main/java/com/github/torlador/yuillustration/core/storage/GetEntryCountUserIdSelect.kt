/*
 * Configures a select for the row whose uuid column equals the player's UUID in string form,
 * returning only its id column.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect
import org.bukkit.entity.Player

internal class GetEntryCountUserIdSelect(private val player: Player) : (ActionSelect) -> Unit {
    override fun invoke(select: ActionSelect) {
        select.where {
            eq("uuid", player.uniqueId.toString())
        }
        select.rows("id")
    }
}
