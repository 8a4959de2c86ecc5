// Stand-in for BattlePass (partner plugin): the registry of quest types other plugins add.
package net.advancedplugins.bp.impl.actions;

import net.advancedplugins.bp.impl.actions.utils.Instantiator;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.plugin.Plugin;

public class ActionRegistry {

    private final Plugin plugin;

    public ActionRegistry(Plugin plugin) {
        this.plugin = plugin;
    }

    /** Takes the quest the instantiator gives and hands it each of its events. */
    public void quest(Instantiator instantiator) {
        listen(instantiator.instantiate());
    }

    private <E extends Event> void listen(ExternalActionContainer<E> quest) {
        quest.registry = this;
        Bukkit.getPluginManager().registerEvent(quest.event, EventPriority.MONITOR, plugin, e -> quest.onEvent(quest.event.cast(e)));
    }

    void progress(String type, Player player, String root, int amount) {
        Bukkit.getConsoleSender().sendMessage("[BattlePass] " + player.getName() + ": " + type + " +" + amount + " (root: " + root + ")");
    }
}
