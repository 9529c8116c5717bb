/*
 * When a page is selected and the PageViewermain still uses its pagerAdapter, enables every leaf
 * view under the selected page and disables the leaf views under all other pages.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;
import android.view.ViewGroup;

class PageViewermainListener extends NoOpPageChangeListener {
    final PageViewermain viewer;
    
    PageViewermainListener(PageViewermain owner) {
        super();
        this.viewer = owner;
    }
    
    private void setTreeEnabled(View view, boolean enabled) {
        if ((view instanceof ViewGroup)) {
            ViewGroup vg = (ViewGroup) view;
            // Walks children in forward order; ViewGroups themselves are never enabled or
            // disabled, only their leaf descendants.
            for (int i = 0; i != vg.getChildCount(); ++i) {
                setTreeEnabled(vg.getChildAt(i), enabled);
            }
        } else {
            view.setEnabled(enabled);
        }
    }
    
    @Override
    public void onPageSelected(int position) {
        if (viewer.getAdapter() == viewer.pagerAdapter) {
            for (int i = 0; i < viewer.getChildCount(); i++) {
                setTreeEnabled(viewer.getChildAt(i), i == position);
            }
        }
    }
}
