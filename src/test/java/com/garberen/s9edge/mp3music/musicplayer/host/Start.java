package com.garberen.s9edge.mp3music.musicplayer.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command: starts the app in its host (Robolectric) as a user does and prints each
 * screen reached. Arguments: the music folder ("-" for none: an empty library), then actions, one
 * after another, as the README's Start section gives them ("tap:NAME", "type:NAME=TEXT", "wait:SECONDS",
 * "key:NAME", "restart", ...). The host's and the app's own logging goes to target/start.log.
 */
public final class Start {

    private Start() {
    }

    public static void main(String[] args) throws java.io.IOException {
        System.setProperty("start.args", String.join("\u0000", args));
        // The screens go to standard output; the host's and the app's logging to target/start.log.
        java.io.PrintStream log = new java.io.PrintStream(new java.io.FileOutputStream("target/start.log"), true);
        System.setOut(log);
        System.setErr(log);
        Result result = new JUnitCore().run(StartRun.class);
        for (Failure failure : result.getFailures()) {
            StartRun.screen().println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
