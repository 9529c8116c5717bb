/*
 * Handles a search-suggestion response. It dismisses the progress dialog, reads the array at index
 * 1 of the top-level JSON array, and appends each entry as a SongRow whose title and subtitle are
 * both that text.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;

class OnlineResultsListener implements Response.Listener<String> {
    final NewHudukoAct activity;

    OnlineResultsListener(NewHudukoAct host) {
        this.activity = host;
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        JSONArray jsonArray;
        try {

            // Rows are appended to searchResults without replacing earlier ones. A malformed
            // response only prints its stack trace, and the adapter is still refreshed afterwards.
            JSONArray jsonArray1 = new JSONArray(response);
            jsonArray = jsonArray1.getJSONArray(1);
            for (int i = 0; i < jsonArray.length(); i++) {
                SongRow songRow = new SongRow(jsonArray.get(i).toString(), jsonArray.get(i).toString(), "", 0);
                activity.searchResults.add(songRow);
            }
            if (jsonArray.length() == 0) {
                activity.progressDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.songAdapter.notifyDataSetChanged();
    }
}
