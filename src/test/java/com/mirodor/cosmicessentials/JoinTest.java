/*
 * Checks the join greetings. On a first join the player gets the first-time message, HEART
 * particles and the LEVEL_UP sound, on top of the welcome-back message, FLAME and ORB_PICKUP. On
 * the second join he gets only the latter three.
 */
package com.mirodor.cosmicessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JoinTest {

	@TempDir
	Path dir;

	@Test
	void firstJoinAddsTheFirstTimeGreetingRingsAndSoundToTheRegularOnes() {
		String out = ConsoleRun.run(dir, "join Newbie", "wait 1", "quit Newbie", "join Newbie", "wait 1");
		assertEquals(String.join("\n",
				"Newbie joined",
				"[Newbie] Welcome to the server for the first time, Newbie!",
				"[Newbie] Welcome back, Newbie.",
				"effect HEART at 0.70 65.62 0.00 (x150)",
				"effect FLAME at 0.70 65.62 0.00 (x150)",
				"[Newbie] sound LEVEL_UP",
				"[Newbie] sound ORB_PICKUP",
				"Newbie left",
				"Newbie joined",
				"[Newbie] Welcome back, Newbie.",
				"effect FLAME at 0.70 65.62 0.00 (x150)",
				"[Newbie] sound ORB_PICKUP"), between(out, "Newbie joined", "[CosmicEssentials] Disabled"));
	}

	/**
	 * Returns the text from the first occurrence of from up to the first occurrence of to,
	 * trimmed. If either is absent, indexOf gives -1 and substring throws.
	 */
	static String between(String out, String from, String to) {
		return out.substring(out.indexOf(from), out.indexOf(to)).strip();
	}
}
