// Stand-in for Chemdah (partner plugin): the plugin; holds the objectives and the players' tasks.
package ink.ptms.chemdah

import ink.ptms.chemdah.core.Data
import ink.ptms.chemdah.core.quest.objective.ObjectiveCountableI
import org.bukkit.Bukkit
import org.bukkit.event.Event
import org.bukkit.event.EventPriority
import org.bukkit.plugin.java.JavaPlugin

class Chemdah : JavaPlugin() {

    private class Task(val player: String, val objective: ObjectiveCountableI<*>, val conditions: Map<String, Data>) {
        var progress = 0
    }

    private val objectives = mutableMapOf<String, ObjectiveCountableI<*>>()

    private val tasks = mutableListOf<Task>()

    /**
     * `quest <player> <objective name> [<condition>=<value>[,<value>...]]...`: the name runs up to the
     * first word holding '='.
     */
    override fun onEnable() {
        instance = this
        Bukkit.getServer().addConsoleLine("quest") { args ->
            val split = args.indexOfFirst { '=' in it }.let { if (it < 0) args.size else it }
            val name = args.slice(1 until split).joinToString(" ")
            val objective = objectives[name]
                ?: return@addConsoleLine Bukkit.getConsoleSender().sendMessage("[Chemdah] Unknown objective: $name")
            val conditions = args.drop(split).associate { it.substringBefore('=') to Data(it.substringAfter('=').split(',')) }
            tasks += Task(args[0], objective, conditions)
        }
    }

    companion object {

        private lateinit var instance: Chemdah

        /**
         * Hands an objective to Chemdah: each of its events counts one for every task of the player
         * whose conditions all hold.
         */
        fun <E : Event> register(objective: ObjectiveCountableI<E>) {
            val chemdah = instance
            chemdah.objectives[objective.name] = objective
            Bukkit.getPluginManager().registerEvent(objective.event, EventPriority.MONITOR, chemdah) { e ->
                val event = objective.event.cast(e)
                val player = objective.player(event) ?: return@registerEvent
                chemdah.tasks.filter { task ->
                    task.objective === objective && task.player.equals(player.name, true)
                            && task.conditions.all { (key, data) -> objective.conditions[key]?.invoke(data, event) == true }
                }.forEach {
                    it.progress++
                    Bukkit.getConsoleSender().sendMessage("[Chemdah] ${player.name}: ${objective.name} ${it.progress}")
                }
            }
        }
    }
}
