package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect

/**
 * Query step that keeps one user's rows by user_id through KillCountFilter.
 */
class KillCountSelect(private val userId: Int?) : (ActionSelect) -> Unit {
    override fun invoke(select: ActionSelect) {
        select.where(KillCountFilter(userId))
        select.rows("entity", "count")
    }
}
