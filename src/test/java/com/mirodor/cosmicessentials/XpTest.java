/*
 * Checks the XP features. /xpmultiplier multiplies picked-up XP for a number of seconds and
 * announces start, change and expiry to the sender and by broadcast. It refuses bad input and
 * survives a restart, keeping the seconds left in data.yml. /xpbottle puts the given amount of a
 * player's XP into a bottle that gives exactly that amount back when thrown.
 */
package com.mirodor.cosmicessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XpTest {

	@TempDir
	Path dir;

	@Test
	void aMultiplierIsAnnouncedChangedAndExpires() {
		// Each announcement shows twice, once to Steve and once on the console, since the server's
		// broadcast goes to both. The second command replaces the first, so x4 runs for a fresh 10
		// seconds. At 9 seconds 1 XP becomes 4; a second later the multiplier has expired, so the
		// next 1 XP adds plain, making 5.
		String out = ConsoleRun.run(dir, "join Steve op", "cmd Steve xpmultiplier 3 10", "cmd Steve xpmultiplier 4 10",
				"wait 9", "xp Steve 1", "wait 1", "xp Steve 1");
		assertTrue(out.contains("""
				[Steve] An XP multiplier of x3 is now active for 10 seconds!
				An XP multiplier of x3 is now active for 10 seconds!
				[Steve] The XP multiplier is now x4 for 10 seconds!
				The XP multiplier is now x4 for 10 seconds!"""), out);
		assertTrue(out.contains("""
				Steve has 4 XP
				[Steve] The XP multiplier has expired.
				The XP multiplier has expired.
				Steve has 5 XP"""), out);
	}

	@Test
	void pickedUpXpIsMultipliedWhileAMultiplierRuns() {
		// 7 XP at x2 gives 14. After 6 seconds the 5-second multiplier is over, so the next 7 adds
		// plain, making 21.
		String out = ConsoleRun.run(dir, "join Steve op", "cmd Steve xpmultiplier 2 5", "xp Steve 7", "wait 6",
				"xp Steve 7");
		assertTrue(out.contains("Steve has 14 XP"), out);
		assertTrue(out.contains("Steve has 21 XP"), out);
	}

	@Test
	void badMultiplierInputIsRefused() {
		// The bad lines are refused in order: one argument, a word, a multiplier of 1, a duration
		// of 0 and three arguments. The final 7 XP staying 7 shows no multiplier started.
		String out = ConsoleRun.run(dir, "join Steve op", "cmd Steve xpmultiplier 2", "cmd Steve xpmultiplier two 5",
				"cmd Steve xpmultiplier 1 5", "cmd Steve xpmultiplier 2 0", "cmd Steve xpmultiplier 2 5 6", "xp Steve 7");
		assertTrue(out.contains("""
				[Steve] Usage: /xpmultiplier <multiplier> <duration>
				[Steve] The multiplier and the duration have to be whole numbers.
				[Steve] /xpmultiplier <multiplier> <duration in seconds>
				[Steve] The multiplier has to be 2 or more, and the duration 1 or more.
				[Steve] The multiplier has to be 2 or more, and the duration 1 or more.
				[Steve] Too many arguments. Usage: /xpmultiplier <multiplier> <duration>
				Steve has 7 XP"""), out);
	}

	@Test
	void aRunningMultiplierIsKeptOverARestartAndExpiresOnTime() throws Exception {
		// The first run stops 10 seconds into a 100-second x3, so data.yml keeps x3 and 90
		// seconds.
		ConsoleRun.run(dir, "join Steve op", "cmd Steve xpmultiplier 3 100", "wait 10");
		Path data = dir.resolve("plugins/CosmicEssentials/data.yml");
		assertEquals("XP-Multiplier: 3\nXP-Timer: 90\n", Files.readString(data));
		// The second run resumes without any command: 5 XP gives 15, and after 40 more seconds 50
		// are saved.
		assertTrue(ConsoleRun.run(dir, "join Steve", "xp Steve 5", "wait 40").contains("Steve has 15 XP"));
		assertEquals("XP-Multiplier: 3\nXP-Timer: 50\n", Files.readString(data));
		// The third run resumes at 50 seconds. 5 XP gives 15, and 49 seconds later another 5 makes
		// 30. After the 50th second it expires, so the last 5 adds plain, making 35.
		String out = ConsoleRun.run(dir, "join Steve", "xp Steve 5", "wait 49", "xp Steve 5", "wait 1", "xp Steve 5");
		assertTrue(out.contains("Steve has 15 XP"), out);
		assertTrue(out.contains("""
				Steve has 30 XP
				[Steve] The XP multiplier has expired.
				The XP multiplier has expired.
				Steve has 35 XP"""), out);
	}

	@Test
	void aCommandReplacesAResumedMultiplier() {
		// Leaves a saved x3 with 90 seconds left for the next run.
		ConsoleRun.run(dir, "join Steve op", "cmd Steve xpmultiplier 3 100", "wait 10");
		// The command is reported as a change, not a new start, and its x2 turns 5 XP into 10.
		// Across 90 seconds the expiry appears twice, to Steve and on the console, which is a
		// single expiry, so the resumed x3 does not expire again on its own.
		String out = ConsoleRun.run(dir, "join Steve op", "cmd Steve xpmultiplier 2 5", "xp Steve 5", "wait 90");
		assertTrue(out.contains("""
				[Steve] The XP multiplier is now x2 for 5 seconds!
				The XP multiplier is now x2 for 5 seconds!
				Steve has 10 XP"""), out);
		assertFalse(out.contains("now active"), out);
		assertEquals(2, out.split("The XP multiplier has expired.", -1).length - 1, out);
	}

	@Test
	void aWithdrawnBottleTakesItsAmountAndGivesExactlyThatWhenThrown() {
		// Alex has 55 XP and bottles 50; throwing the bottle brings him back to 55. After that, no
		// amount, a word, 56 (over his 55) and a negative amount are each refused.
		String out = ConsoleRun.run(dir, "join Alex", "xp Alex 55", "cmd Alex xpbottle 50", "inv Alex",
				"click Alex RIGHT_CLICK_AIR", "cmd Alex xpbottle", "cmd Alex xpbottle ten", "cmd Alex xpbottle 56",
				"cmd Alex xpbottle -5");
		assertTrue(out.contains("Alex slot 0: EXP_BOTTLE x1 lore [Withdrawn by: Alex, XP: 50]"), out);
		assertTrue(out.contains("Alex threw EXP_BOTTLE\nAlex has 55 XP"), out);
		assertTrue(out.contains("""
				[Alex] Usage: /xpbottle <amount>
				[Alex] The amount has to be in numbers
				[Alex] The amount has to be between 1 and your XP (55)
				[Alex] The amount has to be between 1 and your XP (55)"""), out);
	}
}
