/*
 * Reads the entry column as text; JDBC getString returns null for SQL NULL.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

object TotalEntryMapper : (ResultSet) -> String? {
    override fun invoke(row: ResultSet): String? {
        return row.getString("entry")
    }
}
