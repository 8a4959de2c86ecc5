/*
 * Edits a category's icon on its cached editor stack. Each button changes that stack: material,
 * name and lore by chat or book, the shiny and show toggles, and the custom model data. Every
 * input ends by calling reopen, which runs open again. That rereads the stack, so the labels and
 * the preview show the new values. Nothing is written until Save calls saveCategory; Back leaves
 * unsaved changes on the cached stack.
 */
package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.module.ui.core.IUI
import com.github.torlador.yuillustration.taboolib.library.xseries.XMaterial
import com.github.torlador.yuillustration.taboolib.module.chat.colored
import com.github.torlador.yuillustration.taboolib.platform.util.asLangText
import com.github.torlador.yuillustration.taboolib.platform.util.asLangTextList
import com.github.torlador.yuillustration.taboolib.platform.util.sendLang
import com.github.torlador.yuillustration.util.show
import org.bukkit.entity.Player

/**
 * The category's icon, edited on its cached stack and written to category.yml by Save.
 */
class CategoryIconEditor(viewer: Player, private val category: String) : IUI(viewer) {

    override fun open() {
        val editorStack = viewer.categoryStack(category) ?: return
        // reopen calls open() again rather than reusing this menu, so each callback rebuilds it
        // from the stack's current values.
        val reopen = { open() }
        viewer.openEditor(
            viewer.asLangText("editor-category-icon-title", category),
            "####I####",
            "# M N L #",
            "# H C W #",
            "B###S####",
            back = { CategoryEditor(viewer, category).open() }
        ) {
            // The icon is read once per open, and the 'I' slot shows it as a live preview.
            val icon = editorStack.icon
            set('I', icon)
            button('M', XMaterial.matchXMaterial(icon.type.name).get(), viewer.asLangText("editor-icon-edit-material-name", icon.type.name), viewer.asLangTextList("editor-icon-edit-material-lore")) {
                viewer.chatInput("editor-icon-edit-material-hint", reopen) {
                    // Text such as "diamond_sword" is looked up by matchXMaterial. With no match
                    // the viewer gets the failed message and the material stays as it was;
                    // chatInput reopens the menu either way.
                    val material = XMaterial.matchXMaterial(it)
                    if (material.isPresent) editorStack.setMaterial(material.get())
                    else viewer.sendLang("editor-icon-edit-material-failed", category)
                }
            }
            // The label shows "none" when the icon has no meta or no display name.
            button('N', XMaterial.NAME_TAG, viewer.asLangText("editor-icon-edit-name-name", icon.itemMeta?.displayName ?: "none"), viewer.asLangTextList("editor-icon-edit-name-lore")) {
                viewer.chatInput("editor-icon-edit-name-hint", reopen) { editorStack.setName(it.colored()) }
            }
            val lore = icon.itemMeta?.lore ?: listOf()
            // With no lore, the button shows a placeholder text instead of an empty tooltip.
            button('L', XMaterial.PAPER, viewer.asLangText("editor-icon-edit-lore-name"), lore.ifEmpty { viewer.asLangTextList("editor-icon-edit-lore-empty") }) {
                // The book opens with the current lore lines, so the player edits them instead of
                // retyping them.
                viewer.bookInput("editor-icon-edit-lore-hint", viewer.asLangText("editor-icon-edit-lore-book-name", category), lore, reopen) {
                    editorStack.setLore(it.colored())
                }
            }
            button('H', XMaterial.SUNFLOWER, viewer.asLangText("editor-icon-edit-shiny-name", editorStack.shiny.show()), viewer.asLangTextList("editor-icon-edit-shiny-lore")) {
                // setShiny only returns the rebuilt item; it becomes the icon here.
                editorStack.icon = editorStack.setShiny()
                viewer.switchTo(reopen)
            }
            // Text that isn't a whole number is reported by numberInput and leaves the model data
            // unchanged.
            button('C', XMaterial.PAINTING, viewer.asLangText("editor-icon-edit-cmd-name", editorStack.modelData.toString()), viewer.asLangTextList("editor-icon-edit-cmd-lore")) {
                viewer.numberInput("editor-icon-edit-cmd-hint", reopen) { editorStack.setCustomModelData(it) }
            }
            button('W', XMaterial.LIME_DYE, viewer.asLangText("editor-icon-edit-show-name", editorStack.show.show()), viewer.asLangTextList("editor-icon-edit-show-lore")) {
                // The toggle needs no input, so it goes straight back through switchTo; the label
                // reads editorStack.show again when the menu reopens.
                editorStack.setShow()
                viewer.switchTo(reopen)
            }
            saveButton(viewer, reopen) {
                // Only this step writes to disk; everything before it changes the cached stack
                // alone.
                editorStack.saveCategory()
                viewer.sendLang("editor-category-save-success", category)
            }
        }
    }
}
