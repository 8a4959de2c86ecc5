package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQL
import com.github.torlador.yuillustration.taboolib.module.database.SQL

object EntityColumn: (SQL) -> Unit {
    override fun invoke(add: SQL) {
        // Nullable text limited to 64 characters; longer entity names will not fit.
        add.type(ColumnTypeSQL.VARCHAR, 64)
    }
}
