package com.garberen.s9edge.mp3music.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * J12: the drawer's timer dialog, its sleep-timer row, h/m/s pickers and "Set": playback is paused
 * (the service gets the "pause" command) once the chosen time has passed, and only then.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {
    private final List<Object> commands = new ArrayList<>();
    private Activity activity;

    /** Stands where SongService's command handler stands and records what it is sent. */
    static class CommandRecorder implements Handler.Callback {
        final List<Object> commands;

        CommandRecorder(List<Object> commands) {
            this.commands = commands;
        }

        @Override
        public boolean handleMessage(Message msg) {
            commands.add(msg.obj);
            return true;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppState.serviceHandler = new Handler(Looper.getMainLooper(), new CommandRecorder(commands));
        AppState.isShuffled = false;
    }

    @After
    public void tearDown() {
        AppState.serviceHandler = null;
        AppState.isShuffled = true;
    }

    private void serviceRunning(boolean running) {
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        if (running) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(activity, SongService.class);
            services.add(info);
        }
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setServices(services);
    }

    private ContextMenuDialog setTimer(int hours, int minutes, int seconds) {
        ContextMenuDialog dialog = new ContextMenuDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.timer_sleep_row).performClick();
        dialog.hourPicker.setValue(hours);
        dialog.minutePicker.setValue(minutes);
        dialog.secondPicker.setValue(seconds);
        dialog.findViewById(R.id.timer_set).performClick();
        return dialog;
    }

    @Test
    public void playbackPausesWhenTheTimeIsUp() {
        serviceRunning(true);
        ContextMenuDialog dialog = setTimer(1, 2, 3);
        assertFalse(dialog.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3723000 - 1000));
        assertTrue(commands.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Collections.singletonList(activity.getString(R.string.pause)), commands);
    }

    @Test
    public void theNextTimerStartsFromTheLastTimeChosenAndNeedsAPlayingSong() {
        serviceRunning(true);
        setTimer(0, 0, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        commands.clear();

        serviceRunning(false);
        ContextMenuDialog dialog = new ContextMenuDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.timer_sleep_row).performClick();
        assertEquals(10, dialog.secondPicker.getValue());
        dialog.findViewById(R.id.timer_set).performClick();
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertTrue(commands.isEmpty());
    }
}
