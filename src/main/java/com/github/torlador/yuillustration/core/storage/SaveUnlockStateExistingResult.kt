/*
 * Reads the boolean "unlock" column from the current result row of a select.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

object SaveUnlockStateExistingResult : Function1<ResultSet, Boolean> {

    override fun invoke(resultSet: ResultSet): Boolean {
        return resultSet.getBoolean("unlock")
    }
}
