/*
 * Builds the paged editor for one category. Opening first fetches or creates the category's cached
 * editor stack; if the category isn't loaded, the viewer gets a message and no menu opens. The '@'
 * slots list that category's entries, and a click on one moves to EntryEditor. The bottom buttons
 * lead back to MainEditor, to CategoryIconEditor, to a sign prompt that creates an entry, or to
 * deleting the whole category. Moves between menus go through switchTo, so this inventory closes
 * before the next one opens.
 */
package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.api.IllustrationAPI
import com.github.torlador.yuillustration.api.IllustrationLoader
import com.github.torlador.yuillustration.api.event.EntryCreateEvent
import com.github.torlador.yuillustration.core.illustration.Entry
import com.github.torlador.yuillustration.module.editor.EditorCache
import com.github.torlador.yuillustration.module.editor.EditorStack
import com.github.torlador.yuillustration.module.ui.core.IUI
import com.github.torlador.yuillustration.taboolib.common.platform.function.submit
import com.github.torlador.yuillustration.taboolib.library.xseries.XMaterial
import com.github.torlador.yuillustration.taboolib.module.chat.colored
import com.github.torlador.yuillustration.taboolib.module.nms.inputSign
import com.github.torlador.yuillustration.taboolib.module.ui.openMenu
import com.github.torlador.yuillustration.taboolib.module.ui.type.PageableChest
import com.github.torlador.yuillustration.taboolib.platform.util.asLangText
import com.github.torlador.yuillustration.taboolib.platform.util.asLangTextList
import com.github.torlador.yuillustration.taboolib.platform.util.buildItem
import com.github.torlador.yuillustration.taboolib.platform.util.sendLang
import com.github.torlador.yuillustration.util.initEditor
import org.bukkit.entity.Player

/**
 * Pages of one category's entries, with buttons to its icon editor, a new entry and its deletion.
 */
class CategoryEditor(viewer: Player, private val category: String) : IUI(viewer) {

    override fun open() {
        // Only the delete button uses the stack, but fetching it here also keeps the menu from
        // opening for an unknown category.
        val editorStack = viewer.categoryStack(category) ?: return
        // The map gives 28 '@' slots per page, seven in each of four rows; B, E, C and X get their
        // buttons below.
        viewer.openMenu<PageableChest<Entry>>(viewer.asLangText("editor-category-title", category)) {
            map(
                "#########",
                "#@@@@@@@#",
                "#@@@@@@@#",
                "#@@@@@@@#",
                "P@@@@@@@N",
                "B##E#C##X"
            )
            initEditor(viewer)
            slotsBy('@')
            // Filtering by category keeps out same-key entries of other categories, and sorting by
            // key gives every page a stable order.
            elements { IllustrationAPI.entry.filter { it.category == category }.sortedBy { it.key } }
            onGenerate { _, element, _, _ ->
                val icon = element.icon
                buildItem(icon.material) {
                    name = icon.name
                    lore.addAll(icon.lore)
                    colored()
                }
            }
            // Cancelling keeps the icon from being taken out of the menu.
            onClick { event, element ->
                event.isCancelled = true
                viewer.switchTo { EntryEditor(viewer, element.key, category).open() }
            }
            set('B', editorItem(XMaterial.ARROW, viewer.asLangText("editor-back"), viewer.asLangTextList("editor-back-lore"))) {
                viewer.switchTo { MainEditor(viewer).open() }
            }
            set('E', editorItem(XMaterial.PAINTING, viewer.asLangText("editor-category-icon-name"), viewer.asLangTextList("editor-category-icon-lore"))) {
                viewer.switchTo { CategoryIconEditor(viewer, category).open() }
            }
            set('C', editorItem(XMaterial.OAK_SIGN, viewer.asLangText("editor-create-entry"), viewer.asLangTextList("editor-create-entry-lore"))) {
                // The inventory is closed first because the sign prompt takes over the player's
                // screen.
                viewer.closeInventory()
                val text = viewer.asLangTextList("editor-create-entry-sign").colored().toTypedArray()
                inputSign(player = viewer, content = text) {
                    // Like a new category: the first line, spaces to underscores.
                    val name = it[0].trim().replace(" ", "_")
                    // For example, a first line of "  Red Dragon " becomes "Red_Dragon". The
                    // duplicate check only looks inside this category, so the same key may exist
                    // in another one.
                    if (name.isBlank() || IllustrationAPI.entry.any { e -> e.key == name && e.category == category }) {
                        viewer.sendLang("editor-create-entry-failed", name)
                    } else if (IllustrationLoader.isEntryFull()) {
                        viewer.sendLang("editor-create-entry-full")
                    } else {
                        // The create event fires before the stack is saved.
                        EntryCreateEvent(name).call()
                        // saveEntry writes the section into illustration/<category>.yml and reloads entries.
                        EditorStack(name, "entry", category = category, isCategory = false).apply {
                            icon = buildItem(XMaterial.PAPER) {
                                this.name = "&f$name"
                                colored()
                            }
                        }.saveEntry(category)
                        viewer.sendLang("editor-create-entry-success", name)
                    }
                    // The editor reopens one tick later in every branch, so after a success the
                    // new entry is already in the list.
                    submit(delay = 1L) {
                        CategoryEditor(viewer, category).open()
                    }
                }
            }
            set('X', editorItem(XMaterial.BARRIER, viewer.asLangText("editor-category-delete"), viewer.asLangTextList("editor-category-delete-lore"))) {
                editorStack.deleteCategory()
                // Dropping the cached stack makes a later categoryStack call build a fresh one
                // instead of reusing the deleted one.
                EditorCache.removeCategoryEditorStack(category)
                // Its entries' file is gone; reloading keeps them from counting toward the entry cap.
                IllustrationLoader.loadEntry()
                viewer.sendLang("editor-category-delete-success", category)
                viewer.switchTo { MainEditor(viewer).open() }
            }
        }
    }
}
