/*
 * Checks that /flyparticles toggle switches a player's trail off and on, and that a flying player
 * leaves a CLOUD effect when he moves unless he has switched it off.
 */
package com.mirodor.cosmicessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FlyParticlesTest {

	@TempDir
	Path dir;

	@Test
	void toggleSwitchesAPlayersParticlesOffAndOn() {
		String out = ConsoleRun.run(dir, "join Steve op", "cmd Steve flyparticles", "cmd Steve flyparticles toggle",
				"cmd Steve flyparticles toggle");
		assertTrue(out.contains("""
				[Steve] Usage: /flyparticles toggle
				[Steve] Your fly particles are now off.
				[Steve] Your fly particles are now on."""), out);
	}

	@Test
	void aFlyingPlayerLeavesParticlesUnlessToggledOff() {
		String out = ConsoleRun.run(dir, "join Steve op", "move Steve 1 64 0", "fly Steve on", "move Steve 2 64 0",
				"cmd Steve flyparticles toggle", "move Steve 3 64 0");
		// Splitting with limit -1 keeps the trailing empty piece, so the piece count minus one is
		// the number of CLOUD lines. The count must be exactly one: the move to x=2 while flying
		// shows it at the old spot, x=1. The move before flight and the move after the toggle show
		// none.
		assertEquals(1, out.split("effect CLOUD", -1).length - 1, out);
		assertTrue(out.contains("effect CLOUD at 1.00 64.00 0.00"), out);
	}
}
