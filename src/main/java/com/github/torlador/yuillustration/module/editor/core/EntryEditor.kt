/*
 * Shows a chest menu for editing one illustration entry in one category: its icon material, name,
 * lore, shine, custom model data, visibility, category, rewards and unlock settings, plus save and
 * delete buttons. Both open() and openCategoryEditor() look up the entry's EditorStack in
 * EditorCache by name, category and non-category flag, and create and cache one when none matches,
 * so edits pile up in that shared stack across reopenings. Chat, book and scheduled-task callbacks
 * are handed this editor so they can come back to it after input. The two toggles redraw in place;
 * the other buttons close the inventory first.
 */
package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.api.IllustrationAPI
import com.github.torlador.yuillustration.core.illustration.Category
import com.github.torlador.yuillustration.module.editor.EditorCache
import com.github.torlador.yuillustration.module.editor.EditorStack
import com.github.torlador.yuillustration.module.ui.core.IUI
import com.github.torlador.yuillustration.taboolib.common.platform.function.submit
import com.github.torlador.yuillustration.taboolib.library.xseries.XMaterial
import com.github.torlador.yuillustration.taboolib.module.ui.openMenu
import com.github.torlador.yuillustration.taboolib.module.ui.type.Chest
import com.github.torlador.yuillustration.taboolib.module.ui.type.PageableChest
import com.github.torlador.yuillustration.taboolib.platform.util.buildItem
import com.github.torlador.yuillustration.taboolib.platform.util.inputBook
import com.github.torlador.yuillustration.taboolib.platform.util.nextChat
import com.github.torlador.yuillustration.taboolib.platform.util.sendLang
import com.github.torlador.yuillustration.taboolib.platform.util.asLangText
import com.github.torlador.yuillustration.taboolib.platform.util.asLangTextList
import com.github.torlador.yuillustration.util.initEditor
import com.github.torlador.yuillustration.util.show
import org.bukkit.entity.Player

/**
 * The viewer edits the entry keyed by entry inside category; both strings must match a registered
 * entry for open() to show anything.
 */
class EntryEditor(viewer: Player, val entry: String, val category: String) : IUI(viewer) {

    override fun open() {
        // The key alone is not enough: an entry key that exists only under another category still
        // counts as missing and only sends the not-exist message.
        if (IllustrationAPI.entry.none {
                it.key == entry && it.category == category
            }) {
            viewer.sendLang("editor-entry-not-exist", category, entry)
            return
        }

        // When no cached stack matches, a new one is built and the result of cacheEditorStack on
        // it is used as the stack.
        val editorStack = EditorCache.editorStackCache
            .firstOrNull {
                it.name == entry && it.category == category && !it.isCategory
            } ?: EditorStack(entry, "entry", category = category, isCategory = false).run {
            EditorCache.cacheEditorStack(this)
        }

        viewer.openMenu<Chest>(viewer.asLangText("editor-entry-title", entry)) {
            // Cancelling every click keeps items from being taken out, while the handlers given to
            // set() still run.
            onClick { it.isCancelled = true }
            // Each letter names a slot type that the set() calls below fill; the '#' border is
            // filler glass.
            map(
                "####I####",
                "# M N L #",
                "# H C W #",
                "# A R U #",
                "B###S###X"
            )
            set('#', buildItem(XMaterial.BLACK_STAINED_GLASS_PANE) {
                name = " "
            })
            set('B', buildItem(XMaterial.ARROW) {
                name = viewer.asLangText("editor-back")
                lore.addAll(viewer.asLangTextList("editor-back-lore"))
                colored()
            }) {
                viewer.closeInventory()
                // Unlike most buttons, this one opens the category editor at once, with no tick
                // delay.
                CategoryEditor(viewer, category).open()
            }
            set('X', buildItem(XMaterial.BARRIER) {
                name = viewer.asLangText("editor-delete")
                lore.addAll(viewer.asLangTextList("editor-delete-lore"))
            }) {
                viewer.closeInventory()
                viewer.sendLang("editor-delete-success", entry)
                // The stack deletes the entry first and is then dropped from the cache, so a later
                // open builds a fresh stack.
                editorStack.deleteEntry()
                EditorCache.removeEntryEditorStack(entry, category)
                // The reopen waits 2 ticks so it runs after the close has been processed.
                submit(delay = 2L) {
                    CategoryEditor(viewer, category).open()
                }
            }
            // The icon is read once, so the labels below show the values as they were when the
            // menu opened.
            val icon = editorStack.icon
            set('I', icon)
            set('M', buildItem(XMaterial.matchXMaterial(icon.type.name).get()) {
                // The material button shows the icon's current type both as its own material and
                // in its name.
                name = viewer.asLangText("editor-icon-edit-material-name", icon.type.name)
                lore.addAll(viewer.asLangTextList("editor-icon-edit-material-lore"))
            }) {
                viewer.closeInventory()
                viewer.sendLang("editor-icon-edit-material-hint")
                // An unknown material name is told, and the editor reopens only after a match.
                viewer.nextChat(MaterialInput(editorStack, this@EntryEditor))
            }
            set('N', buildItem(XMaterial.NAME_TAG) {
                name =
                    viewer.asLangText("editor-icon-edit-name-name", icon.itemMeta?.displayName ?: "none")
                lore.addAll(viewer.asLangTextList("editor-icon-edit-name-lore"))
            }) {
                viewer.closeInventory()
                viewer.sendLang("editor-icon-edit-name-hint")
                viewer.nextChat(NameInput(editorStack, this@EntryEditor))
            }
            set('L', buildItem(XMaterial.PAPER) {
                name = viewer.asLangText("editor-icon-edit-lore-name")
                lore.addAll(
                    icon.itemMeta?.lore ?: viewer.asLangTextList("editor-icon-edit-lore-empty")
                )
            }) {
                viewer.closeInventory()
                viewer.sendLang("editor-icon-edit-lore-hint")
                // The book opens prefilled with the current lore, or with no lines, and LoreInput
                // gets the written result.
                viewer.inputBook(
                    viewer.asLangText("editor-icon-edit-lore-book-name", category),
                    content = icon.itemMeta?.lore ?: listOf(),
                    LoreInput(editorStack, this@EntryEditor)
                )
            }
            // The item is kept in a variable so the click handler can change this same instance.
            val shinyIcon = buildItem(XMaterial.SUNFLOWER) {
                name = viewer.asLangText("editor-icon-edit-shiny-name", editorStack.shiny.show())
                lore.addAll(viewer.asLangTextList("editor-icon-edit-shiny-lore"))
            }
            set('H', shinyIcon) {
                // Example: shiny false becomes true, the name is rebuilt from the new value, and
                // the item is put back into the clicked rawSlot without closing the menu.
                editorStack.shiny = !editorStack.shiny
                // Refresh the toggle icon in place instead of reopening the menu
                shinyIcon.itemMeta = shinyIcon.itemMeta?.also {
                    it.setDisplayName(viewer.asLangText("editor-icon-edit-shiny-name", editorStack.shiny.show()))
                }
                inventory.setItem(rawSlot, shinyIcon)
            }
            set('C', buildItem(XMaterial.PAINTING) {
                name = viewer.asLangText("editor-icon-edit-cmd-name", editorStack.modelData.toString())
                lore.addAll(viewer.asLangTextList("editor-icon-edit-cmd-lore"))
            }) {
                viewer.closeInventory()
                viewer.sendLang("editor-icon-edit-cmd-hint")
                viewer.nextChat(CustomModelDataInput(editorStack, this@EntryEditor))
            }
            // Built and refreshed the same way as the shiny toggle, but for the show flag.
            val showIcon = buildItem(XMaterial.LIME_DYE) {
                name = viewer.asLangText("editor-icon-edit-show-name", editorStack.show.show())
                lore.addAll(viewer.asLangTextList("editor-icon-edit-show-lore"))
            }
            set('W', showIcon) {
                editorStack.show = !editorStack.show
                // Refresh the toggle icon in place instead of reopening the menu
                showIcon.itemMeta = showIcon.itemMeta?.also {
                    it.setDisplayName(viewer.asLangText("editor-icon-edit-show-name", editorStack.show.show()))
                }
                inventory.setItem(rawSlot, showIcon)
            }
            set('A', buildItem(XMaterial.CHEST) {
                name = viewer.asLangText("editor-icon-edit-category-name", editorStack.category)
                lore.addAll(viewer.asLangTextList("editor-icon-edit-category-lore"))
            }) {
                viewer.closeInventory()
                // The category picker opens 2 ticks after the close.
                submit(delay = 2L) {
                    openCategoryEditor()
                }
            }
            set('R', buildItem(XMaterial.CHEST) {
                name = viewer.asLangText("editor-icon-edit-reward-name")
                lore.addAll(viewer.asLangTextList("editor-icon-edit-reward-lore"))
            }) {
                viewer.closeInventory()
                // The reward editor task is scheduled with this editor so it can return here.
                submit(delay = 2L, executor = OpenRewardEditorTask(this@EntryEditor))
            }
            set('U', buildItem(XMaterial.TRIPWIRE_HOOK) {
                name = viewer.asLangText("editor-icon-edit-unlock-name")
                lore.addAll(viewer.asLangTextList("editor-icon-edit-unlock-lore"))
            }) {
                viewer.closeInventory()
                // The unlock editor follows the same delayed pattern as the reward editor.
                submit(delay = 2L, executor = OpenUnlockEditorTask(this@EntryEditor))
            }
            set('S', buildItem(XMaterial.ANVIL) {
                name = viewer.asLangText("editor-icon-save-name")
                lore.addAll(viewer.asLangTextList("editor-icon-save-lore"))
            }) {
                viewer.closeInventory()
                // Saving passes category and "all" to the stack, then reports success.
                editorStack.saveEntry(category, "all")
                viewer.sendLang("editor-entry-save-success", entry)
                submit(delay = 2L) {
                    // Reopening rebuilds the menu so the labels show the saved state.
                    this@EntryEditor.open()
                }
            }
        }
    }

    /**
     * Shows a paged list of every category; picking one moves this entry's stack there and reopens
     * the entry editor under the chosen category.
     */
    fun openCategoryEditor() {
        // Same lookup-or-create as in open(), so both menus edit one stack.
        val editorStack = EditorCache.editorStackCache
            .firstOrNull {
                it.name == entry && it.category == category && !it.isCategory
            } ?: EditorStack(entry, "entry", category = category, isCategory = false).run {
            EditorCache.cacheEditorStack(this)
        }

        viewer.openMenu<PageableChest<Category>>(
            viewer.asLangText("editor-entry-category-title", entry)
        ) {
            map(
                "####I####",
                "#@@@@@@@#",
                "#@@@@@@@#",
                "#@@@@@@@#",
                "P@@@@@@@N",
                "B########"
            )
            val icon = editorStack.icon
            set('I', icon)
            // initEditor and slotsBy must run before the elements are drawn so the page has its
            // layout.
            initEditor(viewer)
            slotsBy('@')
            // The pages list each category known to IllustrationAPI.
            elements { IllustrationAPI.category }
            onGenerate { _, element, _, _ ->
                val categoryIcon = element.icon
                buildItem(element.icon.material) {
                    name = categoryIcon.name
                    // Every button's lore is filled in with the entry's current category, not the
                    // key of the listed one.
                    lore.addAll(viewer.asLangTextList("editor-category", category))
                }
            }
            onClick { event, element ->
                event.isCancelled = true
                viewer.closeInventory()
                // Example: moving from category a to b calls changeCategory("b") and then, 2 ticks
                // later, opens EntryEditor(viewer, entry, "b"), so later lookups match the stack
                // under b.
                editorStack.changeCategory(element.key)
                submit(delay = 2L) {
                    EntryEditor(viewer, entry, element.key).open()
                }
            }
            set('B', buildItem(XMaterial.ARROW) {
                name = viewer.asLangText("editor-back")
                lore.addAll(viewer.asLangTextList("editor-back-lore"))
                colored()
            }) {
                viewer.closeInventory()
                // Back returns to the editor under the original category without changing
                // anything.
                EntryEditor(viewer, entry, category).open()
            }
        }
    }
}
