// Stand-in for the Bukkit API of the Minecraft server: what owns an inventory (e.g. a menu).
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
