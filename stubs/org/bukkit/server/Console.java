// Stand-in for the Minecraft server and its console: starts the server, loads the plugins and runs console lines
// that play the players' part.
package org.bukkit.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Builds a fresh server and loads the plugins, then turns each console line into the event,
 * command or tab completion that a player's action would cause, draining the scheduler after each
 * line.
 */
public class Console {
    /** The partner plugins' stand-ins: name and main class. */
    private static final String[][] PARTNERS = {
            {"Chemdah", "ink.ptms.chemdah.Chemdah"},
            {"BattlePass", "io.github.battlepass.BattlePlugin"},
            {"FancyWaystones", "thito.fancywaystones.FancyWaystones"}};

    private final Server server;
    private final Set<String> without;
    private final PrintStream out;
    private final List<JavaPlugin> plugins = new ArrayList<>();

    /** A new server on that folder (replacing any earlier one); partner plugins named in [without] are left out. */
    public Console(File serverFolder, Set<String> without, PrintStream out) {
        server = new Server(serverFolder, out);
        Bukkit.setServer(server);
        this.without = without;
        this.out = out;
        server.addConsoleLine("join", a -> {
            if (a.length == 0 || server.getPlayer(a[0]) != null) {
                out.println("Cannot join: " + String.join(" ", a));
                return;
            }
            Player player = new Player(a[0]);
            player.setOp(a.length > 1 && a[1].equals("op"));
            server.addPlayer(player);
            call(new PlayerJoinEvent(player));
            out.println(player.getName() + " joined the game");
        });
        player("quit", (p, rest) -> {
            call(new PlayerQuitEvent(p));
            p.closeInventory();
            server.removePlayer(p);
            out.println(p.getName() + " left the game");
        });
        player("perm", (p, rest) -> p.addPermission(rest));
        player("pickup", (p, rest) -> {
            String[] parts = rest.split("\\|");
            ItemStack item = new ItemStack(Material.PAPER);
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(parts[0]);
            if (parts.length > 1) meta.setLore(Arrays.asList(parts).subList(1, parts.length));
            item.setItemMeta(meta);
            call(new EntityPickupItemEvent(p, new Item(item)));
        });
        player("kill", (p, rest) -> {
            LivingEntity entity = new LivingEntity(rest);
            entity.setKiller(p);
            call(new EntityDeathEvent(entity));
        });
        player("menu", (p, rest) -> {
            Inventory inventory = open(p);
            if (inventory == null) return;
            out.println(strip(inventory.getTitle()));
            for (int slot = 0; slot < inventory.getSize(); slot++) {
                ItemStack item = inventory.getItem(slot);
                if (item == null || item.getType() == Material.AIR) continue;
                StringBuilder text = new StringBuilder(slot + ": " + item.getType());
                ItemMeta meta = item.getItemMeta();
                if (meta.hasDisplayName()) text.append(' ').append(meta.getDisplayName());
                if (meta.hasLore()) meta.getLore().forEach(line -> text.append(" | ").append(line));
                out.println(strip(text.toString()));
            }
        });
        player("click", (p, rest) -> {
            Inventory inventory = open(p);
            if (inventory != null) call(new InventoryClickEvent(p, inventory, Integer.parseInt(rest.trim())));
        });
        // The chat event is fired here on the thread that runs the console line, whereas a real
        // server fires it for player chat off the main thread.
        player("chat", (p, rest) -> {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(p, rest);
            call(event);
            if (!event.isCancelled()) out.println("<" + p.getName() + "> " + rest);
        });
        player("sign", (p, rest) -> call(new SignChangeEvent(p, rest.split("\\|"))));
        player("book", (p, rest) -> call(new PlayerEditBookEvent(p, Arrays.asList(rest.split("\\|")))));
        server.addConsoleLine("tab", a -> {
            CommandSender sender = sender(a, true);
            if (sender == null) return;
            List<String> completions = server.getCommandMap().tabComplete(sender, rest(a).replaceFirst("^/", ""));
            out.println(completions.isEmpty() ? "No completions" : String.join(", ", completions));
        });
    }

    public Server getServer() {
        return server;
    }

    /** Loads the partner plugins (minus those left out), then the plugin of plugin.yml; loads and enables all. */
    public void start() throws Exception {
        // Partner plugins load before the plugin of plugin.yml, in this fixed order; a real server
        // orders loading by the depend and softdepend entries.
        for (String[] partner : PARTNERS) {
            if (!without.contains(partner[0])) load(new PluginDescriptionFile(partner[0], "stub", partner[1]));
        }
        try (InputStream pluginYml = Console.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            load(new PluginDescriptionFile(pluginYml));
        }
        plugins.forEach(JavaPlugin::onLoad);
        plugins.forEach(p -> p.setEnabled(true));
        server.getScheduler().runUntilIdle();
    }

    private void load(PluginDescriptionFile description) throws ReflectiveOperationException {
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
        plugin.init(server, description, new File(server.getDataRoot(), "plugins/" + description.getName()));
        server.getPluginManager().addPlugin(plugin);
        plugins.add(plugin);
    }

    /** Runs one console line, then the scheduler until idle; false after `stop`. */
    public boolean line(String line) {
        String[] words = line.split(" ", -1);
        if (words[0].equals("stop")) {
            for (int i = plugins.size() - 1; i >= 0; i--) plugins.get(i).setEnabled(false);
            return false;
        }
        Consumer<String[]> handler = server.getConsoleLine(words[0]);
        if (handler != null) {
            handler.accept(Arrays.copyOfRange(words, 1, words.length));
        } else if (words.length > 1 && words[1].startsWith("/")) {
            CommandSender sender = sender(words, true);
            if (sender != null) server.getCommandMap().dispatch(sender, line.substring(words[0].length() + 2));
        } else if (!line.isBlank()) {
            out.println("Unknown line: " + line);
        }
        // Scheduled tasks run only when the scheduler is drained here, jumping straight over any
        // delay, while a real server runs them tick by tick in real time.
        server.getScheduler().runUntilIdle();
        return true;
    }

    /** Adds a console line `<word> <player> <rest>`. */
    private void player(String word, BiConsumer<Player, String> action) {
        server.addConsoleLine(word, a -> {
            Player player = (Player) sender(a, false);
            if (player != null) action.accept(player, rest(a));
        });
    }

    /** The player (or the console when allowed) named by the first word; says so when there is none. */
    private CommandSender sender(String[] words, boolean console) {
        String name = words.length > 0 ? words[0] : "";
        CommandSender sender = console && name.equals("console") ? server.getConsoleSender() : server.getPlayer(name);
        if (sender == null) out.println("Unknown player: " + name);
        return sender;
    }

    /** The player's open inventory; says so when there is none. */
    private Inventory open(Player player) {
        Inventory inventory = player.getOpenInventory();
        if (inventory == null) out.println(player.getName() + " has no open inventory");
        return inventory;
    }

    private static String rest(String[] words) {
        return String.join(" ", Arrays.copyOfRange(words, 1, words.length));
    }

    private static String strip(String text) {
        return text.replaceAll("§.", "");
    }

    private void call(Event event) {
        server.getPluginManager().callEvent(event);
    }

    /** `java -jar <jar> <server folder> [--without A,B]`: runs the lines of standard input until `stop` or its end. */
    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("Usage: java -jar <jar> <server folder> [--without Plugin,Plugin]");
            System.exit(2);
        }
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Set<String> without = args.length > 2 && args[1].equals("--without") ? Set.of(args[2].split(",")) : Set.of();
        Console console = new Console(new File(args[0]), without, out);
        console.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        while (true) {
            String line = in.readLine();
            try {
                if (!console.line(line == null ? "stop" : line)) break;
            } catch (Exception e) {
                e.printStackTrace(out);
                if (line == null) break;
            }
        }
        System.exit(0);
    }
}
