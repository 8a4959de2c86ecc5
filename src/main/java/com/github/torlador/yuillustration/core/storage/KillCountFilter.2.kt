package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter

/**
 * Matches rows by user_id; userId is passed through unchanged even when null.
 */
class KillCountFilter(private val userId: Int?) : (Filter) -> Unit {
    override fun invoke(filter: Filter) {
        filter.eq("user_id", userId)
    }
}
