/*
 * Volley error callback for suggestion requests that hides the spinner and sets the no-results
 * message.
 */
package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garberen.s9edge.mp3music.musicplayer.R;

class SuggestionErrorListener implements Response.ErrorListener {
    final SearchTextWatcher owner;

    SuggestionErrorListener(SearchTextWatcher searchTextWatcher) {
        owner = searchTextWatcher;
    }

    public void onErrorResponse(VolleyError volleyError) {
        owner.owner.progressBar.setVisibility(View.GONE);
        // infoText's visibility is not changed here, so the message appears only if infoText is
        // already visible.
        owner.owner.infoText.setText(R.string.no_results_found);
    }
}
