/*
 * Reads the entry column as a String, or null when the stored value is NULL.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

internal object EntryListValueRow : (ResultSet) -> String? {
    override fun invoke(row: ResultSet): String? {
        return row.getString("entry")
    }
}
