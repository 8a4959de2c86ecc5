/*
 * Reads a row's unlock column as a boolean; JDBC gives false for NULL.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

internal object UnlockRow : (ResultSet) -> Boolean {
    override fun invoke(resultSet: ResultSet): Boolean = resultSet.getBoolean("unlock")
}
