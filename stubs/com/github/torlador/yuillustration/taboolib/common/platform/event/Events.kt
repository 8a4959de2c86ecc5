// Stand-in for TabooLib (relocated): event subscription (@SubscribeEvent, EventPriority, OptionalEvent).
package com.github.torlador.yuillustration.taboolib.common.platform.event

/**
 * Registers the function (of an object, private ones too) for its parameter's event type; with [bind]
 * it takes an [OptionalEvent] and is registered for that class when it can be loaded.
 */
@Target(AnnotationTarget.FUNCTION)
annotation class SubscribeEvent(val priority: EventPriority = EventPriority.NORMAL, val bind: String = "")

enum class EventPriority { LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR }

/** An event of a class the plugin does not link against. */
class OptionalEvent(val source: Any) {
    inline fun <reified T> get() = source as T
}
