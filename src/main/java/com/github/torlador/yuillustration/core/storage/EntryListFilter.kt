/*
 * Adds equality conditions on user_id and category, the same pair EntryCountFilter builds;
 * EntryListSelect uses it.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter

internal class EntryListFilter(private val userId: Int?, private val category: String?) :
    (Filter) -> Unit {
    override fun invoke(where: Filter) {
        where.eq("user_id", userId)
        where.eq("category", category)
    }
}
