// Stand-in for Bukkit's ChatColor: hands on to bungeecord-chat's ChatColor (stubs/, not the real API).
package org.bukkit;

public final class ChatColor {

	public static final net.md_5.bungee.api.ChatColor DARK_RED = net.md_5.bungee.api.ChatColor.DARK_RED;
	public static final net.md_5.bungee.api.ChatColor WHITE = net.md_5.bungee.api.ChatColor.WHITE;

	private ChatColor() {
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, text);
	}
}
