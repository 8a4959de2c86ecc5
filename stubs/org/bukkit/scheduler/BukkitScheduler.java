// Stand-in for the Bukkit API of the Minecraft server: the scheduler (ticks, sync tasks, one async worker).
package org.bukkit.scheduler;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final PrintStream out;
    private final List<BukkitTask> tasks = new ArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Server async worker");
        thread.setDaemon(true);
        return thread;
    });
    private long tick;

    public BukkitScheduler(PrintStream out) {
        this.out = out;
    }

    /** Runs the task `delay` ticks from now. */
    public synchronized BukkitTask runTask(Plugin plugin, Runnable task, long delay, boolean async) {
        BukkitTask scheduled = new BukkitTask(task, tick + Math.max(delay, 0), async);
        tasks.add(scheduled);
        return scheduled;
    }

    /**
     * Advances the ticks and runs the due tasks (sync ones here, async ones on the worker, waited for) until
     * no task is pending.
     */
    public void runUntilIdle() {
        while (true) {
            List<BukkitTask> due = new ArrayList<>();
            synchronized (this) {
                if (tasks.isEmpty()) return;
                tick = Math.max(tick, tasks.stream().mapToLong(t -> t.next).min().getAsLong());
                for (BukkitTask t : List.copyOf(tasks)) {
                    if (t.next > tick) continue;
                    due.add(t);
                    tasks.remove(t);
                }
            }
            for (BukkitTask t : due) {
                if (t.async) worker.execute(() -> run(t));
                else run(t);
            }
            // Async tasks share one worker thread, and each round blocks until they finish; Bukkit
            // runs them on a pool without holding up ticks.
            CompletableFuture.runAsync(() -> { }, worker).join();
        }
    }

    private void run(BukkitTask t) {
        try {
            t.task.run();
        } catch (Throwable e) {
            e.printStackTrace(out);
        }
    }
}
