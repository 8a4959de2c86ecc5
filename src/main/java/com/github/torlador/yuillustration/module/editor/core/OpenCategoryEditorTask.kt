/*
 * Scheduled task that builds a fresh EntryEditor from the old one's viewer, entry and category,
 * and opens its category editor view.
 */
package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.taboolib.common.platform.service.PlatformExecutor

class OpenCategoryEditorTask(private val editor: EntryEditor) : (PlatformExecutor.PlatformTask) -> Unit {

    override fun invoke(task: PlatformExecutor.PlatformTask) {
        EntryEditor(editor.viewer, editor.entry, editor.category).openCategoryEditor()
    }

}
