/*
 * Renames the stored player by finding rows by UUID text through UpdateWhereUuid and setting
 * user_name to the player's current name.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionUpdate
import org.bukkit.entity.Player

/**
 * The update motion of player table.
 */
class UpdatePlayerName(private val player: Player): (ActionUpdate) -> Unit {
    override fun invoke(update: ActionUpdate) {
        update.where(UpdateWhereUuid(player))
        update.set("user_name", player.name)
    }
}
