package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The support ViewPager with the pieces its subclasses and helpers use: the accessibility
 * delegate, an observer of the adapter's data, and the package-level calls to relayout the pages,
 * end a scroll and scroll smoothly to a position.
 */
public class PagerContainer extends ViewPager {

    static final int[] LAYOUT_ATTRS = new int[] {android.R.attr.layout_gravity};

    private final PagerDataSetObserver dataSetObserver = new PagerDataSetObserver(this);
    private PagerAdapter observedAdapter;

    public PagerContainer(Context context) {
        this(context, null);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        super.setAdapter(adapter);
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
    }

    /**
     * The adapter's pages changed: lay them out again.
     */
    void dataSetChanged() {
        populate();
    }

    /**
     * The pager builds its pages for the current item on its next measure.
     */
    void populate() {
        requestLayout();
    }

    /**
     * Only the idle state can be set from outside: it ends a drag that is still in progress.
     */
    void setScrollState(int state) {
        if (state == SCROLL_STATE_IDLE && isFakeDragging()) {
            endFakeDrag();
        }
    }

    /**
     * Scrolls smoothly to the page at the horizontal pixel offset x.
     */
    void smoothScrollTo(int x, int y, int velocity) {
        int pageWidth = getWidth() + getPageMargin();
        if (pageWidth > 0) {
            setCurrentItem(Math.round((float) x / pageWidth), true);
        }
    }
}
