/*
 * Declares a column as VARCHAR limited to 64 characters, with no further options such as NOT NULL.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQL
import com.github.torlador.yuillustration.taboolib.module.database.SQL

object UnlockStateTableCategoryColumn : Function1<SQL, Unit> {

    override fun invoke(sql: SQL) {
        sql.type(ColumnTypeSQL.VARCHAR, 64)
    }
}
