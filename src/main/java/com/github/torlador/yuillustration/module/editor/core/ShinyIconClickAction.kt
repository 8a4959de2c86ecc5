/*
 * Click handler that marks the edited stack as shiny and refreshes two inventory slots to show the
 * change.
 */
package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.module.editor.EditorStack
import com.github.torlador.yuillustration.taboolib.module.ui.ClickEvent
import com.github.torlador.yuillustration.taboolib.platform.util.buildItem
import org.bukkit.inventory.ItemStack

class ShinyIconClickAction(
    private val editorStack: EditorStack,
    private val shinyIcon: ItemStack,
    private val entryEditor: EntryEditor
) : (ClickEvent) -> Unit {

    override fun invoke(event: ClickEvent) {
        // Slot 4 gets the item returned by setShiny; slot 20 gets the shiny button rebuilt through
        // ShinyNameBuilder.
        event.inventory.setItem(4, editorStack.setShiny())
        event.inventory.setItem(20, shinyIcon.buildItem(ShinyNameBuilder(entryEditor, editorStack)))
    }
}
