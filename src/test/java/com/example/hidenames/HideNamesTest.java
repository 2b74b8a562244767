/*
 * Drives the stub Server with text commands and checks the plug-in by capturing standard output.
 * Each test writes config.yml, starts the server, and compares the printed name-tag, action-bar
 * and chat lines with exact text.
 */
package com.example.hidenames;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class HideNamesTest {
    final Path config = Path.of("plugins/HideNames/config.yml");
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final Server server = new Server();

    String run(String... lines) throws Exception {
        // Clearing the buffer on each call limits the result to these lines; direct server.run
        // calls keep appending to it.
        System.setOut(new PrintStream(out, true));
        out.reset();
        for (String line : lines) server.run(line);
        return out.toString();
    }

    void start(int duration, String message, String... plugins) throws Exception {
        Files.createDirectories(config.getParent());
        Files.writeString(config, "duration: " + duration + "\nmessage: " + message);
        server.start(plugins);
        run("join Ann", "join Bob");
    }

    @Test
    void enableAndJoinHideNameTagsDisableShowsThem() throws Exception {
        Files.deleteIfExists(config);
        // Ann joins before any plug-in loads, so enabling must hide her tag by itself; this call
        // also starts the capture.
        run("join Ann");
        server.start("classes");
        server.run("join Bob");
        server.stop();
        assertEquals("[Ann] name tag hidden\n[Bob] name tag hidden\n[Ann] name tag shown\n[Bob] name tag shown\n", out.toString());
        assertTrue(Files.exists(config));
    }

    @Test
    void rightClickShowsMessageWithPlaceholderApiOnceThenClears() throws Exception {
        start(1, "Hi %player% %player_name%", "classes", "../stubs/placeholderapi");
        run("click Ann Bob", "click Ann Cow");
        // Only one message per click is expected even though both hands fire, none for the
        // non-player Cow, and the clear must wait for the latest click.
        Thread.sleep(600);
        server.run("click Ann Bob");
        Thread.sleep(800);
        assertEquals("[Ann] action bar: Hi Bob Bob\n".repeat(2), out.toString());
        Thread.sleep(500);
        assertTrue(out.toString().endsWith("Bob\n[Ann] action bar:  \n"));
    }

    @Test
    void reloadRereadsConfigOnlyForConsoleWithoutPlaceholderApi() throws Exception {
        start(60, "Hi %player_name%", "classes");
        Files.writeString(config, "duration: 60\nmessage: Edited");
        // A player's reload is refused, and PlaceholderAPI is absent, so the placeholder stays
        // unexpanded.
        assertTrue(run("as Ann hidenames reload", "click Ann Bob").matches("\\[Ann] chat: .*\n\\[Ann] action bar: Hi %player_name%\n"));
        assertTrue(run("hidenames reload", "click Ann Bob").matches("\\[Console] chat: .*HideNames.*\n\\[Ann] action bar: Edited\n"));
        assertTrue(run("hidenames", "hidenames x").matches("(\\[Console] chat: .*/hidenames reload.*\n){2}"));
    }
}
