/*
 * Restricts a query to rows whose "user_id" and "entity" both equal the given values.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter

class SetKillCountUpdateFilter(
    private val userId: Int?,
    private val entity: String
) : Function1<Filter, Unit> {

    override fun invoke(filter: Filter) {
        filter.eq("user_id", userId)
        filter.eq("entity", entity)
    }
}
