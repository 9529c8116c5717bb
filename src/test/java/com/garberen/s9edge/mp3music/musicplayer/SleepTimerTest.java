/*
 * Drives the sleep timer the way a user would. Each test opens the timer dialog through the
 * drawer, sets the pickers and taps Set. It then checks the MediaPlayer's playing state or the
 * latest toast. Time passes only through the host's settle calls, and tearDown clears the static
 * AppState so a playing song or handler is not carried into the next test.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garberen.s9edge.mp3music.musicplayer.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The drawer's timer row, its sleep-timer row, h/m/s pickers and "Set": playback pauses once
 * the chosen time has passed, and only then; the next timer starts from the time chosen last.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {

    @After
    public void tearDown() {
        TestSongs.resetAppState();
    }

    /**
     * The drawer, the timer row and the sleep-timer row are opened in that order. The latest
     * dialog Robolectric recorded is then taken, so the cast holds only if the last tap showed a
     * ContextMenuDialog.
     */
    private static ContextMenuDialog openTimer(Host host) {
        TestSongs.openDrawer(host);
        host.tap("timer");
        host.tap("timer_sleep_row");
        return (ContextMenuDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void playbackPausesWhenTheTimeIsUp() {
        Host host = TestSongs.mainScreen();
        host.tap("Highway");
        ContextMenuDialog dialog = openTimer(host);
        dialog.hourPicker.setValue(0);
        dialog.minutePicker.setValue(1);
        dialog.secondPicker.setValue(0);
        host.tap("timer_set");
        assertFalse(dialog.isShowing());

        // At 50 s into a 60 s timer playback still runs. After 15 s more, 65 s in total, it must
        // have stopped, so the pause has to fall between the two checks.
        host.settle(Duration.ofSeconds(50));
        assertTrue(SongService.getMediaPlayer().isPlaying());
        host.settle(Duration.ofSeconds(15));
        assertFalse(SongService.getMediaPlayer().isPlaying());

        // Opening the dialog again shows the minute picker still at 1, the value chosen for the
        // last timer.
        assertEquals(1, openTimer(host).minutePicker.getValue());
    }

    @Test
    public void withoutASongPlayingNoTimerIsSet() {
        Host host = TestSongs.mainScreen();
        ContextMenuDialog dialog = openTimer(host);
        // No song was tapped in this test, so Set is pressed with the pickers left at their
        // initial values.
        host.tap("timer_set");
        assertFalse(dialog.isShowing());
        assertEquals("Play a song to set the timer", ShadowToast.getTextOfLatestToast());
    }
}
