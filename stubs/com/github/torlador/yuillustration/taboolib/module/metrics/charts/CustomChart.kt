// Stand-in for TabooLib (relocated): module.metrics.charts (bStats charts), each a value computed when asked.
package com.github.torlador.yuillustration.taboolib.module.metrics.charts

open class CustomChart(val chartId: String, val value: () -> Any)

class SingleLineChart(chartId: String, value: () -> Int) : CustomChart(chartId, value)

class AdvancedPie(chartId: String, value: () -> Map<String, Int>) : CustomChart(chartId, value)
