/*
 * Turns one row into an entity-to-count pair; JDBC reads a NULL count as 0.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

internal object KillCountRow : (ResultSet) -> Pair<String, Int> {
    override fun invoke(resultSet: ResultSet): Pair<String, Int> = resultSet.getString("entity") to resultSet.getInt("count")
}
