/*
 * Serves a PageViewer's existing child views as its pages: the page count is the child count, each
 * position maps to the child at that index, and pages are matched by identity.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class PageViewerAdapter extends PagerAdapter {
    final PageViewer viewer;
    
    PageViewerAdapter(PageViewer owner) {
        super();
        this.viewer = owner;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object item) {
        // The pages are the viewer's own children, so a page out of range stays in place.
    }
    
    @Override
    public int getCount() {
        return viewer.getChildCount();
    }
    
    @Override
    public float getPageWidth(int position) {
        return 1.0F;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the child without adding it to the container, since it is already attached to
        // the viewer.
        return viewer.getChildAt(position);
    }
    
    @Override
    public boolean isViewFromObject(View view, Object item) {
        return view == item;
    }
}
