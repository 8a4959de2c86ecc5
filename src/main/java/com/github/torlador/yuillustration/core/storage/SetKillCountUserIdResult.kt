/*
 * Reads the integer "id" column from the current row; JDBC returns 0 when it is SQL NULL.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

object SetKillCountUserIdResult : Function1<ResultSet, Int> {

    override fun invoke(resultSet: ResultSet): Int {
        return resultSet.getInt("id")
    }
}
