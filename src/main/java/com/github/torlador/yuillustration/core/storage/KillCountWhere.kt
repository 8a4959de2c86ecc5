/*
 * Adds the single user_id equality condition that KillCountSelect uses to narrow its rows.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter

internal class KillCountWhere(private val userId: Int?) : (Filter) -> Unit {
    override fun invoke(filter: Filter) {
        filter.eq("user_id", userId)
    }
}
