/*
 * Scheduled task that opens an EntryRewardEditor for the same viewer, entry and category as the
 * given EntryEditor, and ignores the task handle it receives.
 */
package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.module.editor.core.entry.EntryRewardEditor
import com.github.torlador.yuillustration.taboolib.common.platform.service.PlatformExecutor

class OpenRewardEditorTask(private val editor: EntryEditor) : (PlatformExecutor.PlatformTask) -> Unit {

    override fun invoke(task: PlatformExecutor.PlatformTask) {
        EntryRewardEditor(editor.viewer, editor.entry, editor.category).open()
    }

}
