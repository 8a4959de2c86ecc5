/*
 * Turns one result row into a pair of its entry text and its integer count column.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

object KillCountMapper : (ResultSet) -> Pair<String, Int> {
    override fun invoke(row: ResultSet): Pair<String, Int> {
        return row.getString("entry") to row.getInt("count")
    }
}
