// Stand-in for BattlePass (partner plugin): the plugin, reached through getPlugin().
package io.github.battlepass;

import net.advancedplugins.bp.impl.actions.ActionRegistry;
import org.bukkit.plugin.java.JavaPlugin;

public class BattlePlugin extends JavaPlugin {

    private static BattlePlugin plugin;

    private final ActionRegistry actionRegistry = new ActionRegistry(this);

    public BattlePlugin() {
        plugin = this;
    }

    public static BattlePlugin getPlugin() {
        return plugin;
    }

    public ActionRegistry getActionRegistry() {
        return actionRegistry;
    }
}
