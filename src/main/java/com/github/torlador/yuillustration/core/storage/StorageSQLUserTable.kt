package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Host
import com.github.torlador.yuillustration.taboolib.module.database.SQL
import com.github.torlador.yuillustration.taboolib.module.database.Table

/**
 * Builds the user table: a generated id, then a player name and uuid, each NOT NULL.
 */
internal object StorageSQLUserTable : Function1<Table<Host<SQL>, SQL>, Unit> {
    override fun invoke(p1: Table<Host<SQL>, SQL>) {
        p1.add("id", StorageSQLUserTableId)
        p1.add("user_name", StorageSQLUserTableUserName)
        p1.add("uuid", StorageSQLUserTableUuid)
    }
}
