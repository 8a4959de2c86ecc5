/*
 * Declares the SQLite entry column as TEXT with size argument 64, applied when EntryTableBuilder
 * adds entry.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQLite
import com.github.torlador.yuillustration.taboolib.module.database.SQLite

internal object EntryColumn : (SQLite) -> Unit {
    override fun invoke(column: SQLite) {
        column.type(ColumnTypeSQLite.TEXT, 64)
    }
}
