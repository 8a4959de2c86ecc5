// Stand-in for TabooLib (relocated): module.metrics (bStats); nothing is sent anywhere, the console's `metrics` line prints each chart's value.
package com.github.torlador.yuillustration.taboolib.module.metrics

import com.github.torlador.yuillustration.taboolib.common.platform.Platform
import com.github.torlador.yuillustration.taboolib.module.metrics.charts.CustomChart
import org.bukkit.Bukkit

class Metrics(serviceId: Int, version: String, platform: Platform) {

    private val charts = mutableListOf<CustomChart>()

    init {
        Bukkit.getServer().addConsoleLine("metrics") {
            charts.forEach { Bukkit.getConsoleSender().sendMessage("${it.chartId}: ${it.value()}") }
        }
    }

    fun addCustomChart(chart: CustomChart) {
        charts += chart
    }
}
