/*
 * Configures the user table's id column through the SQL builder's id helper.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.SQL

internal object StorageSQLUserTableId : Function1<SQL, Unit> {
    override fun invoke(sql: SQL) {
        sql.id()
    }
}
