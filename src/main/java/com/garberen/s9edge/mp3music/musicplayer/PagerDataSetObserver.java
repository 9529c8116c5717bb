/*
 * Forwards both adapter-change and invalidation notices to the pager's dataSetChanged, so either
 * one triggers the same refresh.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.database.DataSetObserver;

class PagerDataSetObserver extends DataSetObserver {
    final PagerContainer pager;
    PagerDataSetObserver(PagerContainer pagercontainer){
    	pager=pagercontainer;
    }

	@Override
	public void onChanged() {
		pager.dataSetChanged();
	}

	@Override
	public void onInvalidated() {
		pager.dataSetChanged();
	}
}
