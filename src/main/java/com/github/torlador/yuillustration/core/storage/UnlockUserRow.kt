/*
 * Reads the integer id column of a row; SQL NULL yields 0.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

internal object UnlockUserRow : (ResultSet) -> Int {
    override fun invoke(resultSet: ResultSet): Int = resultSet.getInt("id")
}
