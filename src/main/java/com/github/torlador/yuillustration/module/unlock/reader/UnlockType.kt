/*
 * Unlock condition kinds; BOTH needs the item and the event together.
 */
package com.github.torlador.yuillustration.module.unlock.reader

enum class UnlockType {
    NONE, ITEM, EVENT, BOTH
}
