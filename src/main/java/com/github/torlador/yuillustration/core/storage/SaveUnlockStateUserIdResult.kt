/*
 * Reads the integer "id" column from the current result row.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

object SaveUnlockStateUserIdResult : Function1<ResultSet, Int> {

    override fun invoke(resultSet: ResultSet): Int {
        return resultSet.getInt("id")
    }
}
