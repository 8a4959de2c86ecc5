/*
 * Row mapper that returns the string value of the current row's "entry" column.
 */
package com.github.torlador.yuillustration.core.storage

import java.sql.ResultSet

internal object GetEntryListReadEntry : (ResultSet) -> String {
    override fun invoke(resultSet: ResultSet): String {
        return resultSet.getString("entry")
    }
}
