/*
 * Edits an entry's unlock condition across three menus. open handles the unlock type and the
 * item's name and lore; openUnlockEventEditor handles the event type and the waystone name;
 * openUnlockEventEntityEditor handles the entity name and amount. Each level fetches the cached
 * entry stack again. It returns without a menu if the entry, its unlock, its event or its entity
 * info is missing. Inputs write straight into the unlock object on the stack. Nothing reaches the
 * file until one of the three Save buttons runs the shared save helper.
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
import com.github.torlador.yuillustration.taboolib.module.ui.type.Chest
import com.github.torlador.yuillustration.taboolib.platform.util.asLangText
import com.github.torlador.yuillustration.taboolib.platform.util.asLangTextList
import com.github.torlador.yuillustration.taboolib.platform.util.sendLang
import org.bukkit.entity.Player

/**
 * The entry's unlock condition: type, item and event, written by Save in "unlock" mode.
 */
class EntryUnlockEditor(viewer: Player, private val entry: String, private val category: String) : IUI(viewer) {

    /**
     * The event types UnlockListener knows, in the order a click cycles them.
     */
    private val eventTypes = listOf("PLAYER_JOIN", "PLAYER_QUIT", "ENTITY_KILL", "WAYSTONE_ACTIVE")

    override fun open() {
        val editorStack = viewer.entryStack(entry, category) ?: return
        // A missing unlock stops here without a message; only a missing entry is reported, by
        // entryStack.
        val unlock = editorStack.unlock ?: return
        val reopen = { open() }
        viewer.openEditor(
            viewer.asLangText("editor-unlock-title", entry),
            "#########",
            "#T#N#L#E#",
            "B###S####",
            back = { EntryEditor(viewer, entry, category).open() }
        ) {
            // The lore comes from showUnlockType. A click cycles the type through
            // switchUnlockType, and the menu then reopens to show it.
            button('T', XMaterial.TRIPWIRE_HOOK, viewer.asLangText("editor-unlock-type-name"), editorStack.showUnlockType(viewer)) {
                editorStack.switchUnlockType(viewer)
                viewer.switchTo(reopen)
            }
            button('N', XMaterial.NAME_TAG, viewer.asLangText("editor-unlock-item-name", unlock.item.name ?: "none"), viewer.asLangTextList("editor-unlock-item-name-lore")) {
                // The name is stored exactly as typed, with no colour translation, unlike the icon
                // editor.
                viewer.chatInput("editor-unlock-item-name-hint", reopen) { unlock.item.name = it }
            }
            button('L', XMaterial.PAPER, viewer.asLangText("editor-unlock-item-lore"), unlock.item.lore.ifEmpty { viewer.asLangTextList("editor-icon-edit-lore-empty") }) {
                // The book opens with the current lore, and the lines that come back replace it
                // whole.
                viewer.bookInput("editor-icon-edit-lore-hint", viewer.asLangText("editor-unlock-title", entry), unlock.item.lore, reopen) {
                    unlock.item.lore = it
                }
            }
            button('E', XMaterial.CLOCK, viewer.asLangText("editor-unlock-event-name"), viewer.asLangTextList("editor-unlock-event-lore")) {
                viewer.switchTo { openUnlockEventEditor() }
            }
            save(editorStack, reopen)
        }
    }

    fun openUnlockEventEditor() {
        val editorStack = viewer.entryStack(entry, category) ?: return
        val event = editorStack.unlock?.event ?: return
        val reopen = { openUnlockEventEditor() }
        viewer.openEditor(
            viewer.asLangText("editor-unlock-event-name"),
            "#########",
            "##T#W#E##",
            "B###S####",
            back = { open() }
        ) {
            // For example, ENTITY_KILL has index 2, so the next type is index 3, WAYSTONE_ACTIVE;
            // from there (3 + 1) % 4 = 0 brings it back to PLAYER_JOIN.
            button('T', XMaterial.COMPASS, viewer.asLangText("editor-unlock-event-type-name", event.type ?: "none"), viewer.asLangTextList("editor-unlock-event-type-lore")) {
                // An unset or unknown type starts the cycle at PLAYER_JOIN.
                event.type = eventTypes[(eventTypes.indexOf(event.type) + 1) % eventTypes.size]
                viewer.switchTo(reopen)
            }
            button('W', XMaterial.LODESTONE, viewer.asLangText("editor-unlock-waystone-name", event.waystoneName ?: "none"), viewer.asLangTextList("editor-unlock-waystone-lore")) {
                viewer.chatInput("editor-unlock-waystone-hint", reopen) { event.waystoneName = it }
            }
            button('E', XMaterial.ZOMBIE_HEAD, viewer.asLangText("editor-unlock-entity-name"), viewer.asLangTextList("editor-unlock-entity-lore")) {
                viewer.switchTo { openUnlockEventEntityEditor() }
            }
            save(editorStack, reopen)
        }
    }

    fun openUnlockEventEntityEditor() {
        val editorStack = viewer.entryStack(entry, category) ?: return
        val entityInfo = editorStack.unlock?.event?.entityInfo ?: return
        val reopen = { openUnlockEventEntityEditor() }
        viewer.openEditor(
            viewer.asLangText("editor-unlock-entity-name"),
            "#########",
            "###N#A###",
            "B###S####",
            back = { openUnlockEventEditor() }
        ) {
            button('N', XMaterial.NAME_TAG, viewer.asLangText("editor-unlock-entity-name-name", entityInfo.name ?: "none"), viewer.asLangTextList("editor-unlock-entity-name-lore")) {
                viewer.chatInput("editor-unlock-entity-name-hint", reopen) { entityInfo.name = it }
            }
            button('A', XMaterial.GOLD_INGOT, viewer.asLangText("editor-amount-name", entityInfo.amount.toString()), viewer.asLangTextList("editor-amount-lore")) {
                // Text that isn't a whole number is reported and leaves the amount unchanged.
                viewer.numberInput("editor-amount-hint", reopen) { entityInfo.amount = it }
            }
            save(editorStack, reopen)
        }
    }

    /**
     * All three menus use this helper, so every Save writes in unlock mode and then reopens the
     * menu it was pressed in through that menu's reopen.
     */
    private fun Chest.save(editorStack: EditorStack, reopen: () -> Unit) {
        saveButton(viewer, reopen) {
            editorStack.saveEntry(category, "unlock")
            viewer.sendLang("editor-entry-save-success", entry)
        }
    }
}
