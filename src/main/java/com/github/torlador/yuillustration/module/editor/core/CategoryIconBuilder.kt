/*
 * Fills an item builder with a category icon's display data for the editor, then appends the
 * editor's own hint lines.
 */
package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.module.ui.reader.Icon
import com.github.torlador.yuillustration.taboolib.module.chat.colored
import com.github.torlador.yuillustration.taboolib.platform.util.ItemBuilder
import com.github.torlador.yuillustration.taboolib.platform.util.asLangTextList
import com.github.torlador.yuillustration.util.replaceCustomPlaceholder
import org.bukkit.inventory.ItemFlag

class CategoryIconBuilder(
    private val icon: Icon,
    private val entryEditor: EntryEditor
) : (ItemBuilder) -> Unit {
    override fun invoke(builder: ItemBuilder) {
        // The name and each lore line get the viewer's custom placeholders replaced before colour
        // codes are applied.
        builder.name = icon.name.replaceCustomPlaceholder(entryEditor.viewer).colored()
        val lores = icon.lore.map { it.replaceCustomPlaceholder(entryEditor.viewer).colored() }
        // Adds every ItemFlag value, so all vanilla tooltip sections are hidden.
        builder.flags.addAll(ItemFlag.entries)
        if (icon.shiny) {
            builder.shiny()
        }
        builder.customModelData = icon.customModelData
        // The icon's lore comes first, then a single blank spacer line, then the language-file
        // edit hint.
        builder.lore += lores
        builder.lore += " "
        builder.lore += entryEditor.viewer.asLangTextList("editor-icon-edit-category-add-lore")
    }
}
