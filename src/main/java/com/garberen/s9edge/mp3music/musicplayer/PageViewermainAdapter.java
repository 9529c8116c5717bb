/*
 * Serves a PageViewermain's own children as pages, counted by child count and matched by identity;
 * destroying a page removes that child from the viewer.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class PageViewermainAdapter extends PagerAdapter {
    final PageViewermain viewer;
    
    PageViewermainAdapter(PageViewermain owner) {
        super();
        this.viewer = owner;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object item) {
        // Removing a child lowers getCount by one and shifts every later child down one index.
        viewer.removeViewAt(position);
    }
    
    @Override
    public int getCount() {
        return viewer.getChildCount();
    }
    
    @Override
    public float getPageWidth(int position) {
        // The second page takes 7/9 of the pager width, about 0.78.
        if (position == 1) {
            return 7.0F/9.0F;
        }
        return 1.0F;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return viewer.getChildAt(position);
    }
    
    @Override
    public boolean isViewFromObject(View view, Object item) {
        return view == item;
    }
}
