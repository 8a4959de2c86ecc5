// Stand-in for TabooLib (relocated): the platform services (scheduler task, plugin IO).
package com.github.torlador.yuillustration.taboolib.common.platform.service

import com.github.torlador.yuillustration.taboolib.platform.BukkitPlugin

/**
 * PlatformTask here has no cancel(), unlike TabooLib's.
 */
interface PlatformExecutor {
    /** A task handed to submit(); the executor receives it. */
    class PlatformTask
}

interface PlatformIO {
    /** The version from plugin.yml. */
    val pluginVersion: String get() = BukkitPlugin.getInstance().description.version
}
