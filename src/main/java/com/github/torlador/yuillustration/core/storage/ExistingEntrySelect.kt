/*
 * Builds a select that filters by user, category and entry through ExistingEntryWhere and reads
 * back only the entry column.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect

class ExistingEntrySelect(
    private val userId: Int,
    private val category: String,
    private val entry: String
): (ActionSelect) -> Unit {
    override fun invoke(select: ActionSelect) {
        select.where(ExistingEntryWhere(userId, category, entry))
        select.rows("entry")
    }
}
