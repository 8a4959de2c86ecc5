/*
 * Parses typed text as a custom model data integer, stores it on the editor stack, and reopens the
 * entry editor after a 2-tick delay. If the input is not a valid integer, it only sends a failure
 * message.
 */
package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.module.editor.EditorStack
import com.github.torlador.yuillustration.taboolib.common.platform.function.submit
import com.github.torlador.yuillustration.taboolib.platform.util.sendLang

class CustomModelDataInput(
    private val editorStack: EditorStack,
    private val editor: EntryEditor
) : (String) -> Unit {

    override fun invoke(input: String) {
        try {
            // toInt throws for non-integers such as "12a" or "3.5", for empty text, and for values
            // beyond the Int range.
            val customModelData = input.toInt()
            editorStack.setCustomModelData(customModelData)
            submit(delay = 2L, executor = ReopenEditorTask(editor))
        } catch (e: NumberFormatException) {
            editor.viewer.sendLang("editor-entry-icon-edit-cmd-failed", input, editor.category, editor.entry)
        }
    }

}
