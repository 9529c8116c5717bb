package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v4.view.ViewPager;

/**
 * Callbacks for page scroll, selection and scroll-state changes. NoOpPageChangeListener can be
 * extended to override only some of them.
 */
public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {

	/**
	 * Called when the current page is scrolled.
	 *
	 * @param position Position index of the first page currently being displayed.
	 * @param positionOffset Offset from the page at position.
	 * @param positionOffsetPixels Offset from position in pixels.
	 */
	void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	/**
	 * Called when a new page becomes selected.
	 *
	 * @param position Position index of the new selected page.
	 */
	void onPageSelected(int position);

	/**
	 * Called when the scroll state changes.
	 *
	 * @param state The new scroll state.
	 */
	void onPageScrollStateChanged(int state);
}
