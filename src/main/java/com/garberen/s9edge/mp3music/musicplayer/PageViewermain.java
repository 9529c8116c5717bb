/*
 * A pager view that sets up its own adapter, page-change listener and page transformer in the
 * constructor, each built with a reference back to this view, and starts on item 2.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

public class PageViewermain extends PagerContainer {

    private final PageTransformer pageTransformer = new PageViewermainTransformer(this);
    private final OnPageChangeListener pageChangeListener = new PageViewermainListener(this);

    final PagerAdapter pagerAdapter = new PageViewermainAdapter(this);
    public PageViewermain(Context context)
    {
        this(context, null);
    }

    public PageViewermain(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setAdapter(pagerAdapter);
        setCurrentItem(2, true);
        setCurrentItem(2);
        setOnPageChangeListener(pageChangeListener);
        setPageTransformer(false, pageTransformer);

    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // The refresh runs only while the built-in adapter is still installed, so an adapter set
        // from outside after construction is left alone.
        if (getAdapter() == pagerAdapter)
            pagerAdapter.notifyDataSetChanged();
    }

    // Smooth scrolls always run with a fixed velocity of 1.
    @Override
    void smoothScrollTo(int x, int y, int v) {
        super.smoothScrollTo(x, y, 1);
    }
}
