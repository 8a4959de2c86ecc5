/*
 * Reads an entry's reward from a config section. content and each Attribute's fields are vars, so
 * the editors change them in memory before saving.
 */
package com.github.torlador.yuillustration.module.reward.reader

import com.github.torlador.yuillustration.taboolib.library.configuration.ConfigurationSection

/**
 * An entry's reward: a Kether script and attribute rewards under compat.mmocore / compat.mythiclib.
 */
class Reward(section: ConfigurationSection) {
    var content = section.getString("content")
    val mmocore = Attribute(section, "mmocore")
    val mythiclib = Attribute(section, "mythiclib")

    class Attribute(section: ConfigurationSection, plugin: String) {
        var attribute = section.getString("compat.$plugin.attribute")
        // A missing amount reads as 0, and a missing attribute stays null.
        var amount = section.getInt("compat.$plugin.amount", 0)
    }
}
