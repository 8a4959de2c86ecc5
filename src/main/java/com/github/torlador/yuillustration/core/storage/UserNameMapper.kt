/*
 * Reads the user_name column as text, which is null when the stored value is SQL NULL.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

object UserNameMapper : (ResultSet) -> String? {
    override fun invoke(row: ResultSet): String? {
        return row.getString("user_name")
    }
}
