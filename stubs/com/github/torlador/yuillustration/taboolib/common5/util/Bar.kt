// Stand-in for TabooLib (relocated): common5.util.createBar, a text progress bar.
package com.github.torlador.yuillustration.taboolib.common5.util

/** [length] symbols: the share [percent] (0..1) of them, truncated, as [fill], the rest as [empty]. */
fun createBar(empty: String, fill: String, length: Int, percent: Double): String {
    val filled = (length * percent).toInt().coerceIn(0, length)
    return fill.repeat(filled) + empty.repeat(length - filled)
}
