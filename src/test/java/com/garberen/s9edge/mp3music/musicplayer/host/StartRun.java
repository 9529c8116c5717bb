package com.garberen.s9edge.mp3music.musicplayer.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** One run of the app for {@link Start}: not a test, the host's side of a user's session. */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    /** Standard output itself, whatever System.out is set to. */
    static java.io.PrintStream screen() {
        return new java.io.PrintStream(new java.io.FileOutputStream(java.io.FileDescriptor.out), true);
    }

    @Test
    public void run() throws java.io.IOException {
        java.io.PrintStream screen = screen();
        // The web services the app calls are answered on this machine (see stubs/localweb), from the
        // folder -Dweb.data names: nothing reaches the internet.
        localweb.LocalWebServer.start(new File(System.getProperty("web.data", "target/web-data"))).install();
        String[] args = System.getProperty("start.args", "").split("\u0000");
        String folder = args.length > 0 && !args[0].isEmpty() && !args[0].equals("-") ? args[0] : null;
        Host host = new Host(folder == null ? null : new File(folder));
        host.launch();
        screen.print(host.dump());
        for (int i = 1; i < args.length; i++) {
            screen.println("> " + args[i]);
            if (args[i].equals("back")) {
                host.back();
            } else if (args[i].startsWith("tap:")) {
                host.tap(args[i].substring(4));
            } else {
                throw new IllegalArgumentException("Unknown action " + args[i] + ": use tap:NAME or back");
            }
            screen.print(host.dump());
        }
    }
}
