/*
 * Rebuilds the in-memory category and entry lists from configuration and then loads the UIs, once
 * at the ACTIVE lifecycle stage and again whenever load is called. Categories come from the
 * category config and entries from every file in the illustration folder, capped at 3 and 20.
 */
package com.github.torlador.yuillustration.api

import com.github.torlador.yuillustration.YuIllustration
import com.github.torlador.yuillustration.core.config.Config
import com.github.torlador.yuillustration.core.illustration.Category
import com.github.torlador.yuillustration.core.illustration.Entry
import com.github.torlador.yuillustration.module.ui.core.CategoryUI
import com.github.torlador.yuillustration.module.ui.core.MainUI
import com.github.torlador.yuillustration.taboolib.common.LifeCycle
import com.github.torlador.yuillustration.taboolib.common.platform.Awake
import com.github.torlador.yuillustration.taboolib.common.platform.function.console
import com.github.torlador.yuillustration.taboolib.module.chat.colored
import com.github.torlador.yuillustration.taboolib.module.configuration.Configuration
import com.github.torlador.yuillustration.util.files

object IllustrationLoader {

    @Awake(LifeCycle.ACTIVE)
    fun load() {
        loadCategory()
        loadEntry()
        loadUIs()
    }

    fun loadCategory() {
        // Clearing first makes a reload replace the list rather than append to it. The config is
        // reread from disk before its keys are read.
        IllustrationAPI.category.clear()
        Config.categoryConfig.reload()
        var count = 0
        for (key in Config.categoryConfig.getKeys(false)) {
            // Keys are taken in config order, so with five keys the first three become categories
            // and the notice prints once.
            if (count >= 3) {
                console().sendMessage(colored("${YuIllustration.messagePrefix} &cYou are now using &efree version&c, only &e3 &ccategories are allowed."))
                console().sendMessage(colored("${YuIllustration.messagePrefix} &cUpgrading to premium version to unlock all features."))
                console().sendMessage(colored("${YuIllustration.messagePrefix} &cPurchase at &ehttps://store.example/purchase"))
                break
            }
            // This throws if a top-level key is not a section.
            IllustrationAPI.category += Category(Config.categoryConfig.getConfigurationSection(key)!!)
            count++
        }
    }

    fun loadEntry() {
        IllustrationAPI.entry.clear()
        var count = 0
        // The counter spans all files, but break only leaves the current file's loop. Once 20
        // entries are loaded, each remaining file hits the cap on its first key and prints the
        // notice again.
        files("illustration") {
            val config = Configuration.loadFromFile(it)
            for (key in config.getKeys(false)) {
                if (count >= 20) {
                    console().sendMessage(colored("${YuIllustration.messagePrefix} &cYou are now using &efree version&c, only &e20 &centries are allowed."))
                    console().sendMessage(colored("${YuIllustration.messagePrefix} &cUpgrading to premium version to unlock all features."))
                    console().sendMessage(colored("${YuIllustration.messagePrefix} &cPurchase at &ehttps://store.example/purchase"))
                    break
                }
                IllustrationAPI.entry += Entry(config.getConfigurationSection(key)!!)
                count++
            }
        }
    }

    private fun loadUIs() {
        CategoryUI.loadAllConfig()
        MainUI.loadConfig()
    }

    fun isCategoryFull(): Boolean {
        // This counts keys in the category config rather than the loaded list, so it is true
        // whenever the config has 3 or more keys.
        return Config.categoryConfig.getKeys(false).size >= 3
    }

    fun isEntryFull(): Boolean {
        return IllustrationAPI.entry.size >= 20
    }
}
