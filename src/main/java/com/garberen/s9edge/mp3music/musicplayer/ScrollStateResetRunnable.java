/*
 * Deferred task that sets the pager's scroll state to idle and then repopulates its pages, in that
 * order.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v4.view.ViewPager;

class ScrollStateResetRunnable implements Runnable {
    final PagerContainer pager;
    ScrollStateResetRunnable(PagerContainer pagercontainer){
    	pager=pagercontainer;
    }

	@Override
	public void run() {
		pager.setScrollState(ViewPager.SCROLL_STATE_IDLE);
		pager.populate();
	}
}
