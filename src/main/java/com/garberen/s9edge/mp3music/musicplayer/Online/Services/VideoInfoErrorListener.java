/*
 * Handles a failed Volley video-details request by showing the long couldnt_load_video toast in
 * the service context. It does not inspect the error and changes no state.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garberen.s9edge.mp3music.musicplayer.R;

class VideoInfoErrorListener implements Response.ErrorListener
{
	final YouTubeService	service;
	
	VideoInfoErrorListener(final YouTubeService service) {
		super();
		this.service = service;
	}
	
	@Override
	public void onErrorResponse(final VolleyError error) {
		Toast.makeText(this.service, R.string.couldnt_load_video, Toast.LENGTH_LONG).show();
	}
}
