// Stand-in for Bukkit's BlockState: a snapshot of a block, of which the plug-in reads only spawners (stubs/, not the real API).
package org.bukkit.block;

public class BlockState {
}
