/*
 * Reads a row's user_name column as text, null for SQL NULL.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

internal object UserNameRow : (ResultSet) -> String? {
    override fun invoke(resultSet: ResultSet): String? = resultSet.getString("user_name")
}
