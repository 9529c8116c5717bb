/*
 * Parses a suggestion reply, appends one AlbumItem per suggestion to the fragment's results and
 * refreshes the grid. The body is read as a JSON array whose element at index 1 is the array of
 * suggestion strings. An empty array or a parse failure shows the no-results text instead.
 */
package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.view.View;

import com.android.volley.Response;
import com.garberen.s9edge.mp3music.musicplayer.AlbumItem;
import com.garberen.s9edge.mp3music.musicplayer.R;

import org.json.JSONArray;
import org.json.JSONException;

class SuggestionResponseListener implements Response.Listener<String> {
    final SearchTextWatcher owner;

    SuggestionResponseListener(SearchTextWatcher searchTextWatcher) {
        owner = searchTextWatcher;
    }

    public void onResponse(String str) {
        owner.owner.progressBar.setVisibility(View.GONE);
        owner.owner.infoText.setVisibility(View.GONE);
        try {

            JSONArray array = new JSONArray(str);
            // For example, ["abc",["abc one","abc two"]] gives two items, named "abc one" and "abc
            // two".
            JSONArray arr = array.getJSONArray(1);
            for (int i = 0; i < arr.length(); i++) {

                AlbumItem item = new AlbumItem();
                item.setName(arr.get(i).toString());
                // Items are appended, so results from each reply are added to what the list
                // already holds.
                owner.owner.results.add(item);
            }

            if (arr.length() == 0) {
                owner.owner.infoText.setVisibility(View.VISIBLE);
                owner.owner.infoText.setText(R.string.no_results_found);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            owner.owner.infoText.setVisibility(View.VISIBLE);
            owner.owner.infoText.setText(R.string.no_results_found);
        }
        // Runs after both success and failure, so the grid is redrawn from whatever results now
        // holds.
        owner.owner.resultAdapter.notifyDataSetChanged();
    }
}
