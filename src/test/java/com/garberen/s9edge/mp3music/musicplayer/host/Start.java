package com.garberen.s9edge.mp3music.musicplayer.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command: starts the app in its host (Robolectric) as a user does and prints each
 * screen reached. Arguments: the music folder ("-" for none: an empty library), then actions, one
 * after another: "tap:NAME" (a view's id name or its text, or a menu item's title) or "back".
 */
public final class Start {

    private Start() {
    }

    public static void main(String[] args) {
        System.setProperty("start.args", String.join("\u0000", args));
        Result result = new JUnitCore().run(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
