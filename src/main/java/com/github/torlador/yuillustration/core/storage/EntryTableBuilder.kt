/*
 * Declares the entry table's three columns, user_id, category and entry, each configured by its
 * own column object; only user_id is given a NOT NULL option.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Host
import com.github.torlador.yuillustration.taboolib.module.database.SQLite
import com.github.torlador.yuillustration.taboolib.module.database.Table

internal object EntryTableBuilder : (Table<Host<SQLite>, SQLite>) -> Unit {
    override fun invoke(table: Table<Host<SQLite>, SQLite>) {
        table.add("user_id", UserIdColumn)
        table.add("category", CategoryColumn)
        table.add("entry", EntryColumn)
    }
}
