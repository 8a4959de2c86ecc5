/*
 * Asks only for the entry column of rows whose user_id matches the given id, through
 * TotalEntryUserFilter; TotalEntryMapper reads that column.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect

class TotalEntrySelect(private val userId: Int?) : (ActionSelect) -> Unit {
    override fun invoke(select: ActionSelect) {
        select.where(TotalEntryUserFilter(userId))
        select.rows("entry")
    }
}
