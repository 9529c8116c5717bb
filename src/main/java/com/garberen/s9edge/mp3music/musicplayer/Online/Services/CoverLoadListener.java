/*
 * Stores the cover image from a finished image load as albumArt on the service reached through
 * holder.yt, then rebuilds the notification so it shows that bitmap.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CoverLoadListener extends SimpleImageLoadingListener
{
	final PlayerReadyRunnable	holder;
	
	CoverLoadListener(final PlayerReadyRunnable holder) {
		super();
		this.holder = holder;
	}
	
	@Override
	public void onLoadingComplete(final String s, final View view, final Bitmap albumArt) {
		this.holder.yt.albumArt = albumArt;
		this.holder.yt.showNotification();
	}
}
