/*
 * Adds one condition that matches the user_id column against the given id, which may be null.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter

class TotalEntryUserFilter(private val userId: Int?) : (Filter) -> Unit {
    override fun invoke(filter: Filter) {
        filter.eq("user_id", userId)
    }
}
