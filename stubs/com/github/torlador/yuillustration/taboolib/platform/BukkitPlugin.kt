// Stand-in for TabooLib (relocated): the Bukkit entry class; finds the plugin's classes and wires them.
package com.github.torlador.yuillustration.taboolib.platform

import com.github.torlador.yuillustration.taboolib.common.LifeCycle
import com.github.torlador.yuillustration.taboolib.common.platform.Awake
import com.github.torlador.yuillustration.taboolib.common.platform.Plugin
import com.github.torlador.yuillustration.taboolib.common.platform.command.CommandHeader
import com.github.torlador.yuillustration.taboolib.common.platform.command.registerCommand
import com.github.torlador.yuillustration.taboolib.common.platform.event.OptionalEvent
import com.github.torlador.yuillustration.taboolib.common.platform.event.SubscribeEvent
import com.github.torlador.yuillustration.taboolib.common.platform.function.releaseResourceFile
import com.github.torlador.yuillustration.taboolib.module.configuration.Config
import com.github.torlador.yuillustration.taboolib.module.configuration.ConfigNode
import com.github.torlador.yuillustration.taboolib.module.configuration.Configuration
import com.github.torlador.yuillustration.taboolib.module.database.Database
import org.bukkit.Bukkit
import org.bukkit.event.Event
import org.bukkit.event.EventPriority
import org.bukkit.plugin.java.JavaPlugin
import sun.misc.Unsafe
import java.io.File
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.jar.JarFile

class BukkitPlugin : JavaPlugin() {

    /** The plugin's own classes (not TabooLib's), from the jar or class folder this class came from. */
    private val classes: List<Class<*>> by lazy {
        val root = javaClass.name.substringBefore("taboolib").replace('.', '/')
        val source = File(javaClass.protectionDomain.codeSource.location.toURI())
        val names = if (source.isDirectory) source.walk().map { it.relativeTo(source).invariantSeparatorsPath }.toList()
        else JarFile(source).use { jar -> jar.entries().toList().map { it.name } }
        names.filter { it.startsWith(root) && !it.startsWith("${root}taboolib/") && it.endsWith(".class") }
            .map { Class.forName(it.removeSuffix(".class").replace('/', '.'), false, javaClass.classLoader) }
    }

    private val plugin by lazy { classes.firstOrNull { Plugin::class.java.isAssignableFrom(it) }?.instance() as Plugin? }

    init {
        instance = this
    }

    override fun onLoad() {
        injectConfigs()
        plugin?.onLoad()
        awake(LifeCycle.LOAD)
    }

    override fun onEnable() {
        plugin?.onEnable()
        classes.forEach { type ->
            subscribe(type)
            type.getAnnotation(CommandHeader::class.java)?.let { registerCommand(name, it, type.instance()) }
        }
        awake(LifeCycle.ENABLE)
        Bukkit.getScheduler().runTask(this, {
            plugin?.onActive()
            awake(LifeCycle.ACTIVE)
        }, 1, false)
    }

    override fun onDisable() {
        plugin?.onDisable()
        awake(LifeCycle.DISABLE)
        Database.closeCallbacks.forEach { it() }
        Database.closeCallbacks.clear()
    }

    private fun awake(stage: LifeCycle) = classes.forEach { type ->
        type.declaredMethods.filter { it.getAnnotation(Awake::class.java)?.value == stage }.forEach { it.call(type) }
    }

    private fun subscribe(type: Class<*>) = type.declaredMethods.forEach { method ->
        val subscribe = method.getAnnotation(SubscribeEvent::class.java) ?: return@forEach
        val bound = subscribe.bind.isNotEmpty()
        val event = if (!bound) method.parameterTypes[0]
        else runCatching { Class.forName(subscribe.bind, true, javaClass.classLoader) }.getOrNull() ?: return@forEach
        @Suppress("UNCHECKED_CAST")
        Bukkit.getPluginManager().registerEvent(event as Class<out Event>, EventPriority.valueOf(subscribe.priority.name), this) {
            method.call(type, if (bound) OptionalEvent(it) else it)
        }
    }

    /** Sets the @Config fields, and the @ConfigNode fields bound to each file now and after each reload. */
    private fun injectConfigs() {
        val fields = classes.flatMap { it.declaredFields.asList() }
        val nodes = fields.filter { it.isAnnotationPresent(ConfigNode::class.java) }
        fields.forEach { field ->
            val file = field.getAnnotation(Config::class.java)?.value ?: return@forEach
            val config = Configuration.loadFromFile(releaseResourceFile(file))
            field.inject(config)
            val bound = nodes.filter { it.getAnnotation(ConfigNode::class.java).bind == file }
            val apply = { bound.forEach { node -> config[node.getAnnotation(ConfigNode::class.java).value]?.let { node.inject(it) } } }
            apply()
            config.onReload(apply)
        }
    }

    companion object {
        private lateinit var instance: BukkitPlugin

        @JvmStatic
        fun getInstance() = instance

        private val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe

        private fun Class<*>.instance(): Any = getField("INSTANCE").get(null)

        /** Calls the (maybe private) function on its object, throwing what the function threw. */
        private fun Method.call(type: Class<*>, vararg args: Any) {
            isAccessible = true
            try {
                invoke(type.instance(), *args)
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }

        /** Sets an object's static field, final ones too (after the object is initialized). */
        private fun Field.inject(value: Any) {
            Class.forName(declaringClass.name, true, declaringClass.classLoader)
            val base = unsafe.staticFieldBase(this)
            val offset = unsafe.staticFieldOffset(this)
            when (type) {
                Int::class.javaPrimitiveType -> unsafe.putInt(base, offset, (value as Number).toInt())
                String::class.java -> unsafe.putObject(base, offset, value.toString())
                else -> unsafe.putObject(base, offset, value)
            }
        }
    }
}
