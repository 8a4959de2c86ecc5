// Stand-in for the Bukkit API of the Minecraft server: an entity in the world.
package org.bukkit.entity;

import java.util.UUID;

public class Entity {
    private final String name;
    private final UUID uniqueId = UUID.randomUUID();

    public Entity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }
}
