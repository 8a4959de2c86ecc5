package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter

/**
 * Selects the existing kill-count row for a user and entity.
 */
class SetKillCountExistingFilter(
    private val userId: Int?,
    private val entity: String
) : Function1<Filter, Unit> {

    override fun invoke(subFilter: Filter) {
        // Same match as SetKillCountUpdateFilter, so the select and update touch one row.
        subFilter.eq("user_id", userId)
        subFilter.eq("entity", entity)
    }
}
