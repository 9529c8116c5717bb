/*
 * Drives a range seek bar laid out 220 pixels wide with synthetic touch events and records every
 * min-max pair its change listener reports, in order.
 */
package com.garberen.s9edge.mp3music.musicplayer.RangeSeekBar;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrystalRangeSeekbarTest {

    private final List<String> reported = new ArrayList<>();

    /**
     * Touch at x with y 10 and meta state 0, and down and event times of 0.
     */
    private void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    @Test
    public void reportsBothValuesAsAThumbMovesAndKeepsThemInOrder() {
        CrystalRangeSeekbar bar = new CrystalRangeSeekbar(RuntimeEnvironment.getApplication(), null);
        bar.measure(View.MeasureSpec.makeMeasureSpec(220, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bar.layout(0, 0, 220, bar.getMeasuredHeight());
        bar.setOnRangeSeekbarChangeListener(new RangeChangeListener() {
            @Override
            public void onRangeChanged(Number minValue, Number maxValue) {
                reported.add(minValue + "-" + maxValue);
            }
        });
        // the track runs from x 10 to x 210 (a thumb's radius in from each end): 2 px a step
        touch(bar, MotionEvent.ACTION_DOWN, 200);
        // x 130 is (130 - 10) / 2 = 60 steps, so the max thumb lands on 60.
        touch(bar, MotionEvent.ACTION_MOVE, 130);
        touch(bar, MotionEvent.ACTION_UP, 130);
        // x 15 is 2.5 steps in, which is reported below as a min of 3.
        touch(bar, MotionEvent.ACTION_DOWN, 15);
        touch(bar, MotionEvent.ACTION_MOVE, 50);
        // x 190 would be 90, past the max thumb at 60, so the min stops at 60 and min never
        // exceeds max.
        touch(bar, MotionEvent.ACTION_MOVE, 190);
        touch(bar, MotionEvent.ACTION_UP, 190);
        // 0-100 comes first, before the down at x 200 reports (200 - 10) / 2 = 95 for the max. The
        // up events add no entries.
        assertEquals("[0-100, 0-95, 0-60, 3-60, 20-60, 60-60]", reported.toString());
    }
}
