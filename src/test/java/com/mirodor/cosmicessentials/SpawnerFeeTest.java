/*
 * Checks the fee for breaking a mob spawner through the Vault economy. The fee is taken and the
 * new balance shown. A break that another plug-in cancels, or one the player cannot pay for, costs
 * nothing. Other blocks, and players with the bypass permission, break for free.
 */
package com.mirodor.cosmicessentials;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpawnerFeeTest {

	@TempDir
	Path dir;

	@Test
	void breakingASpawnerCostsItsTypesFee() {
		// A PIG_ZOMBIE spawner costs 500 and is named PigZombie in the message; 600 less 500
		// leaves 100.
		String out = ConsoleRun.run(dir, "join Bob", "money Bob 600", "spawner 5 64 5 PIG_ZOMBIE", "break Bob 5 64 5");
		assertTrue(out.contains("""
				[Bob] You paid 500.0 for mining a PigZombie spawner. Your balance: 100.0
				Bob broke MOB_SPAWNER at 5.00 64.00 5.00"""), out);
	}

	@Test
	void aBreakThatAnotherPluginCancelsCostsNothing() {
		ConsoleRun run = new ConsoleRun(dir, true).lines("join Bob", "money Bob 600", "spawner 5 64 5 ZOMBIE");
		// The denied break must cost nothing, so the fee is paid only on the allowed second break,
		// again 600 less 500.
		String out = run.deny(true).lines("break Bob 5 64 5").deny(false).lines("break Bob 5 64 5").stop();
		assertTrue(out.contains("""
				break cancelled
				[Bob] You paid 500.0 for mining a Zombie spawner. Your balance: 100.0
				Bob broke MOB_SPAWNER"""), out);
	}

	@Test
	void tooPoorCancelsTheBreakWhileTheBypassAndOtherBlocksAreFree() {
		// 499 is one short of the 500 Zombie fee, so Bob's spawner break is refused. His stone
		// break goes through, and so does Alex's bypassed break even though Alex has no balance
		// set.
		String out = ConsoleRun.run(dir, "join Bob", "join Alex", "money Bob 499", "spawner 5 64 5 ZOMBIE",
				"break Bob 5 64 5", "block 6 64 6 STONE", "break Bob 6 64 6", "perm Alex cosmicessentials.spawnerfee.bypass",
				"break Alex 5 64 5");
		assertTrue(out.contains("""
				[Bob] You cannot afford to mine this Zombie spawner.
				break cancelled
				Bob broke STONE at 6.00 64.00 6.00
				Alex broke MOB_SPAWNER at 5.00 64.00 5.00"""), out);
	}
}
