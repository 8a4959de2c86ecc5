/*
 * Adds two equality conditions, user_id to the given id and category to the given name;
 * EntryCountSelect uses it when a category is supplied.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter

internal class EntryCountFilter(private val userId: Int?, private val category: String?) :
    (Filter) -> Unit {
    override fun invoke(where: Filter) {
        where.eq("user_id", userId)
        where.eq("category", category)
    }
}
