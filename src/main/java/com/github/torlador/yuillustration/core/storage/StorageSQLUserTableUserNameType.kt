package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnOptionSQL
import com.github.torlador.yuillustration.taboolib.module.database.ColumnSQL

/**
 * Column options for user_name, rejecting rows that have no name.
 */
internal object StorageSQLUserTableUserNameType : Function1<ColumnSQL, Unit> {
    override fun invoke(p1: ColumnSQL) {
        p1.options(ColumnOptionSQL.NOTNULL)
    }
}
