/*
 * Checks starting and stopping the plug-in. A normal start reports it enabled, writes config.yml
 * and data.yml to its data folder, and logs a disable line at stop. Without Vault, or with a
 * config switch that is not a boolean, the plug-in disables itself, and the main command then
 * shows no help.
 */
package com.mirodor.cosmicessentials;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

	@TempDir
	Path dir;

	@Test
	void startsEnabledWithItsFilesAndStopsWithTheDisableLine() {
		// No lines: the server only starts and stops.
		String out = ConsoleRun.run(dir);
		assertTrue(out.contains("CosmicEssentials v1.0 enabled"), out);
		assertTrue(Files.exists(dir.resolve("plugins/CosmicEssentials/config.yml")));
		assertTrue(Files.exists(dir.resolve("plugins/CosmicEssentials/data.yml")));
		assertTrue(out.contains("[CosmicEssentials] Disabled version 1.0"), out);
	}

	@Test
	void withoutVaultItSaysWhyAndIsDisabled() {
		// The false second argument starts the server without Vault. Steve's command must then
		// produce no help header.
		String out = new ConsoleRun(dir, false).lines("join Steve op", "cmd Steve cosmicessentials").stop();
		assertTrue(out.contains("[CosmicEssentials] Disabled due to no vault dependency found!"), out);
		assertTrue(out.contains("CosmicEssentials v1.0 disabled"), out);
		assertFalse(out.contains("CosmicEssentials by ExampleDev"), out);
	}

	@Test
	void aSwitchThatIsNotABooleanIsAConfigFailure() throws Exception {
		Files.createDirectories(dir.resolve("plugins/CosmicEssentials"));
		// The file is written before the server starts, so the plug-in finds this one-line config
		// instead of writing its default.
		Files.writeString(dir.resolve("plugins/CosmicEssentials/config.yml"), "Enable-Fly-Particles: maybe\n");
		String out = ConsoleRun.run(dir, "join Steve op", "cmd Steve cosmicessentials");
		assertTrue(out.contains("Cosmic Essentials: CONFIG FAILURE"), out);
		assertTrue(out.contains("Enable-Fly-Particles: maybe is NOT a Boolean."), out);
		assertTrue(out.contains("CosmicEssentials v1.0 disabled"), out);
		assertFalse(out.contains("CosmicEssentials by ExampleDev"), out);
	}
}
