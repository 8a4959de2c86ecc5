/*
 * Configures the user lookup: SetKillCountUserFilter narrows rows by UUID and only the id column
 * is fetched, for SetKillCountUserReader to read.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect
import org.bukkit.entity.Player

/**
 * 击杀计数用户 id 查询。
 * 把玩家映射为内部用户 id。
 *
 * @property player 目标玩家
 */
internal class SetKillCountUserSelect(
    private val player: Player
) : (ActionSelect) -> Unit {
    override fun invoke(select: ActionSelect) {
        select.where(SetKillCountUserFilter(player))
        select.rows("id")
    }
}
