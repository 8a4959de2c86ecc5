/*
 * Reads the unlock column as a Boolean; JDBC getBoolean gives false for SQL NULL.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

object UnlockMapper : (ResultSet) -> Boolean {
    override fun invoke(row: ResultSet): Boolean {
        return row.getBoolean("unlock")
    }
}
