// Stand-in for the Bukkit API of the Minecraft server: the server, its players, plugins, scheduler and console lines.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import org.bukkit.command.CommandMap;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final File dataRoot;
    private final PrintStream out;
    private final PluginManager pluginManager;
    private final BukkitScheduler scheduler;
    private final ConsoleCommandSender consoleSender;
    private final CommandMap commandMap = new CommandMap();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Consumer<String[]>> consoleLines = new HashMap<>();

    public Server(File dataRoot, PrintStream out) {
        this.dataRoot = dataRoot;
        this.out = out;
        pluginManager = new PluginManager(out);
        scheduler = new BukkitScheduler(out);
        consoleSender = new ConsoleCommandSender(out);
    }

    public File getDataRoot() {
        return dataRoot;
    }

    public PrintStream getOut() {
        return out;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return consoleSender;
    }

    public CommandMap getCommandMap() {
        return commandMap;
    }

    /** The online player of that name (any case), or null. */
    public synchronized Player getPlayer(String name) {
        // Only a name equal to the given one, ignoring case, is found here; Bukkit's getPlayer
        // also falls back to an online player whose name starts with it.
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    public synchronized Collection<Player> getOnlinePlayers() {
        // Gives a snapshot copy, where Bukkit gives an unmodifiable view of the online players.
        return List.copyOf(players.values());
    }

    public synchronized void addPlayer(Player player) {
        players.put(player.getName().toLowerCase(Locale.ROOT), player);
    }

    public synchronized void removePlayer(Player player) {
        players.remove(player.getName().toLowerCase(Locale.ROOT));
    }

    /** Adds a console line starting with [word]; the handler gets the words after it. */
    public void addConsoleLine(String word, Consumer<String[]> handler) {
        consoleLines.put(word, handler);
    }

    public Consumer<String[]> getConsoleLine(String word) {
        return consoleLines.get(word);
    }
}
