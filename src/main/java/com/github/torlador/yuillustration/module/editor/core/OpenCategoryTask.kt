/*
 * Scheduled task that opens a new CategoryEditor for the old editor's viewer and category; the
 * entry is not passed along.
 */
package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.taboolib.common.platform.service.PlatformExecutor

class OpenCategoryTask(private val editor: EntryEditor) : (PlatformExecutor.PlatformTask) -> Unit {

    override fun invoke(task: PlatformExecutor.PlatformTask) {
        CategoryEditor(editor.viewer, editor.category).open()
    }

}
