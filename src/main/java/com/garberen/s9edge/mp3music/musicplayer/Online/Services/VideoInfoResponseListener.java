/*
 * Parses the video-details JSON reply into the service. The first item's snippet gives songTitle
 * and the default thumbnail url, which is kept in countryKey. Its contentDetails duration string
 * is kept in lastVideoId. A non-empty duration is converted to milliseconds, shown in
 * totalTimeView, and set as the seek bar maximum in seconds.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.YoutubeUtils;
import com.garberen.s9edge.mp3music.musicplayer.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VideoInfoResponseListener implements Response.Listener<String>
{
	final YouTubeService	service;
	
	VideoInfoResponseListener(final YouTubeService service) {
		super();
		this.service = service;
	}
	
	@Override
	public void onResponse(final String result) {
		Log.d("RESPONSE", result);
		try {
			final JSONObject jsonobj = new JSONObject(result);
			final JSONArray items = jsonobj.getJSONArray("items");
			// Only the first item is read; an empty items array throws JSONException.
			final JSONObject video = items.getJSONObject(0);
			final JSONObject snippet = video.getJSONObject("snippet");
			this.service.songTitle = snippet.getString("title");
			final JSONObject thumb = snippet.getJSONObject("thumbnails");
			final JSONObject url = thumb.getJSONObject("default");
			this.service.countryKey = url.getString("url");
			final JSONObject contentDetails = video.getJSONObject("contentDetails");
			this.service.lastVideoId = contentDetails.getString("duration");
			// An empty duration leaves the total-time label and the seek bar maximum as they were.
			if (!this.service.lastVideoId.equals("")) {
				this.service.positionMillis = YoutubeUtils.parseIsoDuration(this.service.lastVideoId);
				this.service.totalTimeView.setText(YoutubeUtils.formatTime(this.service.positionMillis));
				// If parseIsoDuration yields 205000 ms, the maximum becomes 205, which matches the
				// one-per-second ticks of ProgressUpdateRunnable.
				this.service.seekBar.setMax((int)(this.service.positionMillis / 1000L));
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
			// A malformed reply is reported like a failed request; fetching again gets the same reply.
			Toast.makeText(this.service, R.string.couldnt_load_video, Toast.LENGTH_LONG).show();
		}
	}
}
