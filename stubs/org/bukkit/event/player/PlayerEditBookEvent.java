// Stand-in for the Bukkit API of the Minecraft server: a player writes a book.
package org.bukkit.event.player;

import java.util.List;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerEditBookEvent extends PlayerEvent implements Cancellable {
    private final List<String> pages;

    public PlayerEditBookEvent(Player player, List<String> pages) {
        super(player);
        this.pages = pages;
    }

    public List<String> getPages() {
        return pages;
    }
}
