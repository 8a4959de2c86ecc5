package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter

/**
 * 击杀计数更新条件。
 * 使用内部用户 id 与生物类型共同定位一行计数数据。
 *
 * @property userId 内部用户 id
 * @property entity 生物类型名称
 */
internal class SetKillCountFilter(
    private val userId: Int?,
    private val entity: String
) : (Filter) -> Unit {
    /**
     * Both conditions are needed; user_id alone would match every entity row of that user.
     */
    override fun invoke(filter: Filter) {
        filter.eq("user_id", userId)
        filter.eq("entity", entity)
    }
}
