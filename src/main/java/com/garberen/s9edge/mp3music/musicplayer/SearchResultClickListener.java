/*
 * Handles a tap on a search result. It first records the current query in the saved list of recent
 * searches, then acts on searchMode. Mode 0 starts playback of the matched song through
 * SongService, 1 opens the album screen, 2 opens the artist screen, and any other value opens an
 * online video search for the tapped title. For modes 0 to 2, the row position is mapped through
 * matchIndices to an index into the full song, album or artist list.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

class SearchResultClickListener implements ItemClickListener4 {
    final NewHudukoAct activity;

    SearchResultClickListener(NewHudukoAct host) {
        this.activity = host;
    }

    @Override
    public void onItemClick(View view, int position) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("recents", Context.MODE_PRIVATE);
        Gson gson = new Gson();

        if (!sharedPreferences.getString("recents", "").equals("")) {
            activity.recentSearches = gson.fromJson(sharedPreferences.getString("recents", ""), ArrayList.class);
            // Reversing before and after the add puts a new query at the front. For example,
            // stored ["b","a"] becomes ["a","b"], then ["a","b","c"], then ["c","b","a"]. A query
            // that is already present is not moved.
            Collections.reverse(activity.recentSearches);
            if (!activity.recentSearches.contains(activity.searchInput.getText().toString())) {
                activity.recentSearches.add(activity.searchInput.getText().toString());
            }
            Collections.reverse(activity.recentSearches);
        } else {
            // When nothing is stored, the query is appended to the list already in memory.
            if (!(activity.recentSearches.contains(activity.searchInput.getText().toString()))) {
                activity.recentSearches.add(activity.searchInput.getText().toString());
            }
        }

        // At most one entry is added per tap, so removing index 10 trims a list of 11 back to its
        // first 10.
        if (activity.recentSearches.size() > 10) {
            activity.recentSearches.remove(10);
        }

        String recentsJsonString;

        recentsJsonString = gson.toJson(activity.recentSearches, activity.listType);

        SharedPreferences.Editor editor2 = activity.getSharedPreferences("recents", Context.MODE_PRIVATE).edit();
        editor2.putString("recents", recentsJsonString);
        // commit writes synchronously, so the list is saved before loadRecents runs.
        editor2.commit();
        activity.loadRecents();
        if (activity.searchMode == 0) {
            // Shuffle is turned off in both AppState and the stored preference before the service
            // starts.
            AppState.isShuffled = false;
            AppState.songPosition = activity.matchIndices[position];
            MusicQuery.isServiceRunningByName(SongService.class.getName(), activity);
            SharedPreferences sharedPreferencesNoti = activity.getSharedPreferences("noti", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2Noti = sharedPreferencesNoti.edit();
            // The notification state is reset to this song from its start: status 0, seek 0, and
            // sno set to the song's index.
            editor2Noti.putInt("status", 0);
            editor2Noti.putInt("seek", 0);
            editor2Noti.putInt("sno", activity.matchIndices[position]);
            editor2Noti.commit();

            Intent serviceIntent = new Intent(activity, SongService.class);
            Bundle bundle = new Bundle();
            bundle.putString("status", "menu_main");
            serviceIntent.putExtras(bundle);

            SharedPreferences sharedPreferencesShuffle = activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferencesShuffle.edit();
            editor.putBoolean("shuffle", false);
            editor.commit();
            activity.startService(serviceIntent);
            MainActivity.updateNowPlaying(0);
            MainActivity.updatePlayPauseButtons();
        } else if (activity.searchMode == 1) {
            // ALBUM ACTIVITY
            Intent intent = new Intent(activity, AlbumActivity.class);
            Bundle bundle = new Bundle();
            // LoadAlbumSongsTask reads the "name" and "status" extras, so both must be present.
            bundle.putLong("fdfd", 0);
            bundle.putString("name", activity.albumNames[activity.matchIndices[position]]);
            bundle.putString("status", "");
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else if (activity.searchMode == 2) {
            //ARTIST ACTIVITY
            Intent intent = new Intent(activity, ArtistActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", activity.artistNames[activity.matchIndices[position]]);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            // ONLINE VIDEO SEARCH
            Intent intent = new Intent(activity, OnlineVideoActivity.class);
            Bundle bundle = new Bundle();
            // Online mode indexes searchResults directly, with no mapping through matchIndices.
            bundle.putString("search", activity.searchResults.get(position).getTitle());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
