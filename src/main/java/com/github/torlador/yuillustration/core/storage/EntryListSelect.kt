/*
 * Select of the entry column for one user id and category; unlike EntryCountSelect, it always
 * filters on both fields, even when category is null.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect

internal class EntryListSelect(private val userId: Int?, private val category: String?) :
    (ActionSelect) -> Unit {
    override fun invoke(action: ActionSelect) {
        action.where(EntryListFilter(userId, category))
        action.rows("entry")
    }
}
