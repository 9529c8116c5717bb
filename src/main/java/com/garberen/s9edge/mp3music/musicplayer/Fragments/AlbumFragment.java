/*
 * Shows the device's albums in one of two modes: a list mode and a grid mode. List mode has a
 * horizontal strip of albums above a vertical song list with a fast scroller. Grid mode has two
 * columns of albums. The mode comes from the "grid" flag in the "isgrid" preferences, and menu
 * items can change and save it. Album rows come from the shared AppState.tempSongs list through
 * loadAlbums into albumItems, which every AlbumListAdapter built here shares. onCreateView must
 * run first, because showListView, showGridView and the menu handler reuse rootView and the
 * layouts it stores.
 */
package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garberen.s9edge.mp3music.musicplayer.FastScroller;
import com.garberen.s9edge.mp3music.musicplayer.MainActivity;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.SongRow;
import com.garberen.s9edge.mp3music.musicplayer.AlbumItem;
import com.garberen.s9edge.mp3music.musicplayer.Song;
import com.garberen.s9edge.mp3music.musicplayer.AlbumListAdapter;
import com.garberen.s9edge.mp3music.musicplayer.adapter.SongListAdapter2;
import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;

import java.util.ArrayList;
import java.util.List;

public class AlbumFragment extends Fragment {

	private View rootView;
	private RecyclerView albumsView;
	private RecyclerView albumSongsView;
	/**
	 * Backing list of the album-songs adapter; loadAlbumSongs appends one SongRow per song of the
	 * chosen album after asking the adapter to clear.
	 */
	private List<SongRow> songItems = new ArrayList<>();
	private RecyclerView gridView;
	private SongListAdapter2 albumSongsAdapter;
	/**
	 * Shared by every AlbumListAdapter created here; loadAlbums appends one AlbumItem per entry of
	 * AppState.tempSongs, so the same list serves both list and grid mode.
	 */
	private List<AlbumItem> albumItems = new ArrayList<>();
	/**
	 * Replaced by MainActivity.getAlbumBitmaps() each time a layout is built, so the freshly
	 * allocated array before that call is discarded.
	 */
	private Bitmap[] artworks;
	private FastScroller fastScroller;
	/**
	 * Name of the preferences file where the chosen album sort order is kept under the key
	 * "order".
	 */
	private static String albumOrderPref = "alb_order";
	AlbumListAdapter albumsAdapter;
    /**
     * Read from preferences only in onCreateView; the menu's mode switches save the flag but leave
     * this field as it was.
     */
    private boolean gridMode;
	public boolean created=false;
	private RelativeLayout mainLayout;
	private RelativeLayout emptyLayout;
	/**
	 * Album name most recently passed to loadAlbumSongs.
	 */
	private String selectedAlbum;
	/**
	 * Parallel to albumNames and to AppState.tempSongs: index i holds the id of entry i, as filled
	 * by loadAlbums.
	 */
	long[] albumIds;
	String[] albumNames ;
 	
	public AlbumFragment() {

	}
	/**
	 * Calls albumsAdapter.clear() first, so albumsAdapter must already be assigned; each caller
	 * builds the adapter before calling. The arrays are re-sized from AppState.tempSongs at call
	 * time, keeping indexes aligned. For example, 3 entries give arrays of length 3 and add 3
	 * items to albumItems.
	 */
	void loadAlbums(){
		albumsAdapter.clear();
		ArrayList<Song> songs = AppState.tempSongs;
		albumNames  = new String[AppState.tempSongs.size()];
        albumIds = new long[AppState.tempSongs.size()];
		for (int albumIndex=0;albumIndex<songs.size();albumIndex++) {
			Song song = songs.get(albumIndex);
			// Logs with the album name as tag and its id as message.
			Log.d(song.getAlbum(),""+song.getAlbumId());
			albumNames[albumIndex] = song.getAlbum();
			albumIds[albumIndex] = song.getAlbumId();
			AlbumItem album = new AlbumItem(song.getAlbum(), null, song.getArtist(), song.getAlbumId());
			albumItems.add(album);
		}
	}
	/**
	 * Overwrites the global AppState.favoriteSongs with the chosen album's songs, so any other
	 * reader of that field now sees this album. The name is queried with an empty third argument.
	 */
	void loadAlbumSongs(String name){
		albumSongsAdapter.clearSongs();
		AppState.favoriteSongs = MusicQuery.getSongsByAlbum(getActivity(),name,"");
		selectedAlbum = name;
		ArrayList<Song> songs = AppState.favoriteSongs;
		for (int songIndex=0;songIndex<songs.size();songIndex++) {
			Song song = songs.get(songIndex);
			SongRow songItem = new SongRow(song.toString(), song.getArtist(),
					MusicQuery.formatDuration(song.getDateAdded()), song.getAlbumId(),song);
			songItems.add(songItem);
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Needed so the fragment receives onCreateOptionsMenu and onOptionsItemSelected calls.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu,inflater);
		// Adds the sort-order and view-mode items handled in onOptionsItemSelected.
		inflater.inflate(R.menu.menu_view_by2, menu);
	}
	/**
	 * Starts LoadDataTask with this fragment; each sort-order menu item calls this after saving
	 * the new order.
	 */
	public void loadArtworkAsync() {
		new LoadDataTask(this).execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Kept in a field because showListView, showGridView and the menu handler look views up
		// from it later.
		rootView = inflater.inflate(R.layout.albumb, container, false);
		created=true;
		// With no stored flag the default is false, so list mode is used.
		if (!getActivity().getSharedPreferences("isgrid", Context.MODE_PRIVATE).getBoolean("grid", false)) {
			gridMode = false;
		}
		else {
			gridMode = true;
		}
		emptyLayout = (RelativeLayout)rootView.findViewById(R.id.noLyricsLayout);
		mainLayout= (RelativeLayout)rootView.findViewById(R.id.main_content);

		// Queries albums only when the shared list is empty, so a list filled earlier is reused as
		// is.
		if (AppState.tempSongs.size()<=0) {
			AppState.tempSongs = MusicQuery.getAlbums(getActivity());
		}
		artworks = new Bitmap[AppState.tempSongs.size()];
		// EmptyTask is started before the recycler views below are looked up.
		EmptyTask emptyTask = new EmptyTask(this);
		emptyTask.execute();
		albumsView = (RecyclerView) rootView.findViewById(R.id.albumbrec);
		albumSongsView = (RecyclerView) rootView.findViewById(R.id.albumbsong);
		gridView = (RecyclerView)rootView.findViewById(R.id.albumbrec2);
		fastScroller = (FastScroller)rootView.findViewById(R.id.alll);
		// The "dark" flag defaults to true: dark gives black backgrounds with a white fast
		// scroller, and otherwise the colours are swapped.
		if(getActivity().getSharedPreferences("DARK",Context.MODE_PRIVATE).getBoolean("dark",true)) {
			mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
			((FastScroller) rootView.findViewById(R.id.alll)).setBubbleColor(getResources().getColor(R.color.white));
			((FastScroller) rootView.findViewById(R.id.alll)).setHandleColor(getResources().getColor(R.color.white));
			((FastScroller) rootView.findViewById(R.id.alll)).setTrackColor(getResources().getColor(R.color.white));
			((RecyclerView) rootView.findViewById(R.id.albumbrec2)).setBackgroundColor(getResources().getColor(R.color.black));
		}
		else{
			mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
			((FastScroller) rootView.findViewById(R.id.alll)).setBubbleColor(getResources().getColor(R.color.black));
			((FastScroller) rootView.findViewById(R.id.alll)).setHandleColor(getResources().getColor(R.color.black));
			((FastScroller) rootView.findViewById(R.id.alll)).setTrackColor(getResources().getColor(R.color.black));
			((RecyclerView) rootView.findViewById(R.id.albumbrec2)).setBackgroundColor(getResources().getColor(R.color.white));
		}

		// In list mode the grid is hidden and emptyLayout shown. The album strip scrolls
		// horizontally, and the fast scroller is attached to the song list rather than to the
		// albums.
		if (!gridMode) {
			gridView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			LinearLayoutManager albumBoxLm = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
			albumsView.setLayoutManager(albumBoxLm);
			albumsAdapter = new AlbumListAdapter(getActivity(), albumItems,true);
			albumsView.setAdapter(albumsAdapter);
			albumsView.setHasFixedSize(true);
			// Keeps up to 20 off-screen rows bound, to cut rebinding while scrolling.
			albumsView.setItemViewCacheSize(20);
			albumsView.setDrawingCacheEnabled(true);
			albumsView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
			LinearLayoutManager albumSongsLm = new LinearLayoutManager(getActivity());
			albumSongsView.setLayoutManager(albumSongsLm);
			albumSongsAdapter = new SongListAdapter2(getActivity(), songItems, "Album");
			albumSongsView.setAdapter(albumSongsAdapter);
			fastScroller.setRecyclerView(albumSongsView);
			SharedPreferences sharedPreferences=getActivity().getSharedPreferences("positionrecy",Context.MODE_PRIVATE);
			// A stored "pos" other than -1 means an album was chosen earlier; its stored "name",
			// defaulting to "", reloads that album's songs into the list.
			if(sharedPreferences.getInt("pos",-1)!=-1) {

				String name=sharedPreferences.getString("name","");
				loadAlbumSongs(name);
			}
            MainActivity mainActivity = (MainActivity) getActivity();
            // These arrays are allocated again inside loadAlbums, and artworks is replaced two
            // lines below.
            artworks = new Bitmap[AppState.tempSongs.size()];
			albumNames  = new String[AppState.tempSongs.size()];
			albumIds = new long[AppState.tempSongs.size()];
			artworks = mainActivity.getAlbumBitmaps();
			loadAlbums();
		} else {
			gridView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			// Grid mode shows two album columns; the song list and fast scroller are not set up in
			// this branch.
			GridLayoutManager albumBoxLm = new GridLayoutManager(getActivity(), 2);
			gridView.setLayoutManager(albumBoxLm);
			albumsAdapter = new AlbumListAdapter(getActivity(), albumItems,false);
			gridView.setAdapter(albumsAdapter);
			gridView.setHasFixedSize(true);
			gridView.setItemViewCacheSize(20);
			gridView.setDrawingCacheEnabled(true);
			gridView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            MainActivity mainActivity = (MainActivity) getActivity();
            artworks = new Bitmap[AppState.tempSongs.size()];
			albumNames  = new String[AppState.tempSongs.size()];
			albumIds = new long[AppState.tempSongs.size()];
			artworks = mainActivity.getAlbumBitmaps();
			loadAlbums();
		}

		// Touch listeners are added to both recycler views whatever the mode. showListView and
		// showGridView add none, so these stay in place when the mode changes.
		albumsView.addOnItemTouchListener(new RecyclerTouchListener(getActivity().getApplicationContext(), gridView, new SongClickListener(this)));
		gridView.addOnItemTouchListener(new RecyclerTouchListener(getActivity().getApplicationContext(), gridView, new AlbumClickListener(this)));
		return rootView;
	}
	/**
	 * Repeats the list-mode setup from onCreateView on views looked up again from rootView, but
	 * leaves the "isgrid" preference unchanged. A NullPointerException from any step is caught and
	 * ignored, so a call made before onCreateView stops at the first step.
	 */
	public void showListView() {
		try {
			gridView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			albumsView = (RecyclerView) rootView.findViewById(R.id.albumbrec);
			albumSongsView = (RecyclerView) rootView.findViewById(R.id.albumbsong);
			fastScroller = (FastScroller) rootView.findViewById(R.id.alll);

			LinearLayoutManager albumBoxLm = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
			albumsView.setLayoutManager(albumBoxLm);
			albumsAdapter = new AlbumListAdapter(getActivity(), albumItems,true);
			albumsView.setAdapter(albumsAdapter);
			albumsView.setHasFixedSize(true);
			albumsView.setItemViewCacheSize(20);
			albumsView.setDrawingCacheEnabled(true);
			albumsView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

			LinearLayoutManager albumSongsLm = new LinearLayoutManager(getActivity());
			albumSongsView.setLayoutManager(albumSongsLm);
			albumSongsAdapter = new SongListAdapter2(getActivity(), songItems, "Album");
			albumSongsView.setAdapter(albumSongsAdapter);
			fastScroller.setRecyclerView(albumSongsView);

			SharedPreferences sharedPreferences=getActivity().getSharedPreferences("positionrecy",Context.MODE_PRIVATE);
			if(sharedPreferences.getInt("pos",-1)!=-1) {

				String name=sharedPreferences.getString("name","");
				loadAlbumSongs(name);
			}

            MainActivity mainActivity = (MainActivity) getActivity();
            artworks = new Bitmap[AppState.tempSongs.size()];
			albumNames  = new String[AppState.tempSongs.size()];
			albumIds = new long[AppState.tempSongs.size()];
			artworks = mainActivity.getAlbumBitmaps();

			loadAlbums();
		} catch(NullPointerException n) {

		}
	}
	/**
	 * Grid-mode counterpart of showListView, with the same caught NullPointerException. Visibility
	 * is set on the current gridView field before that field is looked up again from rootView.
	 */
	public void showGridView() {

		try {

			emptyLayout.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			gridView = (RecyclerView)rootView.findViewById(R.id.albumbrec2);
			GridLayoutManager albumBoxLm = new GridLayoutManager(getActivity(), 2);
			gridView.setLayoutManager(albumBoxLm);
			albumsAdapter = new AlbumListAdapter(getActivity(), albumItems,false);
			gridView.setAdapter(albumsAdapter);
			gridView.setHasFixedSize(true);
			gridView.setItemViewCacheSize(20);
			gridView.setDrawingCacheEnabled(true);
			gridView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            MainActivity mainActivity = (MainActivity) getActivity();
            artworks = new Bitmap[AppState.tempSongs.size()];
			albumNames  = new String[AppState.tempSongs.size()];
			albumIds = new long[AppState.tempSongs.size()];
			artworks = mainActivity.getAlbumBitmaps();
			loadAlbums();
		} catch (NullPointerException n) {

		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// One editor serves all sort cases. commit() writes synchronously, so the new order is
		// stored before loadArtworkAsync starts.
		SharedPreferences.Editor editor = getActivity().getSharedPreferences(albumOrderPref, Context.MODE_PRIVATE).edit();

		switch (item.getItemId()) {
			case R.id.menu_sort_by_az:
				// Ascending by the album sort key; the next case stores the same key with " DESC"
				// for reverse order.
				editor.putString("order", MediaStore.Audio.Albums.ALBUM_KEY);
				editor.commit();
				loadArtworkAsync();
				return true;
			case R.id.menu_sort_by_za:
				editor.putString("order", MediaStore.Audio.Albums.ALBUM_KEY + " DESC");
				editor.commit();
				loadArtworkAsync();
				return true;
			case R.id.menu_sort_by_year:
				// Newest first by the album's first-year column; the following cases sort by song
				// count, most first, and by artist ascending.
				editor.putString("order", MediaStore.Audio.Albums.FIRST_YEAR + " DESC");
				editor.commit();
				loadArtworkAsync();
				return true;
			case R.id.menu_sort_by_track_number:
				editor.putString("order", MediaStore.Audio.Albums.NUMBER_OF_SONGS + " DESC");
				editor.commit();
				loadArtworkAsync();
				return true;
			case R.id.menu_sort_by_artist:
				editor.putString("order", MediaStore.Audio.Albums.ARTIST);
				editor.commit();
				loadArtworkAsync();
				return true;


            // Saves grid=false with "idd" 1, then rebuilds the list-mode views as in onCreateView,
            // including restoring a saved album's songs.
            case R.id.list_view:
                gridView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
				SharedPreferences.Editor editor1 = getActivity().getSharedPreferences("isgrid", Context.MODE_PRIVATE).edit();
				editor1.putBoolean("grid", false);
				editor1.putInt("idd", 1);
				editor1.commit();
				albumsView = (RecyclerView) rootView.findViewById(R.id.albumbrec);
				albumSongsView = (RecyclerView) rootView.findViewById(R.id.albumbsong);
				fastScroller = (FastScroller) rootView.findViewById(R.id.alll);

				LinearLayoutManager albumBoxLm = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
				albumsView.setLayoutManager(albumBoxLm);
				albumsAdapter = new AlbumListAdapter(getActivity(), albumItems,true);
				albumsView.setAdapter(albumsAdapter);
				albumsView.setHasFixedSize(true);
				albumsView.setItemViewCacheSize(20);
				albumsView.setDrawingCacheEnabled(true);
				albumsView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
				LinearLayoutManager albumSongsLm = new LinearLayoutManager(getActivity());
				albumSongsView.setLayoutManager(albumSongsLm);
				albumSongsAdapter = new SongListAdapter2(getActivity(), songItems, "Album");
				albumSongsView.setAdapter(albumSongsAdapter);
				fastScroller.setRecyclerView(albumSongsView);
				SharedPreferences sharedPreferences=getActivity().getSharedPreferences("positionrecy",Context.MODE_PRIVATE);
				if(sharedPreferences.getInt("pos",-1)!=-1) {

					String name=sharedPreferences.getString("name","");
					loadAlbumSongs(name);
				}
                MainActivity mainActivity = (MainActivity) getActivity();
                artworks = new Bitmap[AppState.tempSongs.size()];
				albumNames  = new String[AppState.tempSongs.size()];
				albumIds = new long[AppState.tempSongs.size()];
				artworks = mainActivity.getAlbumBitmaps();
				loadAlbums();
				return true;

            // Saves grid=true with "idd" 0, then rebuilds the two-column grid; the list-mode
            // recycler views are left as they were.
            case R.id.cut_view:
                emptyLayout.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
				SharedPreferences.Editor editor2 = getActivity().getSharedPreferences("isgrid", Context.MODE_PRIVATE).edit();
				editor2.putBoolean("grid", true);
				editor2.putInt("idd", 0);
				editor2.commit();

				gridView = (RecyclerView)rootView.findViewById(R.id.albumbrec2);
				GridLayoutManager albumBoxLm2 = new GridLayoutManager(getActivity(), 2);
				gridView.setLayoutManager(albumBoxLm2);
				albumsAdapter = new AlbumListAdapter(getActivity(), albumItems,false);
				gridView.setAdapter(albumsAdapter);
				gridView.setHasFixedSize(true);
				gridView.setItemViewCacheSize(20);
				gridView.setDrawingCacheEnabled(true);
				gridView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

                MainActivity mainActivity2 = (MainActivity) getActivity();
                artworks = new Bitmap[AppState.tempSongs.size()];
				albumNames  = new String[AppState.tempSongs.size()];
				albumIds = new long[AppState.tempSongs.size()];
				artworks = mainActivity2.getAlbumBitmaps();
				loadAlbums();
                return true;
			// Items not handled here go to the superclass, which returns false for unknown ids.
			default:
				return super.onOptionsItemSelected(item);
		}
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
