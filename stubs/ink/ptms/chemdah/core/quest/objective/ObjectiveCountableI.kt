// Stand-in for Chemdah (partner plugin): an objective counted once per event for the player it gives.
package ink.ptms.chemdah.core.quest.objective

import ink.ptms.chemdah.core.Data
import org.bukkit.entity.Player
import org.bukkit.event.Event

abstract class ObjectiveCountableI<E : Event> {

    abstract val name: String

    abstract val event: Class<E>

    internal lateinit var player: (E) -> Player?

    internal val conditions = mutableMapOf<String, (Data, E) -> Boolean>()

    fun handler(handler: (E) -> Player?) {
        player = handler
    }

    fun addSimpleCondition(name: String, condition: (Data, E) -> Boolean) {
        conditions[name] = condition
    }
}
