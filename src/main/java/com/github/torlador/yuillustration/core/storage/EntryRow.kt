/*
 * Reads one row's entry column as text, null for SQL NULL.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

internal object EntryRow : (ResultSet) -> String? {
    override fun invoke(resultSet: ResultSet): String? = resultSet.getString("entry")
}
