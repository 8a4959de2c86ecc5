package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.SQL

/**
 * Marks this column as the table's id column.
 */
internal object StorageSQLUserTableId : Function1<SQL, Unit> {
    override fun invoke(p1: SQL) {
        p1.id()
    }
}
