/*
 * Adds an equality condition matching the "uuid" column to the player's unique id in its string
 * form.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter
import org.bukkit.entity.Player

class SaveUnlockStateUserIdFilter(private val player: Player) : Function1<Filter, Unit> {

    override fun invoke(filter: Filter) {
        filter.eq("uuid", player.uniqueId.toString())
    }
}
