// Stand-in for the Bukkit API of the Minecraft server: an online player (offline-mode UUID).
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player extends HumanEntity implements CommandSender {
    private final UUID uniqueId;
    private final Set<String> permissions = ConcurrentHashMap.newKeySet();
    private final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean op;
    private volatile Inventory openInventory;

    public Player(String name) {
        super(name);
        uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** An op has every permission, another player those added. */
    @Override
    public boolean hasPermission(String permission) {
        // Here an op passes every check; in Bukkit, ops are denied a permission that defaults to
        // or is set false.
        return op || permissions.contains(permission);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    /** Prints `[name] text` to the server out and keeps the text, colour codes stripped. */
    @Override
    public void sendMessage(String message) {
        String text = message.replaceAll("§.", "");
        messages.add(text);
        Bukkit.getServer().getOut().println("[" + getName() + "] " + text);
    }

    /** The messages this player was sent, colour codes stripped. */
    public List<String> getMessages() {
        return messages;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    /** Fires InventoryCloseEvent for the open inventory, then closes it (unless a handler opened another). */
    public void closeInventory() {
        Inventory inventory = openInventory;
        if (inventory == null) return;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, inventory));
        if (openInventory == inventory) openInventory = null;
    }
}
