package com.mirodor.cosmicessentials;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XpTest {

	@TempDir
	Path dir;

	@Test
	void aWithdrawnBottleGivesExactlyItsAmountWhenThrown() {
		String out = ConsoleRun.run(dir, "join Alex", "xp Alex 5", "cmd Alex xpbottle 50", "inv Alex",
				"click Alex RIGHT_CLICK_AIR", "cmd Alex xpbottle", "cmd Alex xpbottle ten");
		assertTrue(out.contains("Alex slot 0: EXP_BOTTLE x1 lore [Withdrawn by: Alex, XP: 50]"), out);
		assertTrue(out.contains("Alex threw EXP_BOTTLE\nAlex has 55 XP"), out);
		assertTrue(out.contains("[Alex] Usage: /xpbottle <amount>\n[Alex] The amount has to be in numbers"), out);
	}
}
