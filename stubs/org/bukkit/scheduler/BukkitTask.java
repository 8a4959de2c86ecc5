// Stand-in for the Bukkit API of the Minecraft server: a scheduled task.
package org.bukkit.scheduler;

/**
 * Cannot be cancelled here, unlike Bukkit's task.
 */
public class BukkitTask {
    final Runnable task;
    final long next;
    final boolean async;

    BukkitTask(Runnable task, long next, boolean async) {
        this.task = task;
        this.next = next;
        this.async = async;
    }
}
