/*
 * Scheduled task that opens an EntryUnlockEditor for the same viewer, entry and category as the
 * given EntryEditor, and ignores the task handle it receives.
 */
package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.module.editor.core.entry.EntryUnlockEditor
import com.github.torlador.yuillustration.taboolib.common.platform.service.PlatformExecutor

class OpenUnlockEditorTask(private val editor: EntryEditor) : (PlatformExecutor.PlatformTask) -> Unit {

    override fun invoke(task: PlatformExecutor.PlatformTask) {
        EntryUnlockEditor(editor.viewer, editor.entry, editor.category).open()
    }

}
