/*
 * Scheduled task callback that reopens the entry editor focused on one chosen category.
 */
package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.core.illustration.Category
import com.github.torlador.yuillustration.taboolib.common.platform.service.PlatformExecutor

class CategoryEditorOpener(
    private val entryEditor: EntryEditor,
    private val element: Category
) : (PlatformExecutor.PlatformTask) -> Unit {

    override fun invoke(task: PlatformExecutor.PlatformTask) {
        // Builds a new EntryEditor rather than reusing the current one, passing the category key
        // as the third argument.
        EntryEditor(entryEditor.viewer, entryEditor.entry, element.key).open()
    }
}
