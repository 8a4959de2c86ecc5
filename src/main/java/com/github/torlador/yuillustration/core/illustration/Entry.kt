/*
 * Wraps one illustration entry section and reads its category, visibility and icon settings when
 * it is constructed. The unlock and reward fields stay null when their sections are absent, and
 * the join listener treats a null unlock as unlocked on join.
 */
package com.github.torlador.yuillustration.core.illustration

import com.github.torlador.yuillustration.module.reward.reader.Reward
import com.github.torlador.yuillustration.module.ui.reader.Icon
import com.github.torlador.yuillustration.module.unlock.reader.Unlock
import com.github.torlador.yuillustration.taboolib.library.configuration.ConfigurationSection

class Entry(val config: ConfigurationSection) {
    val key = config.name
    /**
     * The elvis covers a null from getString, so the category is never null. An absent key gives
     * "default".
     */
    val category = config.getString("category", "default") ?: "default"
    val show = config.getBoolean("show", true)
    val icon = Icon(config.getConfigurationSection("icon") ?: throw IllegalStateException("Icon not found in $key"))
    val shiny = config.getBoolean("icon.shiny", false)
    val customModelData = config.getInt("icon.custom-model-data", -1)
    /**
     * A null here means the entry has no unlock condition.
     */
    val unlock = config.getConfigurationSection("unlock")?.let { Unlock(it) }
    val reward = config.getConfigurationSection("reward")?.let { Reward(it) }
}
