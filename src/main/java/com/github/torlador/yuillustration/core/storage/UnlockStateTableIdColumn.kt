/*
 * Declares a column as INT with length 10, then passes the column builder to
 * UnlockStateTableIdOptions to add further options.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQL
import com.github.torlador.yuillustration.taboolib.module.database.SQL

object UnlockStateTableIdColumn : Function1<SQL, Unit> {

    override fun invoke(sql: SQL) {
        sql.type(ColumnTypeSQL.INT, 10) { UnlockStateTableIdOptions(this) }
    }
}
