package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionUpdate

/**
 * 击杀计数更新构建器。
 * 把新的计数值写入 `count` 字段。
 *
 * @property amount 新的击杀次数
 * @property userId 内部用户 id
 * @property entity 生物类型名称
 */
internal class SetKillCountUpdate(
    private val amount: Int,
    private val userId: Int?,
    private val entity: String
) : (ActionUpdate) -> Unit {
    /**
     * The filter limits the write to one user and entity, so this only changes an existing row and
     * never creates one.
     */
    override fun invoke(update: ActionUpdate) {
        update.where(SetKillCountFilter(userId, entity))
        // The count is replaced by amount, not added to it, so callers pass the final total.
        update.set("count", amount)
    }
}
