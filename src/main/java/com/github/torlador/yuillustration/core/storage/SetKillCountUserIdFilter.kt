/*
 * Adds a condition matching the "uuid" column against the player's unique id as a string.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter
import org.bukkit.entity.Player

class SetKillCountUserIdFilter(private val player: Player) : Function1<Filter, Unit> {

    override fun invoke(filter: Filter) {
        filter.eq("uuid", player.uniqueId.toString())
    }
}
