package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Host
import com.github.torlador.yuillustration.taboolib.module.database.SQL
import com.github.torlador.yuillustration.taboolib.module.database.Table

/**
 * Builds the unlock-state table by adding user_id, category, entry, type and unlock columns, in
 * that order.
 */
internal object StorageSQLUnlockStateTable : Function1<Table<Host<SQL>, SQL>, Unit> {
    override fun invoke(p1: Table<Host<SQL>, SQL>) {
        p1.add("user_id", UnlockStateTableIdColumn)
        p1.add("category", UnlockStateTableVarcharColumn1)
        p1.add("entry", UnlockStateTableVarcharColumn2)
        p1.add("type", UnlockStateTableVarcharColumn3)
        p1.add("unlock", UnlockStateTableBoolColumn)
    }
}
