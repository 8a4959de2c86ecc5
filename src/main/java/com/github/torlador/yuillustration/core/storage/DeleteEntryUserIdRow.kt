/*
 * Reads a row's integer id column; a SQL NULL id comes back as 0.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

internal object DeleteEntryUserIdRow : (ResultSet) -> Int {
    override fun invoke(row: ResultSet): Int {
        return row.getInt("id")
    }
}
