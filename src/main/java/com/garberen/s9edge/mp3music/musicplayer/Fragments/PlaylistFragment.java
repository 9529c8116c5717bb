/*
 * Lists device playlists in a horizontal RecyclerView. Two fixed entries, "Recently Added" and
 * "Most Played", come first with ids -1 and -2, and one AlbumItem follows for each row of the
 * MediaStore playlist query, sorted by name. The views, adapter, lists, arrays and cursor are
 * static, so loadPlaylists needs only a Context, but it works on whatever views the last
 * onCreateView stored. onCreateView binds the views and an adapter and then calls loadPlaylists,
 * which replaces that adapter and fills the list.
 */
package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garberen.s9edge.mp3music.musicplayer.AlbumItem;
import com.garberen.s9edge.mp3music.musicplayer.FastScroller;
import com.garberen.s9edge.mp3music.musicplayer.PlaylistAdapter;
import com.garberen.s9edge.mp3music.musicplayer.PlaylistEntry;
import com.garberen.s9edge.mp3music.musicplayer.R;

import java.util.ArrayList;
import java.util.List;

public class PlaylistFragment extends Fragment {
    private static RecyclerView playlistRecycler;
    private static FastScroller playlistScroller;
    private static PlaylistAdapter playlistAdapter;
    private static List<PlaylistEntry> playlistRecords = new ArrayList<>();
    private static List<AlbumItem> playlistItems = new ArrayList<>();
    private static long[] playlistIds;
    private static String[] playlistNames;
    private static Cursor playlistCursor;
    private Button gotoButton;

    /**
     * Precondition: playlistAdapter and playlistRecycler must already be set by onCreateView, or
     * the first line throws a NullPointerException. The old adapter is cleared, and then a new
     * adapter over the same playlistItems list is installed before any items are appended.
     */
    public static void loadPlaylists(Context context){
        playlistAdapter.clearItems();
        playlistAdapter = new PlaylistAdapter(context, playlistItems);
        playlistRecycler.setAdapter(playlistAdapter);
        // Fixed capacity of 1000: the n-th playlist row goes to index n, so a 1001st row throws
        // ArrayIndexOutOfBoundsException.
        playlistIds = new long[1000];
        playlistNames = new String[1000];
        AlbumItem newalbumRecent = new AlbumItem("Recently Added", null, "Recently Added", -1L);
        AlbumItem newalbumPlayed = new AlbumItem("Most Played", null, "Most Played", -2L);
        playlistItems.add(newalbumRecent);
        playlistItems.add(newalbumPlayed);

        // A null cursor, or an empty one where moveToFirst returns false, leaves only the two
        // fixed entries.
        playlistCursor = queryPlaylists(context);
        if (playlistCursor != null) {
            if (playlistCursor.moveToFirst()) {
                int count = 0;
                do {
                    // Column 0 is _id and column 1 is name, matching the order of the projection
                    // in queryPlaylists.
                    long id = playlistCursor.getLong(0);
                    playlistIds[count] = id;
                    String name = playlistCursor.getString(1);
                    playlistNames[count++] = name;
                    AlbumItem newalbum = new AlbumItem(name,null,name,id);
                    playlistItems.add(newalbum);
                } while (playlistCursor.moveToNext());
            }
        }

        // The cursor is closed and cleared after reading, so no cursor stays open between calls.
        if(playlistCursor != null) { playlistCursor.close(); playlistCursor = null; }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.playlist, container, false);

        playlistRecycler = (RecyclerView)rootView.findViewById(R.id.playrec);
        playlistScroller = (FastScroller)rootView.findViewById(R.id.playy);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL and false means not reversed, so the
        // playlists scroll sideways.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity(),0,false);

        playlistRecycler.setLayoutManager(gridLayoutManager);
        // loadPlaylists replaces this adapter straight away, but it must exist first because
        // loadPlaylists begins by calling clearItems on it.
        playlistAdapter = new PlaylistAdapter(getActivity(), playlistItems);
        playlistRecycler.setAdapter(playlistAdapter);

        loadPlaylists(getActivity());

        gotoButton = (Button)rootView.findViewById(R.id.gotob);
        gotoButton.setOnClickListener(new PlaylistButtonListener(this));


        SharedPreferences prefs2 = getActivity().getSharedPreferences("DARK", Context.MODE_PRIVATE);

        // "dark" defaults to true, so only a saved light theme swaps in the gradient background
        // for the button.
        if(!prefs2.getBoolean("dark", true)) {
            gotoButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluish_gradient));
        }


        return rootView;
    }


    /**
     * Queries all external playlists for _id and name, with no filter, sorted by name; the
     * resolver may return null.
     */
    public static final Cursor queryPlaylists(Context context) {
        return context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[]{"_id", "name"}, null, null, "name");
    }

    @Override
    public void onPause(){
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
    }
}
