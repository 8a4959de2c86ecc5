/*
 * Defines the unlock-state table layout as a callback that the database layer calls with a table
 * to fill with its columns.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Host
import com.github.torlador.yuillustration.taboolib.module.database.SQL
import com.github.torlador.yuillustration.taboolib.module.database.Table

internal object StorageSQLUnlockStateTable : Function1<Table<Host<SQL>, SQL>, Unit> {
    override fun invoke(table: Table<Host<SQL>, SQL>) {
        // Five columns are added by name, each configured by its own column object; changing a
        // string here changes the column name the table uses.
        table.add("user_id", UnlockStateTableIdColumn)
        table.add("category", UnlockStateTableCategoryColumn)
        table.add("entry", UnlockStateTableEntryColumn)
        table.add("type", UnlockStateTableTypeColumn)
        table.add("unlock", UnlockStateTableBoolColumn)
    }
}
