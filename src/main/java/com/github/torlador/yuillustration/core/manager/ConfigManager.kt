/*
 * Reloads the main, category and default UI configurations held by Config, in that order, in one
 * call.
 */
package com.github.torlador.yuillustration.core.manager

import com.github.torlador.yuillustration.core.config.Config

object ConfigManager {
    /**
     * 重载所有配置文件
     */
    fun reload() {
        Config.config.reload()
        Config.categoryConfig.reload()
        Config.defaultUIConfig.reload()
    }
}
