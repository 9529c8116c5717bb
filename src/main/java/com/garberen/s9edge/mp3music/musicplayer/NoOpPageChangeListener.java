/*
 * Page change listener whose three callbacks all do nothing; subclass it to override only the ones
 * needed.
 */
package com.garberen.s9edge.mp3music.musicplayer;

public class NoOpPageChangeListener implements OnPageChangeListener {

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// NoOp
	}

	@Override
	public void onPageSelected(int position) {
		// NoOp
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// NoOp
	}

}
