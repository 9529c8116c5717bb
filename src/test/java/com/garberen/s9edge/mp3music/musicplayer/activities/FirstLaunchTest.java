/*
 * Covers the launch paths. A first launch goes through the four welcome slides and the theme
 * choice to the song list. A later launch opens the main screen directly. A relaunch while a song
 * plays starts MainActivity once. Each test resets the app state first, so the first-launch flag
 * and the preferences start out empty.
 */
package com.garberen.s9edge.mp3music.musicplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.garberen.s9edge.mp3music.musicplayer.MainActivity;
import com.garberen.s9edge.mp3music.musicplayer.TestSongs;
import com.garberen.s9edge.mp3music.musicplayer.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {
    /**
     * Relative to the working directory; Host scans it into its MediaStore.
     */
    private static final File MUSIC = new File("src/test/resources/music");

    @Before
    public void freshProcess() {
        TestSongs.resetAppState();
    }

    @Test
    public void firstLaunchGoesFromTheIntroToTheSongList() {
        Host host = new Host(MUSIC);
        assertTrue(host.launch() instanceof WelcomeActivity);
        for (int slide = 0; slide < 4; slide++) {
            host.tap("nextButton");
        }
        host.tap("lightTheme");
        assertTrue(host.current() instanceof MainActivity);
        String screen = host.dump();
        // The dump is the failure message, so a failing run shows the screen.
        assertTrue(screen, screen.contains("Morning") && screen.contains("Evening") && screen.contains("Highway"));
        // The default is true, so this passes only if the light choice stored false.
        assertFalse(host.app.getSharedPreferences("DARK", 0).getBoolean("dark", true));
    }

    @Test
    public void previousOnTheSecondSlideGoesBackToTheFirst() {
        Host host = new Host(MUSIC);
        WelcomeActivity welcome = (WelcomeActivity) host.launch();
        host.tap("nextButton");
        assertEquals(1, welcome.viewPager.getCurrentItem());
        host.tap("previousButton");
        assertEquals(0, welcome.viewPager.getCurrentItem());
    }

    @Test
    public void laterLaunchOpensTheMainScreenDirectly() {
        Host host = new Host(MUSIC);
        // commit writes the flag before launch reads it.
        host.app.getSharedPreferences("fourhorsemen", 0).edit().putBoolean("FirstTimeLaunching", false).commit();
        host.launch();
        assertEquals(MainActivity.class, host.current().getClass());
    }

    @Test
    public void launchWhileASongPlaysOpensTheMainScreenOnce() {
        Host host = TestSongs.mainScreen();
        host.tap("Morning");
        // The app's icon is tapped again while the song plays.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The tap settled and consumed earlier starts, so the queue holds only what this relaunch
        // started; the null after it proves there was exactly one.
        assertEquals(MainActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }
}
