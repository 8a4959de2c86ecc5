package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQL
import com.github.torlador.yuillustration.taboolib.module.database.SQL

object UserIdColumn: (SQL) -> Unit {
    override fun invoke(add: SQL) {
        // Integer of width 10, required on every row through the NotNullOption applied here.
        add.type(ColumnTypeSQL.INT, 10) {
            NotNullOption(this)
        }
    }
}
