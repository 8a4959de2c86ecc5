// Stand-in for the Bukkit API of the Minecraft server: the command map that runs and completes command lines.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommandMap {
    private final Map<String, Command> commands = new ConcurrentHashMap<>();

    /** Registers the command under its name and aliases, and each as `prefix:label`. */
    public void register(String fallbackPrefix, Command command) {
        List<String> labels = new ArrayList<>(command.getAliases());
        labels.add(0, command.getName());
        for (String label : labels) {
            label = label.toLowerCase(Locale.ROOT);
            commands.putIfAbsent(label, command);
            commands.put(fallbackPrefix.toLowerCase(Locale.ROOT) + ":" + label, command);
        }
    }

    public Command getCommand(String label) {
        return commands.get(label.toLowerCase(Locale.ROOT));
    }

    /** Runs a command line (without the slash); false when the command is unknown. */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = getCommand(words[0]);
        if (command == null) {
            // Bukkit's command map only returns false here; this stub also messages the sender.
            sender.sendMessage("Unknown command");
            return false;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    /** Completes the last word of a partial command line; a trailing space means an empty last word. */
    public List<String> tabComplete(CommandSender sender, String partialLine) {
        String[] words = partialLine.split(" ", -1);
        if (words.length == 1) {
            String start = words[0].toLowerCase(Locale.ROOT);
            return commands.entrySet().stream()
                    .filter(e -> e.getKey().startsWith(start) && !e.getKey().contains(":"))
                    .filter(e -> e.getValue().getPermission() == null || sender.hasPermission(e.getValue().getPermission()))
                    .map(Map.Entry::getKey).sorted().toList();
        }
        Command command = getCommand(words[0]);
        return command == null ? List.of() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
