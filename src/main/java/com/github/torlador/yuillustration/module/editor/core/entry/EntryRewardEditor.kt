/*
 * Edits an entry's reward across three levels. open covers the reward content, typed in a book or
 * chat, and links to openCompatEditor. That menu shows the current MMOCore and MythicLib attribute
 * and amount, and leads to one attribute editor for each. The two attribute editors share
 * openAttributeEditor and pass property references to their Attribute's fields, so the same
 * buttons write to the right object. Every level fetches the entry stack again when it opens, so
 * an entry that no longer exists stops the menu with a message.
 */
package com.github.torlador.yuillustration.module.editor.core.entry

import com.github.torlador.yuillustration.module.editor.EditorStack
import com.github.torlador.yuillustration.module.editor.core.EntryEditor
import com.github.torlador.yuillustration.module.editor.core.bookInput
import com.github.torlador.yuillustration.module.editor.core.button
import com.github.torlador.yuillustration.module.editor.core.chatInput
import com.github.torlador.yuillustration.module.editor.core.entryStack
import com.github.torlador.yuillustration.module.editor.core.numberInput
import com.github.torlador.yuillustration.module.editor.core.openEditor
import com.github.torlador.yuillustration.module.editor.core.saveButton
import com.github.torlador.yuillustration.module.editor.core.switchTo
import com.github.torlador.yuillustration.module.ui.core.IUI
import com.github.torlador.yuillustration.taboolib.library.xseries.XMaterial
import com.github.torlador.yuillustration.taboolib.platform.util.asLangText
import com.github.torlador.yuillustration.taboolib.platform.util.asLangTextList
import com.github.torlador.yuillustration.taboolib.platform.util.sendLang
import org.bukkit.entity.Player
import kotlin.reflect.KMutableProperty0

/**
 * The entry's reward: its content (saved at once by changeRewardContent) and the MMOCore and
 * MythicLib attribute rewards (saved by Save).
 */
class EntryRewardEditor(viewer: Player, private val entry: String, private val category: String) : IUI(viewer) {

    override fun open() {
        val editorStack = viewer.entryStack(entry, category) ?: return
        // The content is split into lines for the book and the button lore. A null reward or null
        // content gives an empty list, which shows the placeholder lore.
        val content = editorStack.reward?.content?.lines() ?: listOf()
        val reopen = { open() }
        viewer.openEditor(
            viewer.asLangText("editor-reward-title", entry),
            "#########",
            "##T#K#C##",
            "B########",
            back = { EntryEditor(viewer, entry, category).open() }
        ) {
            button('T', XMaterial.WRITABLE_BOOK, viewer.asLangText("editor-reward-content-name"), content.ifEmpty { viewer.asLangTextList("editor-reward-content-empty") }) {
                viewer.bookInput("editor-reward-content-hint", viewer.asLangText("editor-reward-title", entry), content, reopen) {
                    // The book's lines are joined with "\n", so a book with "a" and "b" saves
                    // "a\nb", the same shape that is split above.
                    editorStack.changeRewardContent(it.joinToString("\n"))
                }
            }
            button('K', XMaterial.PAPER, viewer.asLangText("editor-reward-chat-name"), viewer.asLangTextList("editor-reward-chat-lore")) {
                // A chat message is a single line, so this replaces the whole content with one
                // line.
                viewer.chatInput("editor-reward-content-hint", reopen) { editorStack.changeRewardContent(it) }
            }
            button('C', XMaterial.EXPERIENCE_BOTTLE, viewer.asLangText("editor-reward-compat-name"), viewer.asLangTextList("editor-reward-compat-lore")) {
                viewer.switchTo { openCompatEditor() }
            }
        }
    }

    fun openCompatEditor() {
        // Without a reward on the stack, no menu opens and nothing is said.
        val reward = viewer.entryStack(entry, category)?.reward ?: return
        viewer.openEditor(
            viewer.asLangText("editor-reward-compat-name"),
            "#########",
            "###M#L###",
            "B########",
            back = { open() }
        ) {
            // The amount comes from Reward, which reads a missing amount as 0 and a missing
            // attribute as null, shown here as "none".
            button('M', XMaterial.EXPERIENCE_BOTTLE, viewer.asLangText("editor-reward-mmocore-name"), viewer.asLangTextList("editor-reward-attribute-show", reward.mmocore.attribute ?: "none", reward.mmocore.amount.toString())) {
                viewer.switchTo { openCompatMCoreEditor() }
            }
            button('L', XMaterial.BLAZE_ROD, viewer.asLangText("editor-reward-mythiclib-name"), viewer.asLangTextList("editor-reward-attribute-show", reward.mythiclib.attribute ?: "none", reward.mythiclib.amount.toString())) {
                viewer.switchTo { openCompatMythicLibEditor() }
            }
        }
    }

    fun openCompatMCoreEditor() {
        val editorStack = viewer.entryStack(entry, category) ?: return
        val mmocore = editorStack.reward?.mmocore ?: return
        // The reopen lambda calls this method again, which fetches the stack again, so the menu
        // shows the value just typed.
        openAttributeEditor(editorStack, "editor-reward-mmocore-name", mmocore::attribute, mmocore::amount) { openCompatMCoreEditor() }
    }

    fun openCompatMythicLibEditor() {
        val editorStack = viewer.entryStack(entry, category) ?: return
        val mythiclib = editorStack.reward?.mythiclib ?: return
        openAttributeEditor(editorStack, "editor-reward-mythiclib-name", mythiclib::attribute, mythiclib::amount) { openCompatMythicLibEditor() }
    }

    /**
     * One attribute reward: the attribute and its amount by chat, written by Save in "reward" mode.
     */
    private fun openAttributeEditor(editorStack: EditorStack, title: String, attribute: KMutableProperty0<String?>, amount: KMutableProperty0<Int>, reopen: () -> Unit) {
        viewer.openEditor(
            viewer.asLangText(title),
            "#########",
            "###A#N###",
            "B###S####",
            back = { openCompatEditor() }
        ) {
            // attribute.get() and set() go through the property reference, so they read and write
            // the field of the Attribute held by the stack's reward.
            button('A', XMaterial.NAME_TAG, viewer.asLangText("editor-reward-attribute-name", attribute.get() ?: "none"), viewer.asLangTextList("editor-reward-attribute-lore")) {
                viewer.chatInput("editor-reward-attribute-hint", reopen) { attribute.set(it) }
            }
            button('N', XMaterial.GOLD_INGOT, viewer.asLangText("editor-amount-name", amount.get().toString()), viewer.asLangTextList("editor-amount-lore")) {
                // Text that isn't a whole number is reported and leaves the amount unchanged.
                viewer.numberInput("editor-amount-hint", reopen) { amount.set(it) }
            }
            saveButton(viewer, reopen) {
                // Changes made with A and N stay in memory on the reward until this call.
                editorStack.saveEntry(category, "reward")
                viewer.sendLang("editor-entry-save-success", entry)
            }
        }
    }
}
