/*
 * Click handler that marks each click event it receives as cancelled, and does nothing else.
 */
package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.taboolib.module.ui.ClickEvent

object CancelClick : (ClickEvent) -> Unit {

    override fun invoke(event: ClickEvent) {
        event.isCancelled = true
    }

}
