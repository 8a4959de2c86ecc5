/*
 * Click handler that calls setShow on the editor stack, then rebuilds the show icon with
 * ShowNameBuilder and writes it into slot 24 of the clicked inventory.
 */
package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.module.editor.EditorStack
import com.github.torlador.yuillustration.taboolib.module.ui.ClickEvent
import com.github.torlador.yuillustration.taboolib.platform.util.buildItem

import org.bukkit.inventory.ItemStack

class ShowToggleClick(
    private val editorStack: EditorStack,
    private val showIcon: ItemStack,
    private val editor: EntryEditor
) : (ClickEvent) -> Unit {

    override fun invoke(event: ClickEvent) {
        // This runs before the rebuild, so the new icon name reads the show value after setShow
        // has acted.
        editorStack.setShow()
        event.inventory.setItem(24, showIcon.buildItem(ShowNameBuilder(editor, editorStack)))
    }

}
