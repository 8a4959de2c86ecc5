/*
 * Reads the integer "count" column from the current row; JDBC yields 0 when it is SQL NULL.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

object SetKillCountExistingResult : Function1<ResultSet, Int> {

    override fun invoke(resultSet: ResultSet): Int {
        return resultSet.getInt("count")
    }
}
