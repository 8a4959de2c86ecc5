/*
 * Sets a table column's SQLite type to INTEGER, passing no length argument and attaching no column
 * options.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQLite
import com.github.torlador.yuillustration.taboolib.module.database.SQLite

/**
 * 解锁状态表整数列。
 * 类型为 INTEGER。
 */
internal object UnlockStateTableInteger : (SQLite) -> Unit {
    override fun invoke(column: SQLite) {
        column.type(ColumnTypeSQLite.INTEGER)
    }
}
