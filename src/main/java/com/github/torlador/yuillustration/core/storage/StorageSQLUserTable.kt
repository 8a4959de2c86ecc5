/*
 * Describes the user table as a callback that adds the id, user name and uuid columns in this
 * order, each configured by a column object defined alongside it.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Host
import com.github.torlador.yuillustration.taboolib.module.database.SQL
import com.github.torlador.yuillustration.taboolib.module.database.Table

internal object StorageSQLUserTable : Function1<Table<Host<SQL>, SQL>, Unit> {
    override fun invoke(table: Table<Host<SQL>, SQL>) {
        table.add("id", StorageSQLUserTableId)
        table.add("user_name", StorageSQLUserTableUserName)
        table.add("uuid", StorageSQLUserTableUuid)
    }
}
