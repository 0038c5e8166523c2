/*
 * Cancels a piston push when a column of at least Max-Sand-Stacking sand or gravel blocks stands
 * directly above the first pushed block.
 */
package com.mirodor.cosmicessentials.listeners;

import com.mirodor.cosmicessentials.Main;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPistonExtendEvent;

public class SandStackingListener implements Listener {
	
	@EventHandler
	public void onPistonPullOut(BlockPistonExtendEvent event) {
		
		// A missing or non-boolean switch is set to true in the loaded config, so the limit is on
		// by default.
		if (!Main.instance.getConfig().isBoolean("Enable-Stacking-Limitation"))
			Main.instance.getConfig().set("Enable-Stacking-Limitation", true);		
		if (Main.instance.getConfig().getBoolean("Enable-Stacking-Limitation")) {
			if (event.getBlocks().size() > 0) {
				Location loc = event.getBlocks().get(0).getLocation().clone();

				// Walks up the column above the first pushed block
				for (int i = 0; i < Main.instance.getConfig().getInt("Max-Sand-Stacking") + 1; i++) {
					loc.add(0, 1, 0);
					if (loc.getWorld().getBlockAt(loc).getType() == Material.SAND || loc.getWorld().getBlockAt(loc).getType() == Material.GRAVEL) {
						if (i == Main.instance.getConfig().getInt("Max-Sand-Stacking") - 1)
							event.setCancelled(true);
					} else
						return;
				}

			}
		} 
	}
}
