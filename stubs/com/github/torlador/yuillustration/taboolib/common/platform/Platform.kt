// Stand-in for TabooLib (relocated): the platform types (Plugin, @Awake, Platform, PlatformFactory, ProxyCommandSender).
package com.github.torlador.yuillustration.taboolib.common.platform

import com.github.torlador.yuillustration.taboolib.common.LifeCycle
import com.github.torlador.yuillustration.taboolib.common.platform.service.PlatformIO
import org.bukkit.command.CommandSender

/** The plugin's main object; BukkitPlugin calls these at each stage. */
abstract class Plugin {
    open fun onLoad() {}
    open fun onEnable() {}
    open fun onActive() {}
    open fun onDisable() {}
}

/** Runs the function (of an object, private ones too) at the given stage. */
@Target(AnnotationTarget.FUNCTION)
annotation class Awake(val value: LifeCycle)

enum class Platform { BUKKIT }

object PlatformFactory {
    @PublishedApi
    internal val services = mapOf<Class<*>, Any>(PlatformIO::class.java to object : PlatformIO {})

    inline fun <reified T> getService() = services.getValue(T::class.java) as T
}

/** A sender seen through the platform (console() gives the server console). */
class ProxyCommandSender(val sender: CommandSender) {
    fun sendMessage(message: String) = sender.sendMessage(message)
}
