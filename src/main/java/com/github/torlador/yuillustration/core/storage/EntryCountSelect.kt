package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect

/**
 * Selects only the entry column for one user and category, ready for counting.
 */
internal class EntryCountSelect(private val userId: Int?, private val category: String?) :
    (ActionSelect) -> Unit {
    override fun invoke(action: ActionSelect) {
        action.where(EntryCountFilter(userId, category))
        action.rows("entry")
    }
}
