/*
 * Callback that receives the previous and the new adapter when a pager's adapter changes.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v4.view.PagerAdapter;

interface OnAdapterChangeListener {
	
	void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
