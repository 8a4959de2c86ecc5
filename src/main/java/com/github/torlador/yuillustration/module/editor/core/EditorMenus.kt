package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.api.IllustrationAPI
import com.github.torlador.yuillustration.module.editor.EditorCache
import com.github.torlador.yuillustration.module.editor.EditorStack
import com.github.torlador.yuillustration.taboolib.common.platform.function.submit
import com.github.torlador.yuillustration.taboolib.library.xseries.XMaterial
import com.github.torlador.yuillustration.taboolib.module.ui.ClickEvent
import com.github.torlador.yuillustration.taboolib.module.ui.openMenu
import com.github.torlador.yuillustration.taboolib.module.ui.type.Chest
import com.github.torlador.yuillustration.taboolib.platform.util.asLangText
import com.github.torlador.yuillustration.taboolib.platform.util.asLangTextList
import com.github.torlador.yuillustration.taboolib.platform.util.buildItem
import com.github.torlador.yuillustration.taboolib.platform.util.inputBook
import com.github.torlador.yuillustration.taboolib.platform.util.nextChat
import com.github.torlador.yuillustration.taboolib.platform.util.sendLang
import org.bukkit.entity.Player

// Pieces shared by the category, category icon, reward and unlock editors.

/**
 * The cached stack of a loaded category, or null once the viewer is told it doesn't exist.
 */
internal fun Player.categoryStack(category: String): EditorStack? {
    // Loaded categories are checked first, so a cached stack is never handed out for a category
    // that is no longer loaded.
    if (IllustrationAPI.category.none { it.key == category }) {
        sendLang("category-not-found", category)
        return null
    }
    // Reusing the cached stack keeps unsaved edits across menus. cacheEditorStack's return value
    // becomes the stack.
    return EditorCache.editorStackCache.firstOrNull { it.name == category && it.isCategory }
        ?: EditorCache.cacheEditorStack(EditorStack(category, "category", isCategory = true))
}

/**
 * The cached stack of a loaded entry, or null once the viewer is told it doesn't exist.
 */
internal fun Player.entryStack(entry: String, category: String): EditorStack? {
    // The key is matched together with the category, since one key may appear in several
    // categories.
    if (IllustrationAPI.entry.none { it.key == entry && it.category == category }) {
        sendLang("editor-entry-not-exist", category, entry)
        return null
    }
    return EditorCache.editorStackCache.firstOrNull { it.name == entry && it.category == category && !it.isCategory }
        ?: EditorCache.cacheEditorStack(EditorStack(entry, "entry", category = category, isCategory = false))
}

/**
 * Opens a chest editor whose clicks are all cancelled, with '#' panes and a 'B' button to [back].
 */
internal fun Player.openEditor(title: String, vararg rows: String, back: () -> Unit, builder: Chest.() -> Unit) {
    val viewer = this
    openMenu<Chest>(title) {
        // Every click is cancelled up front, so no item can be taken out of an editor.
        onClick { it.isCancelled = true }
        map(*rows)
        set('#', buildItem(XMaterial.BLACK_STAINED_GLASS_PANE) {
            name = " "
        })
        button('B', XMaterial.ARROW, viewer.asLangText("editor-back"), viewer.asLangTextList("editor-back-lore")) {
            viewer.switchTo(back)
        }
        // This runs last, so the builder can replace the '#' or 'B' items set above.
        builder()
    }
}

/**
 * The title and lore go through colour translation.
 */
internal fun editorItem(material: XMaterial, title: String, text: List<String>) = buildItem(material) {
    name = title
    lore.addAll(text)
    colored()
}

internal fun Chest.button(char: Char, material: XMaterial, title: String, text: List<String>, action: ClickEvent.() -> Unit) {
    set(char, editorItem(material, title, text), action)
}

/**
 * The 'S' button: runs [save], then reopens the menu through [reopen].
 */
internal fun Chest.saveButton(viewer: Player, reopen: () -> Unit, save: () -> Unit) {
    button('S', XMaterial.ANVIL, viewer.asLangText("editor-icon-save-name"), viewer.asLangTextList("editor-icon-save-lore")) {
        save()
        viewer.switchTo(reopen)
    }
}

/**
 * Closes the menu and opens the next one two ticks later, once this one has finished closing.
 */
internal fun Player.switchTo(open: () -> Unit) {
    closeInventory()
    // A two-tick delay; opening in the same tick as closing could lose the new menu.
    submit(delay = 2L) {
        open()
    }
}

/**
 * Closes the menu, sends the [hint] key and hands the next chat line to [action]; then [reopen].
 */
internal fun Player.chatInput(hint: String, reopen: () -> Unit, action: (String) -> Unit) {
    closeInventory()
    sendLang(hint)
    // The next chat line goes to action. reopen runs even when action rejects the input.
    nextChat {
        action(it)
        reopen()
    }
}

/**
 * Like chatInput, for a whole number; other text is told and changes nothing.
 */
internal fun Player.numberInput(hint: String, reopen: () -> Unit, action: (Int) -> Unit) {
    chatInput(hint, reopen) {
        // "12" passes 12. "12.5" or "abc" sends editor-input-not-number and changes nothing. The
        // menu reopens in every case.
        it.toIntOrNull()?.let(action) ?: sendLang("editor-input-not-number", it)
    }
}

/**
 * Like chatInput, through a book titled [title] that starts with [content].
 */
internal fun Player.bookInput(hint: String, title: String, content: List<String>, reopen: () -> Unit, action: (List<String>) -> Unit) {
    closeInventory()
    sendLang(hint)
    // The book starts with content. The returned lines are handed over whole, replacing the old
    // ones.
    inputBook(title, content = content) {
        action(it)
        reopen()
    }
}
