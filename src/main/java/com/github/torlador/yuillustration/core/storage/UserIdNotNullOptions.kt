/*
 * Marks a SQLite column NOT NULL; UserIdColumn applies it to user_id, so every row in the SQLite
 * entry table must name a user.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnOptionSQLite
import com.github.torlador.yuillustration.taboolib.module.database.ColumnSQLite

internal object UserIdNotNullOptions : (ColumnSQLite) -> Unit {
    override fun invoke(column: ColumnSQLite) {
        column.options(ColumnOptionSQLite.NOTNULL)
    }
}
