/*
 * Row mapper that reads the integer "id" column from the current result-set row.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

internal object DeleteEntryReadId : (ResultSet) -> Int {
    override fun invoke(resultSet: ResultSet): Int {
        return resultSet.getInt("id")
    }
}
