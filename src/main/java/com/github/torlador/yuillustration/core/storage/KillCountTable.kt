/*
 * Declares three columns in this order: user_id via UserIdColumn, entity via EntityColumn and
 * count via CountColumn; positional inserts into this table must follow that order.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Host
import com.github.torlador.yuillustration.taboolib.module.database.SQL
import com.github.torlador.yuillustration.taboolib.module.database.Table

object KillCountTable: (Table<Host<SQL>, SQL>) -> Unit {
    override fun invoke(table: Table<Host<SQL>, SQL>) {
        table.add("user_id", UserIdColumn)
        table.add("entity", EntityColumn)
        table.add("count", CountColumn)
    }
}
