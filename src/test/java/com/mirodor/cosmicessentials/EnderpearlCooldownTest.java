/*
 * Checks, through the console driver, that throwing an ender pearl starts a ten-second cooldown
 * for that player. A throw during the cooldown is cancelled with a message giving the time left,
 * and a notice says when the cooldown ends. Creative mode skips the cooldown. Each test starts a
 * fresh server in its own temporary folder and looks for a run of consecutive output lines.
 */
package com.mirodor.cosmicessentials;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnderpearlCooldownTest {

	@TempDir
	Path dir;

	@Test
	void aThrowDuringTheCooldownIsCancelledUntilItEnds() {
		// For the expected output, both throws must pass and the middle click, 3.5 seconds after
		// the first throw, must be cancelled. Alex starts with 16 pearls, so after two throws slot
		// 0 holds 14. The second throw comes 10 seconds after the first, just after the end
		// notice.
		String out = ConsoleRun.run(dir, "join Alex", "wait 1", "hold Alex ENDER_PEARL 16", "click Alex RIGHT_CLICK_AIR",
				"wait 3.5", "click Alex RIGHT_CLICK_BLOCK", "wait 6.5", "click Alex RIGHT_CLICK_AIR", "inv Alex");
		assertTrue(out.contains("""
				[Alex] Ender pearl cooldown started: 10 seconds.
				Alex threw ENDER_PEARL
				[Alex] You can throw another ender pearl in 7 seconds.
				click cancelled
				[Alex] You can throw ender pearls again.
				[Alex] Ender pearl cooldown started: 10 seconds.
				Alex threw ENDER_PEARL
				Alex slot 0: ENDER_PEARL x14"""), out);
	}

	@Test
	void eachPlayerHasHisOwnCooldown() {
		// Bob throws 4 seconds after Alex. Six seconds later Alex's cooldown has ended while Bob's
		// second throw is still refused, so each player's timer runs on its own.
		String out = ConsoleRun.run(dir, "join Alex", "join Bob", "hold Alex ENDER_PEARL", "hold Bob ENDER_PEARL 2",
				"click Alex RIGHT_CLICK_AIR", "wait 4", "click Bob RIGHT_CLICK_AIR", "wait 6", "click Bob RIGHT_CLICK_AIR");
		assertTrue(out.contains("""
				[Bob] Ender pearl cooldown started: 10 seconds.
				Bob threw ENDER_PEARL
				[Alex] You can throw ender pearls again.
				[Bob] You can throw another ender pearl in 5 seconds.
				click cancelled"""), out);
	}

	@Test
	void creativeModeHasNoCooldown() {
		String out = ConsoleRun.run(dir, "join Alex", "gamemode Alex CREATIVE", "hold Alex ENDER_PEARL",
				"click Alex RIGHT_CLICK_AIR", "click Alex RIGHT_CLICK_AIR");
		assertTrue(out.contains("Alex threw ENDER_PEARL\nAlex threw ENDER_PEARL"), out);
		assertFalse(out.contains("cooldown"), out);
	}
}
