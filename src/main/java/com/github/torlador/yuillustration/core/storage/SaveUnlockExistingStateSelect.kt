package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.core.illustration.Entry
import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect

/**
 * 保存解锁状态当前值查询。
 * 该类从已有解锁行读取 `unlock` 字段。
 *
 * @property userId 内部用户 id
 * @property entry 图鉴条目
 * @property type 图鉴类型名称
 */
internal class SaveUnlockExistingStateSelect(
    private val userId: Int?,
    private val entry: Entry,
    private val type: String
) : (ActionSelect) -> Unit {
    /**
     * Rows are narrowed by the shared unlock filter for this user, entry and type, so the same
     * filter governs both the read and any later write.
     */
    override fun invoke(select: ActionSelect) {
        select.where(UnlockFilter(userId, entry, type))
        // Only the unlock column is fetched, because the reader reads nothing else.
        select.rows("unlock")
    }
}
