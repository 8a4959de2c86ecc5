/*
 * Configures a column as SQL INT with width 10; KillCountTable uses it for its count column.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQL
import com.github.torlador.yuillustration.taboolib.module.database.SQL

object CountColumn: (SQL) -> Unit {
    override fun invoke(sql: SQL) {
        sql.type(ColumnTypeSQL.INT, 10)
    }
}
