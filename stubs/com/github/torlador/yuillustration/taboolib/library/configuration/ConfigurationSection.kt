// Stand-in for TabooLib (relocated): library.configuration.ConfigurationSection, a node of a YAML tree read by dotted paths.
package com.github.torlador.yuillustration.taboolib.library.configuration

/** Keys to values or to nested sections (maps), in insertion order; [name] is the section's last key. */
@Suppress("UNCHECKED_CAST")
open class ConfigurationSection internal constructor(internal val map: MutableMap<String, Any?>, val name: String) {

    operator fun get(path: String): Any? = path.split('.').fold<String, Any?>(map) { node, key -> (node as? Map<*, *>)?.get(key) }

    /** Sets the value at [path], making the sections on the way; null removes it. */
    operator fun set(path: String, value: Any?) {
        val keys = path.split('.')
        var node = map
        for (key in keys.dropLast(1)) {
            node = node[key] as? MutableMap<String, Any?> ?: if (value == null) return else LinkedHashMap<String, Any?>().also { node[key] = it }
        }
        if (value == null) node.remove(keys.last()) else node[keys.last()] = value
    }

    fun getString(path: String, def: String? = null): String? = get(path)?.toString() ?: def

    fun getStringList(path: String): List<String> = (get(path) as? List<*>)?.map { it.toString() }.orEmpty()

    fun getInt(path: String, def: Int = 0): Int = (get(path) as? Number)?.toInt() ?: def

    fun getBoolean(path: String, def: Boolean = false): Boolean = get(path) as? Boolean ?: def

    /** The keys of this section; with [deep], also those below, as dotted paths. */
    fun getKeys(deep: Boolean): Set<String> = map.keys.flatMapTo(LinkedHashSet()) { key ->
        listOf(key) + if (deep) getConfigurationSection(key)?.getKeys(true).orEmpty().map { "$key.$it" } else emptyList()
    }

    fun getConfigurationSection(path: String): ConfigurationSection? =
        (get(path) as? MutableMap<String, Any?>)?.let { ConfigurationSection(it, path.substringAfterLast('.')) }

    /** A new empty section at [path], replacing what was there. */
    fun createSection(path: String): ConfigurationSection =
        ConfigurationSection(LinkedHashMap<String, Any?>().also { set(path, it) }, path.substringAfterLast('.'))
}
