/*
 * Builds a select limited by UnlockPlayerFilter to one player's rows and asks only for the id
 * column, which UnlockIdMapper reads.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect
import org.bukkit.entity.Player

class UnlockPlayerSelect(private val player: Player) : (ActionSelect) -> Unit {
    override fun invoke(select: ActionSelect) {
        select.where(UnlockPlayerFilter(player))
        select.rows("id")
    }
}
