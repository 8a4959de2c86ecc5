/*
 * Matches rows whose uuid column equals the given UUID's hyphenated string form.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter
import java.util.UUID

internal class UserNameWhere(private val uuid: UUID) : (Filter) -> Unit {
    override fun invoke(filter: Filter) {
        filter.eq("uuid", uuid.toString())
    }
}
