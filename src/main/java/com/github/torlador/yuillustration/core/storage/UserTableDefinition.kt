/*
 * Defines another SQLite table layout the same way, as a function over a Table that adds an id()
 * column and then two NOT NULL text columns.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnOptionSQLite
import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQLite
import com.github.torlador.yuillustration.taboolib.module.database.Host
import com.github.torlador.yuillustration.taboolib.module.database.SQLite
import com.github.torlador.yuillustration.taboolib.module.database.Table

internal object UserTableDefinition : (Table<Host<SQLite>, SQLite>) -> Unit {

    override fun invoke(table: Table<Host<SQLite>, SQLite>) {
        table.run {
            add("id") { id() }
            add("user_name") { type(ColumnTypeSQLite.TEXT, 64) { options(ColumnOptionSQLite.NOTNULL) } }
            // The limit of 36 equals the length of a UUID written in its standard hyphenated text
            // form.
            add("uuid") { type(ColumnTypeSQLite.TEXT, 36) { options(ColumnOptionSQLite.NOTNULL) } }
        }
    }
}
