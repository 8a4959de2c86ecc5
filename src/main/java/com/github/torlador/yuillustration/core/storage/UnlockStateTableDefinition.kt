/*
 * Defines the columns of a SQLite table as a function object: calling it with a Table registers
 * five NOT NULL columns on that table, so the object can be passed wherever a Table-configuring
 * lambda is expected. It adds only columns, and no keys or indexes.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnOptionSQLite
import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQLite
import com.github.torlador.yuillustration.taboolib.module.database.Host
import com.github.torlador.yuillustration.taboolib.module.database.SQLite
import com.github.torlador.yuillustration.taboolib.module.database.Table

internal object UnlockStateTableDefinition : (Table<Host<SQLite>, SQLite>) -> Unit {

    override fun invoke(table: Table<Host<SQLite>, SQLite>) {
        table.run {
            add("user_id") { type(ColumnTypeSQLite.INTEGER) { options(ColumnOptionSQLite.NOTNULL) } }
            // Each TEXT column here passes a length of 64 to type, while the INTEGER columns give
            // no length.
            add("category") { type(ColumnTypeSQLite.TEXT, 64) { options(ColumnOptionSQLite.NOTNULL) } }
            add("entry") { type(ColumnTypeSQLite.TEXT, 64) { options(ColumnOptionSQLite.NOTNULL) } }
            add("type") { type(ColumnTypeSQLite.TEXT, 64) { options(ColumnOptionSQLite.NOTNULL) } }
            add("unlock") { type(ColumnTypeSQLite.INTEGER) { options(ColumnOptionSQLite.NOTNULL) } }
        }
    }
}
