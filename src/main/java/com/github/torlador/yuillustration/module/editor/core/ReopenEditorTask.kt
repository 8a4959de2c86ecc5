/*
 * Scheduled task that opens a new EntryEditor with the old one's viewer, entry and category; each
 * input handler here schedules it after storing an edit.
 */
package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.taboolib.common.platform.service.PlatformExecutor

class ReopenEditorTask(private val editor: EntryEditor) : (PlatformExecutor.PlatformTask) -> Unit {

    override fun invoke(task: PlatformExecutor.PlatformTask) {
        EntryEditor(editor.viewer, editor.entry, editor.category).open()
    }

}
