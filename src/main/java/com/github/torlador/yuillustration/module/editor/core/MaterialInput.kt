/*
 * Matches typed text to an XMaterial, stores the match on the editor stack, and reopens the entry
 * editor after 2 ticks. If no material matches, it sends a language message that names the
 * category instead.
 */
package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.module.editor.EditorStack
import com.github.torlador.yuillustration.taboolib.common.platform.function.submit
import com.github.torlador.yuillustration.taboolib.library.xseries.XMaterial
import com.github.torlador.yuillustration.taboolib.platform.util.sendLang

class MaterialInput(
    private val editorStack: EditorStack,
    private val editor: EntryEditor
) : (String) -> Unit {

    override fun invoke(input: String) {
        try {
            val optionalMaterial = XMaterial.matchXMaterial(input)
            // When no material matches, nothing is stored and no reopen is scheduled.
            if (optionalMaterial.isPresent) {
                editorStack.setMaterial(optionalMaterial.get())
                submit(delay = 2L, executor = ReopenEditorTask(editor))
            } else {
                editor.viewer.sendLang("editor-icon-edit-material-failed", editor.category)
            }
        } catch (e: IllegalArgumentException) {
            editor.viewer.sendMessage("未找到匹配的物品")
        }
    }

}
