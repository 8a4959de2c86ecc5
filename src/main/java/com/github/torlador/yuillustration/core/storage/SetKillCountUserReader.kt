package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

/**
 * 击杀计数用户 id 读取器。
 * 该 id 会被用于后续击杀计数行的读写。
 */
internal object SetKillCountUserReader : (ResultSet) -> Int {
    /**
     * getInt yields zero for SQL NULL, so zero may mean no id.
     */
    override fun invoke(resultSet: ResultSet): Int {
        return resultSet.getInt("id")
    }
}
