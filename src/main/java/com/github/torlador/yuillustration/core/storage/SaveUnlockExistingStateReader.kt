/*
 * Maps a row fetched by SaveUnlockExistingStateSelect to its unlock flag.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

/**
 * 保存解锁状态当前值读取器。
 * 将 `unlock` 字段读取为 Boolean。
 */
internal object SaveUnlockExistingStateReader : (ResultSet) -> Boolean {
    override fun invoke(resultSet: ResultSet): Boolean {
        // JDBC getBoolean returns false for SQL NULL.
        return resultSet.getBoolean("unlock")
    }
}
