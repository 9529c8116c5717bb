/*
 * Switches PostAct between two lists when a radio button is checked. "All Songs" shows the search
 * box, installs a SongListAdapter2 sized to songList, rebuilds the list and attaches a new
 * FragmentSearchWatcher. Any other button hides the search box, sizes the adapter to the playlist
 * cursor and loads songs.
 */
package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garberen.s9edge.mp3music.musicplayer.SongListAdapter2;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final PostAct activity;

    RadioCheckListener(PostAct postAct) {
        activity = postAct;
    }

    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The checked id is looked up in the activity, and the branch is chosen by comparing the
        // button's visible label with "All Songs".
        activity.typeButton = (RadioButton) activity.findViewById(i);
        if (activity.typeButton.getText().toString().equals("All Songs")) {
            activity.searchBox.setVisibility(View.VISIBLE);
            LinearLayoutManager horizontalLayoutmanager = new LinearLayoutManager(activity);
            PostAct.recyclerView.setLayoutManager(horizontalLayoutmanager);
            activity.adapter = new SongListAdapter2(activity, activity.songItems, activity.songList.size());
            PostAct.recyclerView.setAdapter(activity.adapter);

            activity.rebuildList();

            // The old watcher is removed before the new one is added, so checking "All Songs"
            // again does not leave two watchers reacting to each keystroke.
            activity.searchBox.removeTextChangedListener(activity.searchWatcher);
            activity.searchWatcher = new FragmentSearchWatcher(this);
            activity.searchBox.addTextChangedListener(activity.searchWatcher);
            return;
        }
        activity.searchBox.setVisibility(View.GONE);
        LinearLayoutManager horizontalLayoutmanager = new LinearLayoutManager(activity);
        PostAct.recyclerView.setLayoutManager(horizontalLayoutmanager);
        activity.cursor = PostAct.queryPlaylists(activity);
        // A null cursor gives a count of zero instead of throwing.
        activity.adapter = new SongListAdapter2(activity, activity.songItems, activity.cursor != null ? activity.cursor.getCount() : 0);
        PostAct.recyclerView.setAdapter(activity.adapter);
        activity.loadSongs();
    }
}
