/*
 * Takes the typed lore lines, runs each through colored(), stores them on the editor stack, and
 * then schedules the entry editor to reopen after 2 ticks.
 */
package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.module.editor.EditorStack
import com.github.torlador.yuillustration.taboolib.common.platform.function.submit
import com.github.torlador.yuillustration.taboolib.module.chat.colored

class LoreInput(
    private val editorStack: EditorStack,
    private val editor: EntryEditor
) : (List<String>) -> Unit {

    override fun invoke(input: List<String>) {
        editorStack.setLore(input.colored())
        submit(delay = 2L, executor = ReopenEditorTask(editor))
    }

}
