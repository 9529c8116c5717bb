package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.OnlineVideoActivity;

/**
 * Opens the video screen for the tapped suggestion. Long presses do nothing.
 */
class OnlineItemClickListener implements ItemClickListener {

    final OnlineFragment owner;

    OnlineItemClickListener(OnlineFragment onlineFragment) {
        owner = onlineFragment;
    }

    //open the online video screen for the tapped suggestion
    public void onItemClick(View view, int i) {
        Intent intent = new Intent(owner.getActivity(), OnlineVideoActivity.class);
        Bundle bundle = new Bundle();
        // i indexes results directly, so results must match the adapter's order. The text is
        // passed under "search".
        bundle.putString("search",  owner.results.get(i).getName());
        intent.putExtras(bundle);
        owner.startActivity(intent);
    }

    public void onItemLongClick(View view, int i) {
    }
}
