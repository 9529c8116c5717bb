package com.garberen.s9edge.mp3music.musicplayer.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/** One run of the app for {@link Start}: not a test, the host's side of a user's session. */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    /** Standard output itself, whatever System.out is set to. */
    static java.io.PrintStream screen() {
        return new java.io.PrintStream(new java.io.FileOutputStream(java.io.FileDescriptor.out), true);
    }

    @Test
    public void run() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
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
            String[] action = args[i].split(":", 2);
            String name = action.length > 1 ? action[1].split("=", 2)[0] : "";
            String value = action.length > 1 && action[1].contains("=") ? action[1].split("=", 2)[1] : "";
            switch (action[0]) {
                case "back": host.back(); break;
                case "tap": host.tap(name); break;
                case "long": host.longTap(name); break;
                case "type": host.type(name, value); break;
                case "seek":
                    if (value.matches("\\d+-\\d+")) {
                        host.seek(name, Integer.parseInt(value.split("-")[0]), Integer.parseInt(value.split("-")[1]));
                    } else {
                        host.seek(name, Float.parseFloat(value));
                    }
                    break;
                case "drag": host.drag(name, value); break;
                case "swipe": host.swipe(name, value); break;
                case "wait": host.settle(Duration.ofMillis(Math.round(Double.parseDouble(name) * 1000))); break;
                case "key": host.key(name, value); break;
                case "notification": host.notification(name); break;
                case "open": host.open(new File(action[1])); break;
                case "pick": host.pick(new File(action[1])); break;
                case "unplug": host.unplug(); break;
                case "restart": host.restart(); break;
                case "deny": host.deny(); break;
                default: throw new IllegalArgumentException("Unknown action " + args[i] + ": see the README's Start section");
            }
            screen.print(host.dump());
        }
    }
}
