package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter

/**
 * 击杀计数存在性查询条件。
 * 使用用户 id 与生物类型判断当前计数行是否存在。
 *
 * @property userId 内部用户 id
 * @property entity 生物类型名称
 */
internal class SetKillCountExistingFilter(
    private val userId: Int?,
    private val entity: String
) : (Filter) -> Unit {
    /**
     * Uses the same user and entity key as the update filter, so existence checks and updates see
     * the same row.
     */
    override fun invoke(filter: Filter) {
        filter.eq("user_id", userId)
        filter.eq("entity", entity)
    }
}
