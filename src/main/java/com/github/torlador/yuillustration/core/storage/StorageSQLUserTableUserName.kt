/*
 * Configures the user name column as a VARCHAR of length 64, and applies the options object that
 * marks it not null.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQL
import com.github.torlador.yuillustration.taboolib.module.database.SQL

internal object StorageSQLUserTableUserName : Function1<SQL, Unit> {
    override fun invoke(sql: SQL) {
        sql.type(ColumnTypeSQL.VARCHAR, 64, options = StorageSQLUserTableUserNameOptions)
    }
}
