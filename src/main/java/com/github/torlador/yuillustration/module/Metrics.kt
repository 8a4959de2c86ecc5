/*
 * Reports plugin usage statistics: at startup it builds a metrics client for the Bukkit platform
 * and registers charts whose lambdas read either the current entry and category lists or two event
 * counters. The counters are raised by create-event handlers and live only in memory, so they
 * start again at zero on each run.
 */
package com.github.torlador.yuillustration.module

import com.github.torlador.yuillustration.api.IllustrationAPI
import com.github.torlador.yuillustration.api.event.CategoryCreateEvent
import com.github.torlador.yuillustration.api.event.EntryCreateEvent
import com.github.torlador.yuillustration.taboolib.common.LifeCycle
import com.github.torlador.yuillustration.taboolib.common.platform.Awake
import com.github.torlador.yuillustration.taboolib.common.platform.Platform
import com.github.torlador.yuillustration.taboolib.common.platform.PlatformFactory
import com.github.torlador.yuillustration.taboolib.common.platform.event.SubscribeEvent
import com.github.torlador.yuillustration.taboolib.common.platform.service.PlatformIO
import com.github.torlador.yuillustration.taboolib.module.metrics.charts.AdvancedPie
import com.github.torlador.yuillustration.taboolib.module.metrics.charts.SingleLineChart

object Metrics {

    /**
     * Assigned only in init, so reading it before the ACTIVE stage throws
     * UninitializedPropertyAccessException.
     */
    lateinit var metrics: com.github.torlador.yuillustration.taboolib.module.metrics.Metrics
        private set

    private var createdEntries = 0

    private var createdCategories = 0
    @Awake(LifeCycle.ACTIVE)
    private fun init() {
        metrics = com.github.torlador.yuillustration.taboolib.module.metrics.Metrics(
            20276,
            PlatformFactory.getService<PlatformIO>().pluginVersion,
            Platform.BUKKIT
        )
        metrics.addCustomChart(SingleLineChart("entries") { IllustrationAPI.entry.size })
        metrics.addCustomChart(SingleLineChart("categories") { IllustrationAPI.category.size })
        // These two charts report totals created since startup, unlike the two size charts above,
        // which report current counts.
        metrics.addCustomChart(SingleLineChart("created_entries") { createdEntries })
        metrics.addCustomChart(SingleLineChart("created_categories") { createdCategories })
        // 两个扇形图表，统计条目解锁的方式
        metrics.addCustomChart(AdvancedPie("unlock_type") {
            // Groups entries by the text of their unlock type, and an entry with no unlock is
            // counted under the key "null"; for example, two entries of one type and one entry
            // without unlock give {type: 2, "null": 1}.
            return@AdvancedPie HashMap<String, Int>().apply {
                IllustrationAPI.entry.forEach {
                    this[it.unlock?.type.toString()] = getOrDefault(it.unlock?.type.toString(), 0) + 1
                }
            }
        })
        metrics.addCustomChart(AdvancedPie("unlock_condition") {
            return@AdvancedPie HashMap<String, Int>().apply {
                IllustrationAPI.entry.forEach {
                    // Same grouping, keyed by the unlock event type, where a missing unlock or a
                    // missing event also falls under "null".
                    this[it.unlock?.event?.type.toString()] = getOrDefault(it.unlock?.event?.type.toString(), 0) + 1
                }
            }
        })
    }

    @SubscribeEvent
    private fun onCreateEntry(e: EntryCreateEvent) {
        createdEntries ++
    }

    @SubscribeEvent
    private fun onCreateCategory(e: CategoryCreateEvent) {
        createdCategories ++
    }

}
