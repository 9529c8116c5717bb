package com.garberen.s9edge.mp3music.musicplayer;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Exposes the pager container to accessibility services. Events and node info report it as
 * scrollable only when its adapter has more than one page. Scroll forward and backward actions
 * move the current item by one. Every decision reads the pager's live state, so the delegate keeps
 * no state of its own beyond the pager.
 */
class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {
    final PagerContainer pager;
    PagerAccessibilityDelegate(PagerContainer pagercontainer){
    	pager=pagercontainer;
    }

	@Override
	public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(host, event);
		event.setClassName(PagerContainer.class.getName());
		AccessibilityRecordCompat recordCompat = AccessibilityEventCompat.asRecord(event);
		recordCompat.setScrollable(hasMultiplePages());
		// The item count and the from and to indexes are filled only for scroll events when an
		// adapter exists, and both indexes are the current item.
		if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED && pager.getAdapter() != null) {
			recordCompat.setItemCount(pager.getAdapter().getCount());
			recordCompat.setFromIndex(pager.getCurrentItem());
			recordCompat.setToIndex(pager.getCurrentItem());
		}
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
		super.onInitializeAccessibilityNodeInfo(host, info);
		info.setClassName(PagerContainer.class.getName());
		info.setScrollable(hasMultiplePages());
		// Actions are offered only in directions where canScrollHorizontally reports room to move.
		if (pager.canScrollHorizontally(1)) {
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
		}
		if (pager.canScrollHorizontally(-1)) {
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
		}
	}

	@Override
	public boolean performAccessibilityAction(View host, int action, Bundle args) {
		// Actions handled by the base delegate take priority. Otherwise scrolling moves one page,
		// so forward from item 2 selects item 3, and a blocked direction returns false.
		if (super.performAccessibilityAction(host, action, args)) {
			return true;
		}
		switch (action) {
		case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD: {
			if (pager.canScrollHorizontally(1)) {
				pager.setCurrentItem(pager.getCurrentItem() + 1);
				return true;
			}
		} return false;
		case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD: {
			if (pager.canScrollHorizontally(-1)) {
				pager.setCurrentItem(pager.getCurrentItem() - 1);
				return true;
			}
		} return false;
		}
		return false;
	}

	private boolean hasMultiplePages() {
		return pager.getAdapter() != null && pager.getAdapter().getCount() > 1;
	}
}
