package com.pelvetor;

import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/** Runs the stand-in game launcher with the mod, in its own JVM and working folder, on the given input lines. */
final class Game {
    static String play(Path dir, String... lines) throws Exception {
        // The same java binary and class path run in dir, so config files and screenshots land
        // there; stderr is merged into the output read below.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.GameLauncher")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        // Closing the writer after the last line gives the game end of input.
        try (Writer in = game.outputWriter(StandardCharsets.UTF_8)) {
            in.write(String.join("\n", lines) + "\n");
        }
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        game.waitFor();
        return out;
    }
}
