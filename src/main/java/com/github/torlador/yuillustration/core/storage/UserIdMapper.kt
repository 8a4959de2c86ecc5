/*
 * Reads the id column as an Int; JDBC returns 0 when it is SQL NULL.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

object UserIdMapper: (ResultSet) -> Int {
    override fun invoke(resultSet: ResultSet): Int {
        return resultSet.getInt("id")
    }
}
