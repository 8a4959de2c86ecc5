/*
 * Matches rows by user_id, the entry's category and key, and type; UnlockStateUpdate uses it to
 * pick the rows whose unlock flag changes. ExistingStateWhere applies the same conditions.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.core.illustration.Entry
import com.github.torlador.yuillustration.taboolib.module.database.Filter

class UnlockStateWhere(
    private val userId: Int,
    private val entry: Entry,
    private val type: String
): (Filter) -> Unit {
    override fun invoke(where: Filter) {
        where.eq("user_id", userId)
        where.eq("category", entry.category)
        where.eq("entry", entry.key)
        where.eq("type", type)
    }
}
