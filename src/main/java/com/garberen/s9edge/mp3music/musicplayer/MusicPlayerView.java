/*
 * Lets a RecyclerView row be dragged to a new place by its handle. onInterceptTouchEvent claims an
 * ACTION_DOWN that lands on a visible handle and calls startDrag, which snapshots the row into a
 * bitmap. From then on onTouchEvent tracks the finger, scrolls near the edges and on release works
 * out the target row. onDraw fades the picked-up row in place, onDrawOver paints the snapshot at
 * the finger, and endDrag clears the drag state. A selectedPosition of -1 means no drag is
 * running.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drag-to-reorder for a RecyclerView. A row is picked up by touching its drag handle (the view
 * with the handle id), follows the finger as a floating copy, and on release the listener is told
 * the row's old and new adapter positions; moving the data is the listener's job. Add it as an
 * item decoration, as an item touch listener, and its scroll listener to the list.
 */
public class MusicPlayerView extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    private static final String TAG = "MusicPlayerView";

    /**
     * Reset to 0 at each pickup; in this class it is read only by the log line in onDrawOver.
     */
    int scrollOffset;

    /**
     * -1 means no handle id has been set, and then no drag can start.
     */
    private int handleId = -1;
    private PositionListener movedListener;
    private int selectedPosition = -1;
    private int selectedTop;
    /**
     * Distance from the row's top to the touch point, which keeps the copy under the finger at the
     * same spot: a touch at 230 on a row whose top is 200 gives 30.
     */
    private int touchOffset;
    private int fingerY;
    private Bitmap floatingRow;
    /**
     * Alpha 200 of 255 makes the floating copy slightly see-through.
     */
    private final Paint floatingPaint = new Paint();
    private final Rect bounds = new Rect();

    public MusicPlayerView() {
        floatingPaint.setAlpha(200);
    }

    public void setViewHandleId(int id) {
        handleId = id;
    }

    public void setDragHandleId(int id) {
        handleId = id;
    }

    public void setOnItemMovedListener(PositionListener listener) {
        movedListener = listener;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return new ScrollTracker(this);
    }

    void logScroll(String message) {
        Log.v(TAG, message);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getAction() != MotionEvent.ACTION_DOWN || handleId == -1) {
            // While a drag runs, returning true routes the rest of the gesture to onTouchEvent.
            return selectedPosition != -1;
        }
        View row = rv.findChildViewUnder(e.getX(), e.getY());
        if (row == null) {
            return false;
        }
        View handle = row.findViewById(handleId);
        if (handle == null || handle.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The handle's rect is moved from its own coordinates into the row's, then by the row's
        // left and top into list coordinates, the space the event uses; a handle at y 5 in a row
        // at top 200 starts at 205.
        handle.getDrawingRect(bounds);
        ((android.view.ViewGroup) row).offsetDescendantRectToMyCoords(handle, bounds);
        bounds.offset(row.getLeft(), row.getTop());
        if (!bounds.contains((int) e.getX(), (int) e.getY())) {
            return false;
        }
        int position = rv.getChildAdapterPosition(row);
        // NO_POSITION when the row has no bound adapter position, for instance while it is being
        // removed.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        startDrag(rv, row, position, (int) e.getY());
        return true;
    }

    private void startDrag(RecyclerView rv, View row, int position, int y) {
        selectedPosition = position;
        selectedTop = row.getTop();
        touchOffset = y - row.getTop();
        fingerY = y;
        scrollOffset = 0;
        // createBitmap rejects zero sizes, so an unmeasured row gets no snapshot; the drag then
        // draws no copy and targets with height 0.
        if (row.getWidth() > 0 && row.getHeight() > 0) {
            floatingRow = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
            row.draw(new Canvas(floatingRow));
        }
        // Keeps parent views from taking over the gesture during the drag.
        rv.getParent().requestDisallowInterceptTouchEvent(true);
        rv.invalidateItemDecorations();
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (selectedPosition == -1) {
            return;
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                fingerY = (int) e.getY();
                // The edge zone is a tenth of the list height. At 1000 px that is 100, so a finger
                // at 40 scrolls up (100 - 40) / 2 = 30 px per move, and just inside the zone the
                // scroll is still at least 1 px.
                int edge = rv.getHeight() / 10;
                if (fingerY < edge && rv.canScrollVertically(-1)) {
                    rv.scrollBy(0, -Math.max(1, (edge - fingerY) / 2));
                } else if (fingerY > rv.getHeight() - edge && rv.canScrollVertically(1)) {
                    rv.scrollBy(0, Math.max(1, (fingerY - rv.getHeight() + edge) / 2));
                }
                rv.invalidateItemDecorations();
                break;
            case MotionEvent.ACTION_UP:
                fingerY = (int) e.getY();
                // Target and start are read before endDrag, which clears selectedPosition and
                // recycles the bitmap whose height findTargetPosition uses.
                int target = findTargetPosition(rv);
                int from = selectedPosition;
                endDrag(rv);
                // Moving the data is left to the listener, and the listener is skipped when the
                // row lands where it started.
                if (target != RecyclerView.NO_POSITION && target != from && movedListener != null) {
                    movedListener.onPositionChanged(from, target);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag(rv);
                break;
            default:
                break;
        }
    }

    /**
     * The row under the middle of the floating copy; above the first row or below the last one the
     * first or last visible row.
     */
    private int findTargetPosition(RecyclerView rv) {
        int rowHeight = floatingRow != null ? floatingRow.getHeight() : 0;
        // A finger at 530 with offset 30 and a copy height of 100 puts the copy's top at 500 and
        // its middle at 550.
        int middle = fingerY - touchOffset + rowHeight / 2;
        View under = rv.findChildViewUnder(rv.getWidth() / 2f, middle);
        if (under == null && rv.getChildCount() > 0) {
            under = middle < rv.getChildAt(0).getTop() ? rv.getChildAt(0) : rv.getChildAt(rv.getChildCount() - 1);
        }
        return under == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(under);
    }

    private void endDrag(RecyclerView rv) {
        selectedPosition = -1;
        if (floatingRow != null) {
            floatingRow.recycle();
            floatingRow = null;
        }
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Restores the rows that onDraw faded straight away, instead of waiting for the next
            // redraw.
            rv.getChildAt(i).setAlpha(1f);
        }
        rv.invalidateItemDecorations();
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The picked-up row stays at 0.3 alpha in its own slot while the copy floats; alpha is
            // only set when it changes.
            float alpha = parent.getChildAdapterPosition(child) == selectedPosition ? 0.3f : 1f;
            if (child.getAlpha() != alpha) {
                child.setAlpha(alpha);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (selectedPosition != -1 && floatingRow != null) {
            // Clamped so the copy stays inside the list: with a list height of 1000, a copy height
            // of 100, the finger at 20 and an offset of 30, the top would be -10, so it is drawn
            // at 0.
            int top = Math.max(0, Math.min(fingerY - touchOffset, parent.getHeight() - floatingRow.getHeight()));
            logScroll("Dragging row " + selectedPosition + " from " + (selectedTop + scrollOffset) + " to " + top);
            c.drawBitmap(floatingRow, 0, top, floatingPaint);
        }
    }
}
