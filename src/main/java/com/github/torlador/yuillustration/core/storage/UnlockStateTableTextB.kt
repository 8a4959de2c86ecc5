/*
 * Sets a column's SQLite type to TEXT with length 64 and adds no options such as NOTNULL; the body
 * matches TextA and TextC.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQLite
import com.github.torlador.yuillustration.taboolib.module.database.SQLite

/**
 * 解锁状态表文本列。
 * 类型为 TEXT，长度 64。
 */
internal object UnlockStateTableTextB : (SQLite) -> Unit {
    override fun invoke(column: SQLite) {
        column.type(ColumnTypeSQLite.TEXT, 64)
    }
}
