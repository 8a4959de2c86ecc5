/*
 * Applies the NOTNULL option to a column; UnlockStateTableTextColumn invokes it inside its type
 * block so its length-10 text column rejects null.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnOptionSQLite
import com.github.torlador.yuillustration.taboolib.module.database.ColumnSQLite

/**
 * `yuillustration_unlockstate` 的列选项。
 * 为列追加 NOTNULL 选项。
 */
internal object UnlockStateTableOptions : (ColumnSQLite) -> Unit {
    override fun invoke(column: ColumnSQLite) {
        column.options(ColumnOptionSQLite.NOTNULL)
    }
}
