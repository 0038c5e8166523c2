package com.mirodor.cosmicessentials;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import standin.Console;

/** Drives the stand-in server with the plug-in from target/classes, as its console does: lines in, output out. */
final class ConsoleRun {

	private ConsoleRun() {
	}

	static String run(Path folder, String... lines) {
		return run(folder, true, lines);
	}

	static String run(Path folder, boolean vault, String... lines) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Console console = new Console(folder.toFile(), vault, new PrintStream(out, true, StandardCharsets.UTF_8),
				new File("target/classes"));
		for (String line : lines) {
			if (!console.run(line)) {
				break;
			}
		}
		console.stop();
		return out.toString(StandardCharsets.UTF_8);
	}
}
