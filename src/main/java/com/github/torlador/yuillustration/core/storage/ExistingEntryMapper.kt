/*
 * Reads the entry column of the current result row as a nullable string.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

object ExistingEntryMapper: (ResultSet) -> String? {
    override fun invoke(resultSet: ResultSet): String? = resultSet.getString("entry")
}
