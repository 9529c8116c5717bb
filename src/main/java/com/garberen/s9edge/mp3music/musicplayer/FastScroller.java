/*
 * Lays out, all in code, a horizontal row: the bubble TextView, then a 20dp FrameLayout holding a
 * 2dp track and a 6dp by 40dp handle. Scrolling of the list comes in through the scroll and
 * hierarchy listeners, which turn the list's offset into a 0..1 proportion and move the handle and
 * bubble with setViewPositions. Dragging runs the other way: onTouchEvent maps the finger's y to a
 * proportion, moves the views, scrolls the list to the matching row and asks the section indexer
 * for the bubble text. Until setRecyclerView is called, touches get plain LinearLayout handling.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fast scroller for a RecyclerView: a track with a draggable handle on the right and a bubble that
 * shows the section name of the row under the handle. The bar hides itself one second after
 * scrolling stops.
 */
public class FastScroller extends LinearLayout {

    TextView bubble;
    View handle;
    View scrollbar;
    View track;
    ViewPropertyAnimator bubbleAnimator;
    ViewPropertyAnimator scrollbarAnimator;
    /**
     * When false, lifting the finger posts no scrollbarHider.
     */
    boolean autoHide = true;
    /**
     * Posted 1000 ms after a drag ends and removed on the next ACTION_DOWN, so a drag started
     * within that second keeps the bar.
     */
    Runnable scrollbarHider;

    private RecyclerView recyclerView;
    private SectionTitleProvider sectionIndexer;
    /**
     * Handle height in pixels, set once from 40dp; both the layout math and the touch math
     * subtract it.
     */
    private int handleHeight;
    /**
     * ARGB defaults used until the setters replace them; applyColors reads these three fields.
     */
    private int bubbleColor = 0xFF888888;
    private int handleColor = 0xFF888888;
    private int trackColor = 0x33888888;

    public FastScroller(Context context) {
        super(context);
        // Every constructor ends in init, so the children exist whether the view is built in code
        // or inflated.
        init(context);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // HORIZONTAL with END gravity puts the bubble just left of the bar, both against the right
        // edge.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.END);
        // Children are not clipped to their parent's bounds, so a translated bar or bubble is not
        // cut off at this layout's edge.
        setClipChildren(false);
        scrollbarHider = new FastScrollerTask(this);

        bubble = new TextView(context);
        bubble.setGravity(Gravity.CENTER);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        bubble.setMinWidth(dp(56));
        bubble.setMinHeight(dp(56));
        // Starts hidden; only showBubble makes it visible, and only once a section indexer is set.
        bubble.setVisibility(View.GONE);
        addView(bubble, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout bar = new FrameLayout(context);
        track = new View(context);
        FrameLayout.LayoutParams trackParams = new FrameLayout.LayoutParams(dp(2), ViewGroup.LayoutParams.MATCH_PARENT);
        trackParams.gravity = Gravity.CENTER_HORIZONTAL;
        bar.addView(track, trackParams);
        handleHeight = dp(40);
        handle = new View(context);
        FrameLayout.LayoutParams handleParams = new FrameLayout.LayoutParams(dp(6), handleHeight);
        handleParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        bar.addView(handle, handleParams);
        scrollbar = bar;
        // The bar is 20dp wide, wider than the 6dp handle, which gives the finger more room to
        // land.
        addView(scrollbar, new LayoutParams(dp(20), ViewGroup.LayoutParams.MATCH_PARENT));

        // Runs after the children exist, since it sets their backgrounds.
        applyColors();
    }

    private int dp(int value) {
        // Converts dp to pixels, truncating: 40dp at density 2.625 gives 105 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void applyColors() {
        GradientDrawable bubbleShape = new GradientDrawable();
        bubbleShape.setShape(GradientDrawable.OVAL);
        bubbleShape.setColor(bubbleColor);
        bubble.setBackgroundDrawable(bubbleShape);
        GradientDrawable handleShape = new GradientDrawable();
        handleShape.setCornerRadius(dp(3));
        handleShape.setColor(handleColor);
        handle.setBackgroundDrawable(handleShape);
        track.setBackgroundColor(trackColor);
    }

    /**
     * The parent's hierarchy listener is replaced by this one, as a ViewGroup holds a single such
     * listener; the direct onHierarchyChanged call sets visibility and handle position at once.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new FastScrollerScrollListener(this));
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).setOnHierarchyChangeListener(new FastScrollerHierarchyListener(this));
        }
        onHierarchyChanged();
    }

    public void setSectionIndexer(SectionTitleProvider sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
    }

    /**
     * Each color setter rebuilds all the backgrounds through applyColors.
     */
    public void setBubbleColor(int color) {
        bubbleColor = color;
        applyColors();
    }

    public void setBubbleTextColor(int color) {
        bubble.setTextColor(color);
    }

    public void setHandleColor(int color) {
        handleColor = color;
        applyColors();
    }

    public void setTrackColor(int color) {
        trackColor = color;
        applyColors();
    }

    /**
     * The list's parent gained or lost a child: the scroller shows only while the list is longer
     * than its view.
     */
    void onHierarchyChanged() {
        if (recyclerView == null) {
            return;
        }
        // Scrollable when the content is taller than the visible part, e.g. range 3000 against
        // extent 1200.
        boolean scrollable = recyclerView.computeVerticalScrollRange() > recyclerView.computeVerticalScrollExtent();
        // A list with height 0 has not been laid out yet, so the scroller stays visible rather
        // than being hidden too early.
        setVisibility(scrollable || recyclerView.getHeight() == 0 ? View.VISIBLE : View.GONE);
        setViewPositions(getScrollProportion(recyclerView));
    }

    float getScrollProportion(RecyclerView recyclerView) {
        int offset = recyclerView.computeVerticalScrollOffset();
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        // Content that fits gives range 0 or less; returning 0 avoids dividing by it.
        if (range <= 0) {
            return 0f;
        }
        // Offset 900 with range 3000 and extent 1200 gives 900 / 1800 = 0.5, clamped to 0..1.
        return Math.min(1f, Math.max(0f, (float) offset / range));
    }

    void setViewPositions(float proportion) {
        int height = getHeight();
        // The handle's top runs from 0 to height - handleHeight: height 1000 px, handle 105 px and
        // proportion 0.5 give 447.5.
        float handleY = proportion * (height - handleHeight);
        handle.setY(Math.max(0f, handleY));
        int bubbleHeight = bubble.getHeight();
        // The bubble's bottom lines up with the handle's centre, then it is clamped inside this
        // view: 447.5 + 52.5 - 147 = 353 for a 147 px bubble.
        float bubbleY = handleY + handleHeight / 2f - bubbleHeight;
        bubble.setY(Math.min(Math.max(0f, bubbleY), Math.max(0f, height - bubbleHeight)));
    }

    boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    void cancelAnimation(ViewPropertyAnimator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }

    void showScrollbar() {
        // A running slide is cancelled first so two animations never drive the translation at
        // once.
        cancelAnimation(scrollbarAnimator);
        // The bar starts shifted right by its own width and slides back to 0 over 300 ms.
        scrollbar.setTranslationX(scrollbar.getWidth());
        scrollbar.setVisibility(View.VISIBLE);
        scrollbarAnimator = scrollbar.animate().translationX(0f).setDuration(300)
                .setListener(new FastScrollerShowListener(this));
    }

    void hideScrollbar() {
        cancelAnimation(scrollbarAnimator);
        // Slides the bar out to the right over 300 ms; what happens at the end is left to the
        // listener.
        scrollbarAnimator = scrollbar.animate().translationX(scrollbar.getWidth()).setDuration(300)
                .setListener(new FastScrollerHandleListener(this));
    }

    private void showBubble() {
        // Without a section indexer there is no text to show, so the bubble never appears.
        if (sectionIndexer == null) {
            return;
        }
        cancelAnimation(bubbleAnimator);
        bubble.setVisibility(View.VISIBLE);
        bubble.setAlpha(0f);
        bubbleAnimator = bubble.animate().alpha(1f).setDuration(100)
                .setListener(new FastScrollerFadeListener(this));
    }

    private void hideBubble() {
        // A bubble that is not visible needs no fade-out.
        if (!isVisible(bubble)) {
            return;
        }
        cancelAnimation(bubbleAnimator);
        bubbleAnimator = bubble.animate().alpha(0f).setDuration(100)
                .setListener(new FastScrollerBubbleListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no list attached or the view disabled, touches go to the default handling.
        if (recyclerView == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press left of the bar, over the bubble area, or while the bar is hidden is
                // declined; returning false on ACTION_DOWN also means the rest of that gesture is
                // not delivered here.
                if (event.getX() < scrollbar.getLeft() || !isVisible(scrollbar)) {
                    return false;
                }
                // getHandler is null while detached; removing the pending hider keeps the bar
                // shown during the drag.
                if (getHandler() != null) {
                    getHandler().removeCallbacks(scrollbarHider);
                }
                cancelAnimation(scrollbarAnimator);
                // The selected state marks a drag in progress; ACTION_MOVE is ignored unless it is
                // set.
                handle.setSelected(true);
                showBubble();
                scrollToTouch(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!handle.isSelected()) {
                    return false;
                }
                scrollToTouch(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle.setSelected(false);
                hideBubble();
                if (autoHide && getHandler() != null) {
                    getHandler().postDelayed(scrollbarHider, 1000L);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollToTouch(float y) {
        int height = getHeight();
        // The handle's centre follows the finger: height 1000, handle 105 and y 500 give (500 -
        // 52.5) / 895 = 0.5; a view no taller than the handle pins the proportion to 0 instead of
        // dividing by zero or a negative span.
        float proportion = height <= handleHeight ? 0f
                : Math.min(1f, Math.max(0f, (y - handleHeight / 2f) / (height - handleHeight)));
        setViewPositions(proportion);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // 0.5 with 201 items gives row 100, and proportion 1 always reaches the last row.
        int position = Math.round(proportion * (adapter.getItemCount() - 1));
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        if (sectionIndexer != null) {
            // The bubble shows the section of the same row the list was scrolled to.
            bubble.setText(sectionIndexer.getSectionName(position));
        }
    }
}
