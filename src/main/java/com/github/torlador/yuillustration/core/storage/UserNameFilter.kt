/*
 * Adds one condition that matches the uuid column against the string form of a UUID given on its
 * own rather than through a Player.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter
import java.util.UUID

class UserNameFilter(private val uuid: UUID) : (Filter) -> Unit {
    override fun invoke(filter: Filter) {
        filter.eq("uuid", uuid.toString())
    }
}
