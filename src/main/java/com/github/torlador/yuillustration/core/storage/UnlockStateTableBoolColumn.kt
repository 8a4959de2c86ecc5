/*
 * Declares a column as the SQL boolean type, with no length or extra options.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQL
import com.github.torlador.yuillustration.taboolib.module.database.SQL

object UnlockStateTableBoolColumn : Function1<SQL, Unit> {

    override fun invoke(sql: SQL) {
        sql.type(ColumnTypeSQL.BOOL)
    }
}
