// Stand-in for Bukkit's scheduler: tasks run on ticks, 20 a second, which pass only when the host runs them (stubs/, not the real API).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final Server server;
	private final Map<Integer, Task> tasks = new TreeMap<>();
	private int nextId = 1;
	private long tick;

	private static class Task {

		final JavaPlugin plugin;
		final Runnable runnable;
		final long period;
		long due;

		Task(JavaPlugin plugin, Runnable runnable, long due, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}

	public BukkitScheduler(Server server) {
		this.server = server;
	}

	/** Runs once, delay ticks from now (at the next tick at the soonest). */
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, delay, 0);
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, delay, Math.max(1, period));
	}

	private int schedule(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(nextId, new Task(plugin, task, tick + Math.max(1, delay), period));
		return nextId++;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	/** One tick: runs the tasks due, in the order they were scheduled; a disabled plug-in's tasks are dropped. */
	public void tick() {
		tick++;
		for (Integer id : new ArrayList<>(tasks.keySet())) {
			Task task = tasks.get(id);
			if (task == null || task.due > tick) {
				continue;
			}
			if (task.period > 0 && task.plugin.isEnabled()) {
				task.due += task.period;
			} else {
				tasks.remove(id);
			}
			if (task.plugin.isEnabled()) {
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					server.print("Task #" + id + " of " + task.plugin.getName() + " threw " + e);
				}
			}
		}
		server.flush();
	}
}
