/*
 * Filter that restricts a query to rows whose user_id equals the given id, which may be null.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter

internal class GetKillCountWhere(private val userId: Int?) : (Filter) -> Unit {
    override fun invoke(filter: Filter) {
        filter.eq("user_id", userId)
    }
}
