// Stand-in for the Bukkit API of the Minecraft server: the installed plugins and the event handlers.
package org.bukkit.plugin;

import java.io.PrintStream;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;

public class PluginManager {
    private record Handler(Class<? extends Event> type, EventPriority priority, Plugin plugin, Consumer<Event> action) {
    }

    private final PrintStream out;
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();
    private final List<Plugin> plugins = new CopyOnWriteArrayList<>();

    public PluginManager(PrintStream out) {
        this.out = out;
    }

    public void registerEvent(Class<? extends Event> type, EventPriority priority, Plugin plugin, Consumer<Event> handler) {
        handlers.add(new Handler(type, priority, plugin, handler));
    }

    /** Calls every handler of the event's type, lowest priority first; a failing handler is printed. */
    public void callEvent(Event event) {
        // Handlers run here even when their plugin is disabled, and a cancelled event still
        // reaches every handler; Bukkit skips disabled plugins' handlers, and cancelled events for
        // handlers that ignore them.
        handlers.stream().filter(h -> h.type.isInstance(event)).sorted(Comparator.comparing(Handler::priority)).forEach(h -> {
            try {
                h.action.accept(event);
            } catch (Throwable e) {
                out.println("Could not pass " + event.getClass().getSimpleName() + " to " + h.plugin.getName());
                e.printStackTrace(out);
            }
        });
    }

    public void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
    }

    public boolean isPluginEnabled(String name) {
        Plugin plugin = getPlugin(name);
        return plugin != null && plugin.isEnabled();
    }
}
