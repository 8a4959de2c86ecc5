/*
 * Configures the uuid column as VARCHAR(36), which fits the hyphenated text form of a UUID, and
 * applies the uuid options object.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQL
import com.github.torlador.yuillustration.taboolib.module.database.SQL

internal object StorageSQLUserTableUuid : Function1<SQL, Unit>{
    override fun invoke(sql: SQL) {
        sql.type(ColumnTypeSQL.VARCHAR, 36, options = StorageSQLUserTableUuidOptions)
    }
}
