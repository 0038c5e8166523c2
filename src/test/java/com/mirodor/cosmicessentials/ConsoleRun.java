package com.mirodor.cosmicessentials;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import standin.Console;

/** Drives the stand-in server with the plug-in from target/classes, as its console does: lines in, output out. */
final class ConsoleRun {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Console console;

	ConsoleRun(Path folder, boolean vault) {
		console = new Console(folder.toFile(), vault, new PrintStream(out, true, StandardCharsets.UTF_8),
				new File("target/classes"));
	}

	ConsoleRun lines(String... lines) {
		for (String line : lines) {
			console.run(line);
		}
		return this;
	}

	String stop() {
		console.stop();
		return out.toString(StandardCharsets.UTF_8);
	}

	static String run(Path folder, String... lines) {
		return new ConsoleRun(folder, true).lines(lines).stop();
	}
}
