/*
 * Switches the library list when a tab is picked in the spinner. The text of child 0 chooses the
 * tab. Each branch sets the searchBox visibility and activity.listType, installs a new layout
 * manager and adapter on songRecycler, starts LoadLibraryTask and saves a REC_T "type". The two
 * numberings differ: listType is 0 songs, 1 playlists, 2 albums and 3 artists, as LoadLibraryTask
 * reads it. The saved type is 0 songs, 1 albums, 2 artists and 3 playlists, as the row-tap handler
 * reads it.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.adapter.TitleListAdapter;

class TabSelectedListener implements AdapterView.OnItemSelectedListener {

    final Hadu activity;

    TabSelectedListener(Hadu activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The text comes from the first child view, not from position i, and is colored black on
        // every selection.
        TextView horizontalListItem = (TextView)adapterView.getChildAt(0);

        horizontalListItem.setTextColor(activity.getResources()
                .getColor(R.color.black));
        // All Songs shows the search box and uses the song adapter over songRows.
        if (horizontalListItem.getText().toString().equals("All Songs")) {
            activity.searchBox.setVisibility(View.VISIBLE);
            activity.listType = 0;
            try {
                LinearLayoutManager horizontalLayout = new LinearLayoutManager(activity);
                activity.songRecycler.setLayoutManager(horizontalLayout);
                activity.songAdapter = new TitleListAdapter(activity, activity.songRows);
                activity.songRecycler.setAdapter(activity.songAdapter);

                // The fast scroller is looked up in overlayView, so this throws when no panel is
                // set; the empty catch then skips both the load and the saved type.
                activity.fastScroller = (FastScroller) Hadu.overlayView.findViewById(R.id.songggg);
                activity.fastScroller.setRecyclerView(activity.songRecycler);

                // The adapter and listType are set first because the task's onPreExecute clears
                // whichever adapter listType selects.
                new LoadLibraryTask(activity).execute();
                android.content.SharedPreferences.Editor mEditor = activity.getSharedPreferences("REC_T", Context.MODE_PRIVATE).edit();
                mEditor.putInt("type", 0);
                mEditor.commit();


            } catch (Exception e){
            }

        } else if (horizontalListItem.getText().toString().equals("Album")) {
            // Albums use PlaylistAdapter2 over allItems with third argument 2, listType 2 and
            // saved type 1.
            activity.searchBox.setVisibility(View.GONE);
            activity.listType = 2;
            LinearLayoutManager horizontalLayout
                    = new LinearLayoutManager(
                    activity);
            activity.songRecycler.setLayoutManager(horizontalLayout);
            activity.listResetter = new PlaylistAdapter2(activity, activity.allItems, 2);
            activity.songRecycler.setAdapter(activity.listResetter);
            new LoadLibraryTask(activity).execute();
            android.content.SharedPreferences.Editor mEditor = activity.getSharedPreferences("REC_T", Context.MODE_PRIVATE).edit();
            mEditor.putInt("type", 1);
            mEditor.commit();

        } else if (horizontalListItem.getText().toString().equals("ArtistFragment")){
            // The text "ArtistFragment" selects the artist list: listType 3 and saved type 2.
            activity.searchBox.setVisibility(View.GONE);
            activity.listType = 3;
            LinearLayoutManager horizontalLayout
                    = new LinearLayoutManager(
                    activity);
            activity.songRecycler.setLayoutManager(horizontalLayout);
            activity.listResetter = new PlaylistAdapter2(activity, activity.allItems, 3);
            activity.songRecycler.setAdapter(activity.listResetter);
            new LoadLibraryTask(activity).execute();
            android.content.SharedPreferences.Editor mEditor = activity.getSharedPreferences("REC_T", Context.MODE_PRIVATE).edit();
            mEditor.putInt("type", 2);
            mEditor.commit();
        } else {
            // Any other text falls through to playlists: listType 1 and saved type 3.
            activity.searchBox.setVisibility(View.GONE);
            activity.listType = 1;
            LinearLayoutManager horizontalLayout
                    = new LinearLayoutManager(
                    activity);
            activity.songRecycler.setLayoutManager(horizontalLayout);
            activity.listResetter = new PlaylistAdapter2(activity, activity.allItems, 1);
            activity.songRecycler.setAdapter(activity.listResetter);
            new LoadLibraryTask(activity).execute();
            android.content.SharedPreferences.Editor mEditor = activity.getSharedPreferences("REC_T", Context.MODE_PRIVATE).edit();
            mEditor.putInt("type", 3);
            mEditor.commit();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
