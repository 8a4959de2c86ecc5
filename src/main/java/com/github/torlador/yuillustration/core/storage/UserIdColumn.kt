package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnBuilder
import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQL
import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQLite
import com.github.torlador.yuillustration.taboolib.module.database.SQL
import com.github.torlador.yuillustration.taboolib.module.database.SQLite

/**
 * Only user_id is declared NOT NULL here, so every entry row must name its owner. It serves both the
 * SQLite tables (EntryTableBuilder) and the SQL tables (KillCountTable).
 */
object UserIdColumn : (ColumnBuilder) -> Unit {
    override fun invoke(column: ColumnBuilder) {
        when (column) {
            // point keeps its default value
            is SQLite -> column.type(ColumnTypeSQLite.TEXT, 10) { UserIdNotNullOptions(this) }
            // Integer of width 10, required on every row through the NotNullOption applied here.
            is SQL -> column.type(ColumnTypeSQL.INT, 10) {
                NotNullOption(this)
            }
        }
    }
}
