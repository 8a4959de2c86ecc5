/*
 * Filter with a single equality condition, user_id equal to the given id, with no category test.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter

internal class KillCountFilter(private val userId: Int?) : (Filter) -> Unit {
    override fun invoke(where: Filter) {
        where.eq("user_id", userId)
    }
}
