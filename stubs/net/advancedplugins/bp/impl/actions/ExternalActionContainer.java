// Stand-in for BattlePass (partner plugin): the base of a quest type another plugin adds.
package net.advancedplugins.bp.impl.actions;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class ExternalActionContainer<E extends Event> {

    private final String type;

    final Class<E> event;

    ActionRegistry registry;

    protected ExternalActionContainer(String type, Class<E> event) {
        this.type = type;
        this.event = event;
    }

    /** Called by BattlePass for each event of the quest's type once the quest is registered. */
    public abstract void onEvent(E event);

    /** Progresses the player's quest of this type by amount. */
    protected void progress(Player player, String root, int amount) {
        registry.progress(type, player, root, amount);
    }
}
