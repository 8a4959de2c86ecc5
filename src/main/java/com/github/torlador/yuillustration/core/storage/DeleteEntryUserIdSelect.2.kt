package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect
import org.bukkit.entity.Player

/**
 * Builds the lookup from a player to the numeric id keyed by the player's UUID string.
 */
internal class DeleteEntryUserIdSelect(private val player: Player) : (ActionSelect) -> Unit {
    override fun invoke(select: ActionSelect) {
        select.where {
            eq("uuid", player.uniqueId.toString())
        }
        // Only the id column is fetched; DeleteEntryReadId reads it by that name.
        select.rows("id")
    }
}
