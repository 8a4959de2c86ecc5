/*
 * Plugin entry point: it sets the default language on load, then on enable prints a banner,
 * reports hooks, arranges for kill counts to be saved before the database closes, and registers
 * optional battle pass and Chemdah integrations.
 */
package com.github.torlador.yuillustration

import com.github.torlador.yuillustration.api.IllustrationAPI
import com.github.torlador.yuillustration.core.compat.HookBattlePass
import com.github.torlador.yuillustration.core.compat.HookChecker
import com.github.torlador.yuillustration.core.compat.chemdah.IllustrationUnlock
import com.github.torlador.yuillustration.taboolib.common.platform.Plugin
import com.github.torlador.yuillustration.taboolib.common.platform.function.console
import com.github.torlador.yuillustration.taboolib.common.platform.function.pluginVersion
import com.github.torlador.yuillustration.taboolib.module.chat.colored
import com.github.torlador.yuillustration.taboolib.module.database.Database
import com.github.torlador.yuillustration.taboolib.module.lang.Language
import com.github.torlador.yuillustration.util.releaseResource

import ink.ptms.chemdah.Chemdah
import io.github.battlepass.BattlePlugin

import net.advancedplugins.bp.impl.actions.utils.Instantiator
import org.bukkit.Bukkit

object YuIllustration : Plugin() {

    /**
     * Prefix for every console notice in the plugin; the & codes become colours only after passing
     * through colored.
     */
    val messagePrefix = "&f[ &3Yu&bIllustration &f]"

    override fun onLoad() {
        // Set during load so the default is in place before onEnable prints or looks up anything.
        Language.setDefault("zh_CN")
    }

    override fun onEnable() {
        console().sendMessage(colored("${messagePrefix} &aYuIllustration has been loaded! - ${pluginVersion}"))
        console().sendMessage(colored("${messagePrefix} &bAuthor by SampleAuthor"))
        console().sendMessage(colored(messagePrefix))
        console().sendMessage(colored("${messagePrefix} &bYou are now using &eFree version&b."))
        console().sendMessage(colored("${messagePrefix} &cUpgrading to premium version to unlock all features."))
        console().sendMessage(colored("${messagePrefix} &cPurchase at &ehttps://store.example/purchase"))
        console().sendMessage(colored(messagePrefix))
        HookChecker.hookInfo()
        // This callback runs before the database closes, so every player's cached kill counts are
        // written out at shutdown.
        Database.prepareClose {
            IllustrationAPI.saveAllKillMap()
        }
        releaseResource()
        // The quest action is registered only when the hook check passes, and the Instantiator
        // always hands back the shared HookBattlePass object.
        if (HookChecker.isHookedBattlePass()) {
            BattlePlugin.getPlugin().actionRegistry.quest(
                Instantiator { HookBattlePass }
            )
        }
        // The check is done by name so Chemdah's classes are only touched when that plugin is
        // running.
        if (Bukkit.getPluginManager().isPluginEnabled("Chemdah")) Chemdah.register(IllustrationUnlock)
    }
}
