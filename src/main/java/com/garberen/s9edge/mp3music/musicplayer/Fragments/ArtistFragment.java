/*
 * Shows artists built from the shared AppState.compilationSongs list in a RecyclerView with a
 * FastScroller. The "dark" preference sets the colours, and the "grid" preference picks which
 * ArtistAdapter variant is used. onCreateView runs a synchronous query to fill compilationSongs
 * when it is empty, wires the views, and calls loadArtists to turn each song into an AlbumItem.
 * Sort choices in the options menu are saved to SharedPreferences and then requeried through
 * LoadArtistsTask, which replaces compilationSongs off the UI thread and calls loadArtists when it
 * finishes. View choices rebuild the adapter at once from the songs already loaded.
 */
package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garberen.s9edge.mp3music.musicplayer.AlbumItem;
import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.FastScroller;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.SectionTitleProvider;
import com.garberen.s9edge.mp3music.musicplayer.Song;
import com.garberen.s9edge.mp3music.musicplayer.adapter.ArtistAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArtistFragment extends Fragment {
    private ArtistAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Set to true as soon as onCreateView inflates the layout, so outside code can tell whether
     * the views have been built.
     */
    public boolean created = false;
    /**
     * Every ArtistAdapter made here gets this same list instance, and loadArtists appends to it,
     * so the adapter and the fragment share one list.
     */
    private List<AlbumItem> artists = new ArrayList<>();
    private FastScroller fastScroller;
    /**
     * Name of the SharedPreferences file where the chosen sort string is stored under the key
     * "order".
     */
    private static String orderPrefsName = "ar_order";
    private RelativeLayout contentLayout;
    /**
     * Name of the preference file that holds the view mode; the boolean key inside it is also
     * called "grid".
     */
    private String viewPrefsName = "grid";
    /**
     * Rebuilt by each loadArtists call, one entry per song.
     */
    private String[] artistNames;


    /**
     * Calls adapter.clearArtists, then walks compilationSongs and appends one AlbumItem per song.
     * Each item holds the album name, a null second argument, the artist and the album id, and no
     * merging happens: an artist with three songs gives three items. A NullPointerException stops
     * the method quietly and keeps whatever was appended before it, for example when the adapter
     * does not exist yet or the shared list is null.
     */
    void loadArtists(){
        try {
            adapter.clearArtists();
            List<Song> songListReference = AppState.compilationSongs;

            // The array is sized to the song count so that artistNames[i] holds the artist of song
            // i.
            artistNames = new String[songListReference.size()];
            for (int i = 0; i < songListReference.size(); i++) {
                Song song = songListReference.get(i);
                artistNames[i] = song.getArtist();
                AlbumItem artistItem = new AlbumItem(song.getAlbum(), null, song.getArtist(), song.getAlbumId());
                artists.add(artistItem);
            }

        }catch (NullPointerException e){ }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so when the menu callbacks fire,
        // recyclerView, fastScroller and adapter have already been set.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // menu_view_by supplies the item ids handled in onOptionsItemSelected: az, za, nos, noa,
        // list_view and cut_view.
        inflater.inflate(R.menu.menu_view_by, menu);


    }

    /**
     * Same steps as the list branch of onCreateView, using the two-argument ArtistAdapter. A
     * NullPointerException, for example when the views are not bound yet, is swallowed.
     */
    public void setupListView() {
        try{
        LinearLayoutManager horizontalLayoutmanager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(horizontalLayoutmanager);
            adapter = new ArtistAdapter(getActivity(),artists);
            recyclerView.setAdapter(adapter);

            fastScroller.setRecyclerView(recyclerView);
            // The scroller gets section titles only if ArtistAdapter implements
            // SectionTitleProvider; otherwise its indexer is set to null.
            if (adapter instanceof SectionTitleProvider)
                fastScroller.setSectionIndexer((SectionTitleProvider)adapter);
            else
                fastScroller.setSectionIndexer(null);

            loadArtists();
        }catch(NullPointerException e){ }
    }

    /**
     * Differs from setupListView only in passing true as the adapter's third argument; the layout
     * manager is still a vertical LinearLayoutManager.
     */
    public void setupGridView() {
        try{
        LinearLayoutManager horizontalLayoutmanager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(horizontalLayoutmanager);
            adapter = new ArtistAdapter(getActivity(),artists,true);
            recyclerView.setAdapter(adapter);

            fastScroller.setRecyclerView(recyclerView);
            if (adapter instanceof SectionTitleProvider)
                fastScroller.setSectionIndexer((SectionTitleProvider)adapter);
            else
                fastScroller.setSectionIndexer(null);

            loadArtists();
        }catch(NullPointerException e){ }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // This editor serves only the four sort items; the two view items open their own editor on
        // viewPrefsName.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences(orderPrefsName, Context.MODE_PRIVATE).edit();
        switch(item.getItemId()) {
            case R.id.az:
                // The stored value has the form of a sort clause. commit writes it synchronously,
                // so it is saved before reloadData starts the background query.
                editor.putString("order", "artist_key");
                editor.commit();
                reloadData();
                // this entry is handled here
                return true;
            case R.id.za:
                // The DESC suffix reverses the order. For example, za stores "artist_key DESC",
                // while nos and noa store track-count and album-count clauses, both descending.
                editor.putString("order", "artist_key DESC");
                editor.commit();
                reloadData();
                return true;
            case R.id.nos:
                editor.putString("order", "number_of_tracks DESC");
                editor.commit();
                reloadData();
                return true;
            case R.id.noa:
                editor.putString("order", "number_of_albums DESC");
                editor.commit();
                reloadData();
                return true;

            case R.id.list_view:
                // Saves the list mode as grid=false and idd=0. cut_view saves grid=true and idd=1,
                // which onCreateView reads next time the view is created.
                SharedPreferences.Editor editor1 = getActivity().getSharedPreferences(viewPrefsName, Context.MODE_PRIVATE).edit();
                editor1.putBoolean("grid", false);
                editor1.putInt("idd", 0);
                editor1.commit();
                LinearLayoutManager horizontalLayoutmanager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(horizontalLayoutmanager);
                adapter = new ArtistAdapter(getActivity(), artists, false);
                recyclerView.setAdapter(adapter);

                fastScroller.setRecyclerView(recyclerView);

                if (adapter instanceof SectionTitleProvider)
                    fastScroller.setSectionIndexer((SectionTitleProvider)adapter);
                else
                    fastScroller.setSectionIndexer(null);

                // No requery happens here: loadArtists refills the new adapter from the songs
                // already in compilationSongs.
                loadArtists();
                return true;
            case R.id.cut_view:
                SharedPreferences.Editor editor2 = getActivity().getSharedPreferences(viewPrefsName, Context.MODE_PRIVATE).edit();
                editor2.putBoolean("grid", true);
                editor2.putInt("idd", 1);
                editor2.commit();
                LinearLayoutManager horizontalLayoutmanager1 = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(horizontalLayoutmanager1);
                adapter = new ArtistAdapter(getActivity(), artists,true);
                recyclerView.setAdapter(adapter);

                fastScroller.setRecyclerView(recyclerView);

                if (adapter instanceof SectionTitleProvider)
                    fastScroller.setSectionIndexer((SectionTitleProvider)adapter);
                else
                    fastScroller.setSectionIndexer(null);

                loadArtists();
                return true;

        }

        // Ids not matched above go to the superclass, which returns false.
        return super.onOptionsItemSelected(item);

    }

    public void reloadData() {
        // Returns at once; the shared list and the items are replaced later, when the task
        // finishes.
        new LoadArtistsTask(this).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.artist, container, false);
        created = true;

        // The query runs on the UI thread, and only when the shared list is empty. Later views
        // reuse that list until reloadData replaces it.
        if (AppState.compilationSongs.size() <= 0) {
            AppState.compilationSongs = MusicQuery.getArtists(getActivity());
        }
        contentLayout = (RelativeLayout)rootView.findViewById(R.id.main_content);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.artistrec);
        fastScroller = (FastScroller) rootView.findViewById(R.id.arrrt);
        SharedPreferences  prefs2 = getActivity().getSharedPreferences("DARK", Context.MODE_PRIVATE);

        // "dark" defaults to true when it has never been saved, so the first run gets a white
        // scroller on a black background.
        if(prefs2.getBoolean("dark", true)) {
            fastScroller.setBubbleColor(getResources().getColor(R.color.white));
            fastScroller.setHandleColor(getResources().getColor(R.color.white));
            fastScroller.setTrackColor(getResources().getColor(R.color.white));
            contentLayout.setBackgroundColor(getResources().getColor(R.color.black));

        }
        else
        { fastScroller.setBubbleColor(getResources().getColor(R.color.black));
            fastScroller.setHandleColor(getResources().getColor(R.color.black));
            fastScroller.setTrackColor(getResources().getColor(R.color.black));
            contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }



        SharedPreferences prefs = getActivity().getSharedPreferences(viewPrefsName, Context.MODE_PRIVATE);

        // "grid" also defaults to true, so the three-argument adapter with true is used until the
        // list item is chosen.
        if (prefs.getBoolean("grid", true)) {


            LinearLayoutManager horizontalLayoutmanager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(horizontalLayoutmanager);
            adapter = new ArtistAdapter(getActivity(), artists,true);
            recyclerView.setAdapter(adapter);

            fastScroller.setRecyclerView(recyclerView);

            if (adapter instanceof SectionTitleProvider)
                fastScroller.setSectionIndexer((SectionTitleProvider)adapter);
            else
                fastScroller.setSectionIndexer(null);

            loadArtists();
        }
        else
        {
            LinearLayoutManager horizontalLayoutmanager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(horizontalLayoutmanager);
            // The two-argument constructor is the variant used for list mode here and in
            // setupListView.
            adapter = new ArtistAdapter(getActivity(), artists);
            recyclerView.setAdapter(adapter);

            fastScroller.setRecyclerView(recyclerView);

            if (adapter instanceof SectionTitleProvider)
                fastScroller.setSectionIndexer((SectionTitleProvider)adapter);
            else
                fastScroller.setSectionIndexer(null);

            loadArtists();
        }
        return rootView;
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
