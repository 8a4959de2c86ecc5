/*
 * Adds the NOT NULL option to a column, so the database rejects any insert that leaves that column
 * null.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnOptionSQL
import com.github.torlador.yuillustration.taboolib.module.database.ColumnSQL

object NotNullOption: (ColumnSQL) -> Unit {
    override fun invoke(type: ColumnSQL) {
        type.options(ColumnOptionSQL.NOTNULL)
    }
}
