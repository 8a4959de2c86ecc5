// Stand-in for the Bukkit API of the Minecraft server: a scheduled task.
package org.bukkit.scheduler;

public class BukkitTask {
    final Runnable task;
    final long period;
    final boolean async;
    long next;
    private volatile boolean cancelled;

    BukkitTask(Runnable task, long next, long period, boolean async) {
        this.task = task;
        this.next = next;
        this.period = period;
        this.async = async;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
