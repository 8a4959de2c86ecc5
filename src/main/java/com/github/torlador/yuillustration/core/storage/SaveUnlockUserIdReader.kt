package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

/**
 * 保存解锁状态用户 id 读取器。
 * 读取用户行的 `id` 字段。
 */
internal object SaveUnlockUserIdReader : (ResultSet) -> Int {
    /**
     * getInt yields zero for SQL NULL, so zero may mean no id.
     */
    override fun invoke(resultSet: ResultSet): Int {
        return resultSet.getInt("id")
    }
}
