// Stand-in for FancyWaystones (partner plugin): the plugin; its console line activates a waystone.
package thito.fancywaystones;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import thito.fancywaystones.event.WaystoneActivateEvent;

import java.util.Arrays;

public class FancyWaystones extends JavaPlugin {

    /** `waystone <player> <waystone name>`: the online player activates the waystone. */
    @Override
    public void onEnable() {
        Bukkit.getServer().addConsoleLine("waystone", args -> {
            Player player = args.length < 2 ? null : Bukkit.getPlayerExact(args[0]);
            if (player == null) {
                Bukkit.getConsoleSender().sendMessage("[FancyWaystones] Usage: waystone <online player> <waystone name>");
                return;
            }
            String name = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
            Bukkit.getPluginManager().callEvent(new WaystoneActivateEvent(player, name));
        });
    }
}
