/*
 * Checks the one-time rescue from a deadly fall. The first fall that would kill is cancelled with
 * a warning and leaves health at 0.5, while the next deadly fall kills. A short fall, or a player
 * with the bypass permission, takes normal damage.
 */
package com.mirodor.cosmicessentials;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SecondChanceFallTest {

	@TempDir
	Path dir;

	@Test
	void theFirstDeadlyFallIsSurvivedAndTheNextHurts() {
		// The other test shows a 22-block fall leaving 1.0 health, so 23 blocks is the shortest
		// deadly fall here.
		String out = ConsoleRun.run(dir, "join Alex", "fall Alex 23", "fall Alex 30");
		assertTrue(out.contains("""
				[Alex] That fall should have killed you. You have one more chance.
				damage cancelled
				Alex health 0.5
				Alex health 0.0"""), out);
	}

	@Test
	void aShortFallOrTheBypassTakesNormalDamage() {
		String out = ConsoleRun.run(dir, "join Alex", "join Bob", "perm Bob cosmicessentials.cosmicfall.bypass",
				"fall Alex 22", "fall Bob 30");
		assertTrue(out.contains("Alex health 1.0\nBob health 0.0"), out);
		assertFalse(out.contains("one more chance"), out);
	}
}
