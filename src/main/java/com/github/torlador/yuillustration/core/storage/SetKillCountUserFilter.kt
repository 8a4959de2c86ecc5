/*
 * Adds an equality condition on the uuid column using the player's UUID string, which picks out
 * that player's user row.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter
import org.bukkit.entity.Player

/**
 * 击杀计数用户定位条件。
 * 根据玩家 UUID 筛选用户行。
 *
 * @property player 目标玩家
 */
internal class SetKillCountUserFilter(
    private val player: Player
) : (Filter) -> Unit {
    override fun invoke(filter: Filter) {
        filter.eq("uuid", player.uniqueId.toString())
    }
}
