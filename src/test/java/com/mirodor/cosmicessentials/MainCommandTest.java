/*
 * Checks /cosmicessentials. Help lists the commands only to a sender with the permission. Reload
 * rereads config.yml from disk and checks its arguments and permission. Give puts configured name
 * tags into a named online player's inventory and tells both sides, refusing an unknown player and
 * a wrong number of arguments.
 */
package com.mirodor.cosmicessentials;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainCommandTest {

	@TempDir
	Path dir;

	@Test
	void helpListsTheCommandsToThoseWithItsPermission() {
		String out = ConsoleRun.run(dir, "join Steve op", "join Alex", "cmd Steve cosmicessentials help",
				"cmd Alex cosmicessentials");
		assertTrue(out.contains("""
				[Steve] CosmicEssentials by ExampleDev
				[Steve] /cosmicessentials reload - Reload Config
				[Steve] /cosmicessentials give <player> <ItemID> <amount> - Give a player a plugin item.
				[Steve] /flyparticles toggle - Toggles the fly particles.
				[Steve] /xpmultiplier <multiplier> <duration> - Sets an XP multiplier on the server in seconds."""), out);
		assertFalse(out.contains("[Alex]  "), out);
	}

	@Test
	void reloadAppliesTheEditedConfig() throws Exception {
		// The same server stays up across the file edit, so only the reload can bring the change
		// in.
		ConsoleRun server = new ConsoleRun(dir, true).lines("join Steve op", "join Alex");
		Path config = dir.resolve("plugins/CosmicEssentials/config.yml");
		// Turns the fly particles switch off in the data folder's config.yml. The last toggle then
		// reports it disabled, which shows the reload read the file.
		Files.writeString(config, Files.readString(config).replace("Enable-Fly-Particles: true", "Enable-Fly-Particles: false"));
		// Reload with an extra word gets the usage line, Alex without permission is refused, and
		// only the plain reload by the op succeeds.
		String out = server.lines("cmd Steve cosmicessentials reload now", "cmd Alex cosmicessentials reload",
				"cmd Steve cosmicessentials reload", "cmd Steve flyparticles toggle").stop();
		assertTrue(out.contains("""
				[Steve] Usage: /cosmicessentials reload
				[Alex] You do not have permission to do that.
				[Steve] CosmicEssentials config reloaded.
				[Steve] Fly Particles is currently disabled in config."""), out);
	}

	@Test
	void giveHandsOutConfiguredNameTags() {
		// The lower-case alex must still find Alex, since the server looks players up ignoring
		// case. Item ID 1 is the name tag and 3 is the amount.
		String out = ConsoleRun.run(dir, "join Steve op", "join Alex", "cmd Steve cosmicessentials give alex 1 3",
				"inv Alex");
		assertTrue(out.contains("""
				[Steve] <!> You gave Alex 3x ItemNameTag(s)
				[Alex] <!> You were given 3x ItemNameTag(s) from Steve
				Alex slot 0: NAME_TAG x3 named Item Name Tag lore [Right click, then type the new name, of the item in your hand.]"""),
				out);
	}

	@Test
	void giveRefusesAnUnknownPlayerAndAWrongArgumentCount() {
		// Bob never joined, so that give fails. The second give lacks the amount and gets the
		// usage with the item ID list. No tag may be handed out by either.
		String out = ConsoleRun.run(dir, "join Steve op", "cmd Steve cosmicessentials give Bob 1 2",
				"cmd Steve cosmicessentials give Steve 1");
		assertTrue(out.contains("[Steve] Bob is not online."), out);
		assertTrue(out.contains("""
				[Steve] Usage: /cosmicessentials give <player> <itemID> <amount>
				[Steve] List of Item IDs:
				[Steve] 1: ItemNameTag"""), out);
		assertFalse(out.contains("NAME_TAG"), out);
	}
}
