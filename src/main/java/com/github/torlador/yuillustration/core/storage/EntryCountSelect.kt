package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect

/**
 * Selects only the entry column for one user and category, ready for counting; without a category,
 * the entry column of every row belonging to the given user id.
 */
internal class EntryCountSelect(private val userId: Int?, private val category: String? = null) :
    (ActionSelect) -> Unit {
    override fun invoke(action: ActionSelect) {
        action.where(if (category == null) EntryUserIdWhere(userId) else EntryCountFilter(userId, category))
        action.rows("entry")
    }
}
