/*
 * Parses a video search response into RequestHelper items for the online video list. The progress
 * bar is hidden first. Each entry of "items" becomes one item of type "Video", holding its id, its
 * title, "by" plus the channel title, the medium thumbnail URL and the entry's full JSON.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.RequestHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VideoSearchResponseListener implements Response.Listener<String> {
    final OnlineVideoActivity activity;

    VideoSearchResponseListener(OnlineVideoActivity host) {
        this.activity = host;
    }

    @Override
    public void onResponse(String response) {

        activity.progressBar.setVisibility(View.GONE);
        String youtubeSearchSuggestion;

        try {

            JSONObject jsonObject = new JSONObject(response);
            // The last page carries no token
            Log.d("Next Page Token", jsonObject.optString("nextPageToken"));
            JSONArray jsonArray = jsonObject.getJSONArray("items");
            // A missing key in any entry throws JSONException and stops the loop. Entries already
            // added stay in the list, but the adapter refresh below is skipped.
            for (int i = 0; i < jsonArray.length(); i++) {
                RequestHelper requestHelper = new RequestHelper();
                JSONObject videoObject = jsonArray.getJSONObject(i);
                JSONObject id = videoObject.getJSONObject("id");
                String videoId = id.getString("videoId");
                requestHelper.setVideoId(videoId);
                JSONObject snippet = videoObject.getJSONObject("snippet");
                String title = snippet.getString("title");
                requestHelper.setTitle(title);
                requestHelper.setType("Video");
                youtubeSearchSuggestion = "by " + snippet.getString("channelTitle");
                requestHelper.setSubtitle(youtubeSearchSuggestion);
                requestHelper.setJson(videoObject.toString());
                JSONObject thumbnails = snippet.getJSONObject("thumbnails");
                JSONObject urls = thumbnails.getJSONObject("medium");
                String url = urls.getString("url");
                requestHelper.setThumbnailUrl(url);
                activity.videos.add(requestHelper);
            }
            activity.videoAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
