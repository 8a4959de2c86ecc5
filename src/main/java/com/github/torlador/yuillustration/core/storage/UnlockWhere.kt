/*
 * Adds four equality conditions on user_id, category, entry and type; one Entry fills two of them,
 * its category and its key.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.core.illustration.Entry
import com.github.torlador.yuillustration.taboolib.module.database.Filter

internal class UnlockWhere(
    private val userId: Int?,
    private val entry: Entry,
    private val type: String,
) : (Filter) -> Unit {
    override fun invoke(filter: Filter) {
        filter.eq("user_id", userId)
        filter.eq("category", entry.category)
        // The entry column is compared with the entry's key, not with the Entry object.
        filter.eq("entry", entry.key)
        filter.eq("type", type)
    }
}
