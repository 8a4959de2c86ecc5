/*
 * Configures a column as VARCHAR(64); KillCountTable uses it for the entity column, so entity
 * values are limited to 64 characters.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQL
import com.github.torlador.yuillustration.taboolib.module.database.SQL

object EntityColumn: (SQL) -> Unit {
    override fun invoke(sql: SQL) {
        sql.type(ColumnTypeSQL.VARCHAR, 64)
    }
}
