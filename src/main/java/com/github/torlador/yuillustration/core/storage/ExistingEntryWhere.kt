/*
 * Restricts rows to those whose user_id, category and entry equal the given values;
 * ExistingEntrySelect uses it to look up a stored entry.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter

class ExistingEntryWhere(
    private val userId: Int,
    private val category: String,
    private val entry: String
): (Filter) -> Unit {
    override fun invoke(where: Filter) {
        where.eq("user_id", userId)
        where.eq("category", category)
        where.eq("entry", entry)
    }
}
