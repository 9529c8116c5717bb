/*
 * Sends a suggestion request on every text change in the online search box. The spinner is shown
 * before the change, the adapter is cleared, and a GET request (method 0) for the full new text is
 * added to the fragment's Volley queue. SuggestionResponseListener and SuggestionErrorListener
 * handle the reply.
 */
package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.android.volley.toolbox.StringRequest;

class SearchTextWatcher implements TextWatcher {
    final OnlineFragment owner;

    SearchTextWatcher(OnlineFragment onlineFragment) {
        owner = onlineFragment;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        owner.progressBar.setVisibility(View.VISIBLE);
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // the typed text is encoded so it stays a single query parameter
        StringRequest request = new StringRequest(0, OnlineFragment.SUGGEST_URL_PREFIX + Uri.encode(charSequence.toString()), new SuggestionResponseListener(this), new SuggestionErrorListener(this));
        owner.resultAdapter.clear();
        // Each keystroke adds its own request, and requests queued earlier stay in the queue.
        owner.requestQueue.add(request);
    }

    public void afterTextChanged(Editable editable) {
    }
}
