/*
 * Applies the NOT NULL option to the given column; UnlockStateTableIdColumn uses it when defining
 * its INT column.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ColumnOptionSQL
import com.github.torlador.yuillustration.taboolib.module.database.ColumnSQL

object UnlockStateTableIdOptions : Function1<ColumnSQL, Unit> {

    override fun invoke(columnSQL: ColumnSQL) {
        columnSQL.options(ColumnOptionSQL.NOTNULL)
    }
}
