/*
 * Column option callback for the uuid column that marks it NOT NULL, so every user row must store
 * a uuid value.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnOptionSQL
import com.github.torlador.yuillustration.taboolib.module.database.ColumnSQL

internal object StorageSQLUserTableUuidOptions : Function1<ColumnSQL, Unit>{
    override fun invoke(column: ColumnSQL) {
        column.options(ColumnOptionSQL.NOTNULL)
    }
}
