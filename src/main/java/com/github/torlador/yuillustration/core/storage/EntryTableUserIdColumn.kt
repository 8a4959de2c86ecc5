/*
 * Defines the user_id column as an INT with length 10 and the NOTNULL option, so each inserted row
 * must supply a user_id value.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnOptionSQL
import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQL
import com.github.torlador.yuillustration.taboolib.module.database.SQL

internal object EntryTableUserIdColumn : (SQL) -> Unit {
    override fun invoke(sql: SQL) {
        sql.type(ColumnTypeSQL.INT, 10) {
            options(ColumnOptionSQL.NOTNULL)
        }
    }
}
