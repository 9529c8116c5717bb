/*
 * Fragment that lists genres in a RecyclerView with a fast scroller, colored from the "DARK"
 * preference. onCreateView inflates the layout, applies the colors and builds a GenreAdapter over
 * genreItems. It then stores MusicQuery.getGenres in the shared AppState.folderSongs and calls
 * populateSongs. populateSongs turns each Song of that list into an AlbumItem appended to
 * genreItems, the list that was handed to the adapter.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class GenreFragment extends Fragment {

    private GenreAdapter adapter;

    private FastScroller fastScroller;
    private RecyclerView recyclerView;
    /*This Class displays the genres of the songs*/

    private List<AlbumItem> genreItems = new ArrayList<>();


    /**
     * songTitles and songIds are parallel arrays sized to AppState.folderSongs: index i holds song
     * i's genre and its getDuration value.
     */
    private String[] songTitles;
    private long[] songIds;
    private RelativeLayout mainContent;
    private boolean initialized = false;

    /**
     * Needs the adapter from onCreateView, since its first step is adapter.clearItems; calling it
     * before the view exists throws a NullPointerException. For each song in AppState.folderSongs
     * it fills both arrays at the same index and appends one AlbumItem, so three songs give arrays
     * of length 3 and three new items.
     */
    void populateSongs() {
        adapter.clearItems();
        ArrayList<Song> songs = AppState.folderSongs;
        songIds = new long[songs.size()];
        songTitles = new String[songs.size()];

        // An empty folderSongs gives zero-length arrays and adds no items.
        for (int i = 0; i < songs.size(); i++) {
            Song song = songs.get(i);
            songIds[i] = song.getDuration();
            songTitles[i] = song.getGenre();
            AlbumItem albumItem = new AlbumItem(song.getGenre(), null, song.getGenre(), song.getDuration());
            genreItems.add(albumItem);
        }


    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters here: the views and adapter must exist before populateSongs runs, so the genre
     * query and population come last.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.genre, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.genrec);
        mainContent = (RelativeLayout) rootView.findViewById(R.id.main_content);
        fastScroller = (FastScroller) rootView.findViewById(R.id.genn);
        // Dark is the default: with no stored "dark" value the background is black and the
        // scroller white.
        boolean on = getActivity().getSharedPreferences("DARK", Context.MODE_PRIVATE).getBoolean("dark", true);
        if (on) {
            mainContent.setBackgroundColor(getResources().getColor(R.color.black));
            fastScroller.setBubbleColor(getResources().getColor(R.color.white));
            fastScroller.setHandleColor(getResources().getColor(R.color.white));
            fastScroller.setTrackColor(getResources().getColor(R.color.white));
        } else {
            mainContent.setBackgroundColor(getResources().getColor(R.color.white));
            fastScroller.setBubbleColor(getResources().getColor(R.color.black));
            fastScroller.setHandleColor(getResources().getColor(R.color.black));
            fastScroller.setTrackColor(getResources().getColor(R.color.black));
        }

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        // The adapter is created before populateSongs fills genreItems.
        adapter = new GenreAdapter(getActivity(), genreItems);
        recyclerView.setAdapter(adapter);



        fastScroller.setRecyclerView(recyclerView);
        // The fast scroller gets section bubbles only from an adapter that implements
        // SectionTitleProvider.
        if (adapter instanceof SectionTitleProvider) {
            fastScroller.setSectionIndexer((SectionTitleProvider)adapter);
        } else {
            fastScroller.setSectionIndexer(null);
        }


        // The genre query runs on the thread calling onCreateView each time the view is created.
        // Its result replaces AppState.folderSongs for every other reader of that shared field.
        AppState.folderSongs = MusicQuery.getGenres(getActivity());
        populateSongs();

        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onDestroy() {

        super.onDestroy();


    }
}
