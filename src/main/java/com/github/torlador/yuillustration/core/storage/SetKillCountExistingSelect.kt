package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect

/**
 * 击杀计数当前值查询。
 * 查询已有计数行的 `count` 字段。
 *
 * @property userId 内部用户 id
 * @property entity 生物类型名称
 */
internal class SetKillCountExistingSelect(
    private val userId: Int?,
    private val entity: String
) : (ActionSelect) -> Unit {
    /**
     * Only count is selected, giving the old value before it is replaced.
     */
    override fun invoke(select: ActionSelect) {
        select.where(SetKillCountExistingFilter(userId, entity))
        select.rows("count")
    }
}
