package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A position of 0 is the current page, and other values lie on either side of it.
 */
public interface PageTransformer extends ViewPager.PageTransformer {

	/**
	 * Apply a property transformation to the given page.
	 * 
	 * @param view
	 *            Apply the transformation to this page
	 * @param position
	 *            Position of the page relative to the current one.
	 */
	public void transformPage(View view, float position);

}
