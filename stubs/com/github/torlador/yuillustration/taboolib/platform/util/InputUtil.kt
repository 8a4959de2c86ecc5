// Stand-in for TabooLib (relocated): platform.util's chat and book inputs, and the Bukkit listeners behind the inputs and menus.
package com.github.torlador.yuillustration.taboolib.platform.util

import com.github.torlador.yuillustration.taboolib.module.ui.ClickEvent
import com.github.torlador.yuillustration.taboolib.module.ui.type.Chest
import com.github.torlador.yuillustration.taboolib.platform.BukkitPlugin
import org.bukkit.Bukkit
import org.bukkit.Server
import org.bukkit.entity.Player
import org.bukkit.event.Event
import org.bukkit.event.EventPriority
import org.bukkit.event.block.SignChangeEvent
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.event.player.AsyncPlayerChatEvent
import org.bukkit.event.player.PlayerEditBookEvent
import java.util.UUID

/** Pending inputs by player; each answer takes its callback out. */
private val chats = HashMap<UUID, (String) -> Unit>()
private val books = HashMap<UUID, (List<String>) -> Unit>()
internal val signs = HashMap<UUID, (Array<String>) -> Unit>()
private var server: Server? = null

/** The player's next chat line goes to the function instead of the chat. */
fun Player.nextChat(function: (String) -> Unit) {
    listen()
    chats[uniqueId] = function
}

/** The player writes a book (titled, with the content to start from); the catcher gets its lines. */
fun Player.inputBook(title: String, content: List<String>, catcher: (List<String>) -> Unit) {
    listen()
    books[uniqueId] = catcher
}

/** Registers the listeners once per server: input answers (the event cancelled) and menu clicks. */
internal fun listen() {
    if (server === Bukkit.getServer()) return
    server = Bukkit.getServer()
    on<AsyncPlayerChatEvent> { e -> chats.remove(e.player.uniqueId)?.let { e.isCancelled = true; it(e.message) } }
    on<PlayerEditBookEvent> { e -> books.remove(e.player.uniqueId)?.let { e.isCancelled = true; it(e.pages.flatMap(String::lines)) } }
    on<SignChangeEvent> { e -> signs.remove(e.player.uniqueId)?.let { e.isCancelled = true; it(e.lines) } }
    on<InventoryClickEvent> { e -> (e.inventory.holder as? Chest)?.click(ClickEvent(e)) }
}

private inline fun <reified E : Event> on(crossinline handler: (E) -> Unit) =
    Bukkit.getPluginManager().registerEvent(E::class.java, EventPriority.NORMAL, BukkitPlugin.getInstance()) { handler(it as E) }
