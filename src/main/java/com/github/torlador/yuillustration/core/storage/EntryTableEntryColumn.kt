/*
 * Column definition used by EntryTableSchema for "entry", typed as VARCHAR with a length of 64.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQL
import com.github.torlador.yuillustration.taboolib.module.database.SQL

internal object EntryTableEntryColumn : (SQL) -> Unit {
    override fun invoke(sql: SQL) {
        sql.type(ColumnTypeSQL.VARCHAR, 64)
    }
}
