/*
 * Reports on the console which partner plugins are installed, and answers whether BattlePass is
 * enabled.
 */
package com.github.torlador.yuillustration.core.compat

import com.github.torlador.yuillustration.YuIllustration
import com.github.torlador.yuillustration.taboolib.common.platform.function.console
import com.github.torlador.yuillustration.taboolib.module.chat.colored
import org.bukkit.Bukkit

object HookChecker {

    /**
     * Tells the console, one line each, whether each partner plugin is installed.
     */
    fun hookInfo() {
        listOf("BattlePass", "Chemdah", "FancyWaystones", "PlaceholderAPI", "MMOCore", "MythicLib").forEach {
            // getPlugin only checks that the plugin is installed, so an installed but disabled
            // plugin still reads as Hooked here.
            val state = if (Bukkit.getPluginManager().getPlugin(it) != null) "&aHooked" else "&cNot found"
            console().sendMessage(colored("${YuIllustration.messagePrefix} &b$it: $state"))
        }
    }

    fun isHookedBattlePass(): Boolean {
        // Unlike hookInfo, this is false for a BattlePass that is installed but disabled.
        return Bukkit.getPluginManager().isPluginEnabled("BattlePass")
    }
}
