/*
 * Reads a kill-count row's stored count column as an Int.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

/**
 * 击杀计数当前值读取器。
 * 该读取器将旧计数读取为整数。
 */
internal object SetKillCountExistingReader : (ResultSet) -> Int {
    override fun invoke(resultSet: ResultSet): Int {
        // SQL NULL reads as 0.
        return resultSet.getInt("count")
    }
}
