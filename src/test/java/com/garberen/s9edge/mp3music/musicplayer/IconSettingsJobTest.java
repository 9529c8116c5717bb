/*
 * Checks that the edge icon settings screen writes the handle's height, width and y into the
 * "edge_icon" preferences. It also checks that EdgeIconHelper.createIconLayoutParams builds the
 * window from those same numbers. One test moves three seek bars, and the other drags the preview
 * view with raw touch events.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.garberen.s9edge.mp3music.musicplayer.edge.EdgeIconHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Settings' "edge icon" screen. What it saves in "edge_icon" is what EdgeIconHelper places the
 * handle window by when the edge service starts.
 */
@RunWith(RobolectricTestRunner.class)
public class IconSettingsJobTest {

    private SharedPreferences iconPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("edge_icon", 0);
    }

    @Test
    public void barSeekBarsSaveSizeAndPositionOfTheHandle() {
        iconPrefs().edit().putBoolean("bool", false).commit();
        IconSettingsActivity activity = Robolectric.buildActivity(IconSettingsActivity.class).setup().get();

        ((SeekBar) activity.findViewById(R.id.brightbar2)).setProgress(400);
        ((SeekBar) activity.findViewById(R.id.brightbar3)).setProgress(60);
        ((SeekBar) activity.findViewById(R.id.brightbar4)).setProgress(300);

        // Each bar writes as soon as its progress changes, with no save step: brightbar2 sets
        // height, brightbar3 width, brightbar4 y.
        assertEquals(400, iconPrefs().getInt("height", 0));
        assertEquals(60, iconPrefs().getInt("width", 0));
        assertEquals(300, iconPrefs().getInt("y", 0));
        WindowManager.LayoutParams params = new EdgeIconHelper(activity).createIconLayoutParams();
        assertEquals(400, params.height);
        assertEquals(60, params.width);
        assertEquals(300, params.y);
    }

    @Test
    public void draggedHandleKeepsItsPosition() {
        IconSettingsActivity activity = Robolectric.buildActivity(IconSettingsActivity.class).setup().get();
        // The drag is checked relative to where the screen first placed the handle.
        int startY = activity.layoutParams.y;

        long now = SystemClock.uptimeMillis();
        // Down at y 100, move to 180, up: an 80-pixel drag. So y must be startY plus 80, both
        // stored and in the params built from storage, and "status" must be true.
        activity.moveView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 100f, 0));
        activity.moveView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10f, 180f, 0));
        activity.moveView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10f, 180f, 0));

        assertTrue(iconPrefs().getBoolean("status", false));
        assertEquals(startY + 80, iconPrefs().getInt("y", 0));
        assertEquals(startY + 80, new EdgeIconHelper(activity).createIconLayoutParams().y);
    }
}
