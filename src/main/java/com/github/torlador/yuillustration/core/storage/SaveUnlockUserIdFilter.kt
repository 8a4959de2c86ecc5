/*
 * Restricts a query to the user row whose uuid column equals the player's UUID.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter
import org.bukkit.entity.Player

/**
 * 保存解锁状态用户查询条件。
 * 根据玩家 UUID 筛选用户行。
 *
 * @property player 目标玩家
 */
internal class SaveUnlockUserIdFilter(
    private val player: Player
) : (Filter) -> Unit {
    override fun invoke(filter: Filter) {
        // The UUID is compared as its toString text, so stored values must use that form.
        filter.eq("uuid", player.uniqueId.toString())
    }
}
