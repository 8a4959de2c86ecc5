package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect

/**
 * Selects the entry column of every row belonging to the given user id.
 */
internal class EntryCountSelect(private val userId: Int?) : (ActionSelect) -> Unit {
    override fun invoke(select: ActionSelect) {
        select.where(EntryUserIdWhere(userId))
        select.rows("entry")
    }
}
