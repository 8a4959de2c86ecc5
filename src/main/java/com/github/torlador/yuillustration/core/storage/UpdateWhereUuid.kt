/*
 * Matches rows whose uuid column equals the player's UUID string, the same condition UserIdWhere
 * applies.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter
import org.bukkit.entity.Player

class UpdateWhereUuid(private val player: Player): (Filter) -> Unit {
    override fun invoke(where: Filter) {
        where.eq("uuid", player.uniqueId.toString())
    }
}
