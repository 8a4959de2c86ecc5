// Stand-in for the Bukkit API of the Minecraft server: a human entity.
package org.bukkit.entity;

public class HumanEntity extends LivingEntity {
    public HumanEntity(String name) {
        super(name);
    }
}
