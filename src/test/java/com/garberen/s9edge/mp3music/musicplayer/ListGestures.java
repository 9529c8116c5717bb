package com.garberen.s9edge.mp3music.musicplayer;

import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Finger gestures on a laid-out RecyclerView, in the list's own coordinates, for the tests.
 */
final class ListGestures {

    private ListGestures() {
    }

    private static void touch(RecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Picks row {@code from} up by the view {@code handleId} and drops it on row {@code to}. */
    static void drag(RecyclerView list, int handleId, int from, int to) {
        View row = list.findViewHolderForAdapterPosition(from).itemView;
        View handle = row.findViewById(handleId);
        Rect bounds = new Rect();
        handle.getDrawingRect(bounds);
        list.offsetDescendantRectToMyCoords(handle, bounds);
        View target = list.findViewHolderForAdapterPosition(to).itemView;
        float x = bounds.exactCenterX();
        float startY = bounds.exactCenterY();
        float endY = target.getTop() + target.getHeight() / 2f + (startY - row.getTop() - row.getHeight() / 2f);
        touch(list, MotionEvent.ACTION_DOWN, x, startY);
        touch(list, MotionEvent.ACTION_MOVE, x, (startY + endY) / 2);
        touch(list, MotionEvent.ACTION_MOVE, x, endY);
        touch(list, MotionEvent.ACTION_UP, x, endY);
    }

    /** A finger drawn leftwards across row {@code position}, off the list's edge. */
    static void swipeLeft(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float y = row.getTop() + row.getHeight() / 2f;
        float x = row.getRight() - 10;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            touch(list, MotionEvent.ACTION_MOVE, x - step * row.getWidth() / 10f, y);
        }
        touch(list, MotionEvent.ACTION_UP, x - row.getWidth(), y);
    }

    /** A quick tap in the middle of row {@code position}. */
    static void tapRow(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
    }
}
