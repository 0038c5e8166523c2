// Stand-in for Bukkit's BlockState: a snapshot of a block (stubs/, not the real API).
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {

	private final Material type;

	public BlockState(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}
}
