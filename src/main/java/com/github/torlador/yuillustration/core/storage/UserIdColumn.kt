package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQLite
import com.github.torlador.yuillustration.taboolib.module.database.SQLite

/**
 * Only user_id is declared NOT NULL here, so every entry row must name its owner.
 */
internal object UserIdColumn : (SQLite) -> Unit {
    override fun invoke(column: SQLite) {
        // point keeps its default value
        column.type(ColumnTypeSQLite.TEXT, 10) { UserIdNotNullOptions(this) }
    }
}
