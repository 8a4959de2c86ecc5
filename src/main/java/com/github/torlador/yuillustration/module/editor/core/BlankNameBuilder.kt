/*
 * Item-builder callback that sets the item's display name to a single space.
 */
package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.taboolib.platform.util.ItemBuilder

object BlankNameBuilder : (ItemBuilder) -> Unit {

    override fun invoke(builder: ItemBuilder) {
        builder.name = " "
    }

}
