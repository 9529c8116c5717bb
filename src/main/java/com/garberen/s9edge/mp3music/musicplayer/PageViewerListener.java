/*
 * On each page selection, enables the leaf views of the selected page of a PageViewer and disables
 * those of every other page, but only while the viewer still uses its own adapter.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;
import android.view.ViewGroup;

class PageViewerListener extends NoOpPageChangeListener {
    final PageViewer viewer;
    
    PageViewerListener(PageViewer owner) {
        super();
        this.viewer = owner;
    }
    
    private void setTreeEnabled(View view, boolean enabled) {
        // ViewGroups themselves keep their enabled state; only leaf views are changed.
        if ((view instanceof ViewGroup)) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = vg.getChildCount() - 1; i >= 0; --i) {
                setTreeEnabled(vg.getChildAt(i), enabled);
            }
        } else {
            view.setEnabled(enabled);
        }
    }
    
    @Override
    public void onPageSelected(int position) {
        if (viewer.getAdapter() == viewer.adapter) {
            for (int i = 0; i < viewer.getChildCount(); i++) {
                setTreeEnabled(viewer.getChildAt(i), i == position);
            }
        }
    }
}
