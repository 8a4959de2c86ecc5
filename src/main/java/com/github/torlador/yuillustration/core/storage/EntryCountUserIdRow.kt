/*
 * Reads a row's id as an Int, giving 0 when it is NULL.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

internal object EntryCountUserIdRow : (ResultSet) -> Int {
    override fun invoke(row: ResultSet): Int {
        return row.getInt("id")
    }
}
