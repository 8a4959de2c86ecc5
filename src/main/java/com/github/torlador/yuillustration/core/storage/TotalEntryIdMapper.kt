/*
 * Reads the integer id column from one row of a total-entry lookup.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

object TotalEntryIdMapper : (ResultSet) -> Int {
    override fun invoke(row: ResultSet): Int {
        return row.getInt("id")
    }
}
