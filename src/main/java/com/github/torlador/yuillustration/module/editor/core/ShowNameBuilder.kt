/*
 * Item-builder callback that sets the icon name from the viewer's language text
 * "editor-icon-edit-show-name", filled with the stack's show value via show(); ShowToggleClick
 * uses it to rebuild the icon.
 */
package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.module.editor.EditorStack
import com.github.torlador.yuillustration.taboolib.platform.util.ItemBuilder
import com.github.torlador.yuillustration.taboolib.platform.util.asLangText
import com.github.torlador.yuillustration.util.show

class ShowNameBuilder(
    private val editor: EntryEditor,
    private val editorStack: EditorStack
) : (ItemBuilder) -> Unit {

    override fun invoke(builder: ItemBuilder) {
        builder.name = editor.viewer.asLangText("editor-icon-edit-show-name", editorStack.show.show())
    }

}
