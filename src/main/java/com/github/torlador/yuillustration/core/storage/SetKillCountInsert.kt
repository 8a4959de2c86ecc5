package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionInsert

/**
 * 击杀计数插入构建器。
 * 插入一行击杀计数数据。
 *
 * @property userId 内部用户 id
 * @property entity 生物类型名称
 * @property amount 击杀次数
 */
internal class SetKillCountInsert(
    private val userId: Int?,
    private val entity: String,
    private val amount: Int,
) : (ActionInsert) -> Unit {
    override fun invoke(insert: ActionInsert) {
        // Values are positional, so their order must match the table's column order: user id,
        // entity, count.
        insert.value(userId, entity, amount)
    }
}
