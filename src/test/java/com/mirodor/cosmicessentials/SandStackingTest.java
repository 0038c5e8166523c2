/*
 * Checks that the piston at 0 60 0 still extends with two falling blocks, sand and gravel, stacked
 * above it, and is blocked once a third, sand, is placed at 0 63 0.
 */
package com.mirodor.cosmicessentials;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SandStackingTest {

	@TempDir
	Path dir;

	@Test
	void aPistonCannotPushAColumnOfMaxSandStacking() {
		String out = ConsoleRun.run(dir, "block 0 60 0 STONE", "block 0 61 0 SAND", "block 0 62 0 GRAVEL",
				"piston 0 60 0", "block 0 63 0 SAND", "piston 0 60 0");
		assertTrue(out.contains("""
				piston at 0.00 60.00 0.00 extended
				piston at 0.00 60.00 0.00 blocked"""), out);
	}
}
