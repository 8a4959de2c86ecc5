/*
 * Declares the SQLite category column as TEXT with size argument 64, applied when
 * EntryTableBuilder adds category.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQLite
import com.github.torlador.yuillustration.taboolib.module.database.SQLite

internal object CategoryColumn : (SQLite) -> Unit {
    override fun invoke(column: SQLite) {
        column.type(ColumnTypeSQLite.TEXT, 64)
    }
}
