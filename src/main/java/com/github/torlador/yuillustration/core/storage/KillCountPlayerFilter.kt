/*
 * Adds one condition that matches the uuid column against the player's UUID, written in its
 * standard string form.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter
import org.bukkit.entity.Player

class KillCountPlayerFilter(private val player: Player) : (Filter) -> Unit {
    override fun invoke(filter: Filter) {
        filter.eq("uuid", player.uniqueId.toString())
    }
}
