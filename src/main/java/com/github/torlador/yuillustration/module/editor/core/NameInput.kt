/*
 * Runs the typed name through colored(), stores it on the editor stack, and then schedules the
 * entry editor to reopen after a 2-tick delay.
 */
package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.module.editor.EditorStack
import com.github.torlador.yuillustration.taboolib.common.platform.function.submit
import com.github.torlador.yuillustration.taboolib.module.chat.colored

class NameInput(
    private val editorStack: EditorStack,
    private val editor: EntryEditor
) : (String) -> Unit {

    override fun invoke(input: String) {
        editorStack.setName(input.colored())
        submit(delay = 2L, executor = ReopenEditorTask(editor))
    }

}
