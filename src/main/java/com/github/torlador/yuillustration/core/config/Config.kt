/*
 * Holds the plugin's three YAML configurations and the bar and unlocked-state placeholder settings
 * bound to nodes in config.yml through TabooLib's @Config and @ConfigNode annotations.
 */
package com.github.torlador.yuillustration.core.config

import com.github.torlador.yuillustration.taboolib.module.configuration.ConfigNode
import com.github.torlador.yuillustration.taboolib.module.configuration.Configuration

object Config {

    /**
     * A lateinit configuration has no value until it is assigned, so reading it earlier throws
     * UninitializedPropertyAccessException. The private setter stops code outside this object from
     * replacing it.
     */
    @com.github.torlador.yuillustration.taboolib.module.configuration.Config("config.yml")
    lateinit var config: Configuration
        private set

    @com.github.torlador.yuillustration.taboolib.module.configuration.Config("category.yml")
    lateinit var categoryConfig: Configuration
        private set

    @com.github.torlador.yuillustration.taboolib.module.configuration.Config("defaultui.yml")
    lateinit var defaultUIConfig: Configuration
        private set

    //Bar placeholder
    @ConfigNode("placeholder.bar.empty", bind = "config.yml")
    val emptyBar: String = "§7|"

    @ConfigNode("placeholder.bar.fill", bind = "config.yml")
    val fillBar: String = "§a|"

    @ConfigNode("placeholder.bar.length", bind = "config.yml")
    val barLength: Int = 20

    //IsUnlocked placeholder
    @ConfigNode("placeholder.isunlocked.true", bind = "config.yml")
    val isUnlockedTrue: String = "§a✔"

    @ConfigNode("placeholder.isunlocked.false", bind = "config.yml")
    val isUnlockedFalse: String = "§c✘"
}
