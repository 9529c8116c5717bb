/*
 * A PagerContainer that installs its own adapter, page-change listener and page transformer when
 * constructed, then moves to item 1.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

public class PageViewer extends PagerContainer {

    final PagerAdapter adapter = new PageViewerAdapter(this);
    private final OnPageChangeListener pageChangeListener = new PageViewerListener(this);
    private final PageTransformer adapterChangeListener = new PageViewerTransformer(this);

    public PageViewer(Context context) {
        this(context, null);
    }

    public PageViewer(Context context, AttributeSet attrs) {
        super(context, attrs);

        setAdapter(adapter);
        setCurrentItem(1, true);
        setOnPageChangeListener(pageChangeListener);
        setPageTransformer(false, adapterChangeListener);
    }

    @Override
    void smoothScrollTo(final int page, final int pageMargin, final int offset) {
        // The caller's offset is dropped and 1 is always passed on.
        super.smoothScrollTo(page, pageMargin, 1);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Refreshes only while the view still uses its own adapter; an adapter set from outside is
        // left alone.
        if (getAdapter() == adapter) {
            adapter.notifyDataSetChanged();
        }
    }
}
