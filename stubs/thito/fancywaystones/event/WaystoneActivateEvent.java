// Stand-in for FancyWaystones (partner plugin): fired when a player activates a waystone.
package thito.fancywaystones.event;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Built straight from a player and a name, so its player and waystone data carry nothing else.
 */
public class WaystoneActivateEvent extends Event {

    private final PlayerData playerData;

    private final WaystoneData waystoneData;

    public WaystoneActivateEvent(Player player, String waystoneName) {
        playerData = new PlayerData(player);
        waystoneData = new WaystoneData(waystoneName);
    }

    public PlayerData getPlayerData() {
        return playerData;
    }

    public WaystoneData getWaystoneData() {
        return waystoneData;
    }

    public static class PlayerData {

        private final Player player;

        PlayerData(Player player) {
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }
    }

    public static class WaystoneData {

        private final String name;

        WaystoneData(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
