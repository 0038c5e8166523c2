// Stand-in for Bukkit's PluginManager: plug-ins by name, enabling and disabling, and events to listeners (stubs/, not the real API).
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Server server;
	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	private static class Handler {

		final JavaPlugin plugin;
		final Listener listener;
		final Method method;

		Handler(JavaPlugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}

	public PluginManager(Server server) {
		this.server = server;
	}

	public void addPlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void enablePlugins() {
		for (Plugin plugin : new ArrayList<>(plugins.values())) {
			if (plugin instanceof JavaPlugin) {
				JavaPlugin javaPlugin = (JavaPlugin) plugin;
				try {
					javaPlugin.setEnabled(true);
				} catch (RuntimeException | LinkageError e) {
					server.print("Error occurred while enabling " + javaPlugin.getName() + ": " + e);
					disablePlugin(javaPlugin);
				}
				server.print(javaPlugin.getName() + " v" + javaPlugin.getDescription().getVersion()
						+ (javaPlugin.isEnabled() ? " enabled" : " disabled"));
			}
		}
	}

	/** Calls onDisable; the plug-in's listeners, commands and tasks then do nothing. */
	public void disablePlugin(JavaPlugin plugin) {
		try {
			plugin.setEnabled(false);
		} catch (RuntimeException | LinkageError e) {
			server.print("Error occurred while disabling " + plugin.getName() + ": " + e);
		}
	}

	public void disablePlugins() {
		List<Plugin> all = new ArrayList<>(plugins.values());
		for (int i = all.size() - 1; i >= 0; i--) {
			if (all.get(i) instanceof JavaPlugin) {
				disablePlugin((JavaPlugin) all.get(i));
			}
		}
	}

	/**
	 * Bukkit throws when the plugin is not enabled and also registers non-public handler methods;
	 * this stub accepts a disabled plugin and takes only public methods, from getMethods.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			// A marked method with another parameter list is skipped silently here, where Bukkit
			// logs an error for it.
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
		handlers.sort(Comparator.comparing(handler -> handler.method.getAnnotation(EventHandler.class).priority()));
	}

	/**
	 * Hands the event to each enabled plug-in's handlers for its type, by priority and then in the order they were
	 * registered; a handler that ignores cancelled events is passed over once the event is cancelled.
	 */
	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<>(handlers)) {
			if (handler.plugin.isEnabled() && handler.method.getParameterTypes()[0].isInstance(event)
					&& !(event.isCancelled() && handler.method.getAnnotation(EventHandler.class).ignoreCancelled())) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					server.print("Could not pass event " + event.getClass().getSimpleName() + " to "
							+ handler.plugin.getName() + ": " + e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
