package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect
import org.bukkit.entity.Player

/**
 * 保存解锁状态用户 id 查询。
 * 按玩家 UUID 查询内部用户 id。
 *
 * @property player 目标玩家
 */
internal class SaveUnlockUserIdSelect(
    private val player: Player
) : (ActionSelect) -> Unit {
    override fun invoke(select: ActionSelect) {
        // The lookup is keyed on UUID because the user id is internal and not known from the
        // player.
        select.where(SaveUnlockUserIdFilter(player))
        select.rows("id")
    }
}
