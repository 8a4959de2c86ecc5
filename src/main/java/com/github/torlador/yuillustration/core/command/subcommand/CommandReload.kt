/*
 * Handles the reload subcommand, which re-reads configuration, fires a reload event, reloads
 * illustration data, rebuilds the UI and editor caches, rebuilds the player entry cache for
 * everyone online, and reports the new totals to the sender.
 */
package com.github.torlador.yuillustration.core.command.subcommand

import com.github.torlador.yuillustration.api.IllustrationAPI
import com.github.torlador.yuillustration.api.IllustrationLoader
import com.github.torlador.yuillustration.api.event.PluginReloadEvent
import com.github.torlador.yuillustration.core.manager.ConfigManager
import com.github.torlador.yuillustration.module.editor.EditorCache
import com.github.torlador.yuillustration.module.ui.core.CategoryUI
import com.github.torlador.yuillustration.module.ui.core.MainUI
import com.github.torlador.yuillustration.taboolib.common.platform.command.SimpleCommandBody
import com.github.torlador.yuillustration.taboolib.common.platform.command.subCommand
import com.github.torlador.yuillustration.taboolib.platform.util.onlinePlayers
import com.github.torlador.yuillustration.taboolib.platform.util.sendLang
import org.bukkit.command.CommandSender

val commandReload: SimpleCommandBody = subCommand {
    execute<CommandSender> { sender, _, _ ->
        ConfigManager.reload()
        PluginReloadEvent().call() // 调用插件重载事件

        IllustrationLoader.load()
        reloadUICache()
        EditorCache.clearEditorStackCache()

        // The cache is emptied first, so players who are now offline drop out and online players
        // are cached again after the reload.
        IllustrationAPI.playerEntryCache.clear()
        onlinePlayers.forEach { player ->
            IllustrationAPI.cachePlayerEntry(player)
        }
        sender.sendLang("command-reload")
        // The counts come from the data that IllustrationLoader.load() just reloaded.
        sender.sendLang("load-category", IllustrationAPI.category.size)
        sender.sendLang("load-entry", IllustrationAPI.entry.size)
    }
}

fun reloadUICache() {
    // Both caches are cleared before loading, so old UI config does not survive the reload.
    CategoryUI.clearConfigCache()
    MainUI.clearConfigCache()
    CategoryUI.loadAllConfig()
    MainUI.loadConfig()
}
