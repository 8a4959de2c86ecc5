/*
 * Declares the entry table's three columns in order: user_id, category and entry. Each column is
 * configured by the matching column-definition object in this package.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Host
import com.github.torlador.yuillustration.taboolib.module.database.SQL
import com.github.torlador.yuillustration.taboolib.module.database.Table

internal object EntryTableSchema : (Table<Host<SQL>, SQL>) -> Unit {
    override fun invoke(table: Table<Host<SQL>, SQL>) {
        table.add("user_id", EntryTableUserIdColumn)
        table.add("category", EntryTableCategoryColumn)
        table.add("entry", EntryTableEntryColumn)
    }
}
