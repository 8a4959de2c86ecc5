/*
 * Filter matching the uuid column against the player's UUID string, the same test
 * DeleteEntryUserIdWhere applies.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter
import org.bukkit.entity.Player

internal class EntryCountPlayerUuidFilter(private val player: Player) :
    (Filter) -> Unit {
    override fun invoke(where: Filter) {
        where.eq("uuid", player.uniqueId.toString())
    }
}
