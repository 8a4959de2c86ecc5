/*
 * Declares a TEXT column of length 10 and, inside its type block, applies UnlockStateTableOptions
 * to mark it NOTNULL.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQLite
import com.github.torlador.yuillustration.taboolib.module.database.SQLite

/**
 * `yuillustration_unlockstate` 的短文本列。
 * 类型为 TEXT，长度 10，且不允许为 null。
 */
internal object UnlockStateTableTextColumn : (SQLite) -> Unit {
    override fun invoke(column: SQLite) {
        column.type(ColumnTypeSQLite.TEXT, 10) {
            // The block's receiver column is handed to the options object.
            UnlockStateTableOptions(this)
        }
    }
}
