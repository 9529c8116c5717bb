/*
 * A screen for composing a public post. It has a searchable list of songs, a type radio group, a
 * send button and a live countdown display. Songs come from AppState.allSongs when it is set, or
 * otherwise from a query that leaves out hidden songs. rebuildList shows every song, filterSongs
 * keeps title-prefix matches, and loadSongs swaps the rows for playlist names; positions and
 * songArray map visible rows back to songs. A CountdownReceiver is registered in onResume and
 * unregistered in onPause, and it updates countdownView from broadcast intents while the screen is
 * in the foreground.
 */
package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.SongItem2;
import com.garberen.s9edge.mp3music.musicplayer.Song;
import com.garberen.s9edge.mp3music.musicplayer.SongListAdapter2;
import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PostAct  extends AppCompatActivity {
	String query;
	int count;
	String label;
	private Toolbar toolbar;
	long[] ids;
	private boolean loaded =false;
	private String[] names;
	String[] paths;
	EditText searchBox;
	TextView statusText;
	/**
	 * Static, so it is shared by all instances and each onCreate overwrites it with its own view.
	 */
	static RecyclerView recyclerView;
	/**
	 * Backing list handed to the adapter; each rebuild method clears the adapter and then appends
	 * rows, with each row's second argument being its index in this list.
	 */
	List<SongItem2> songItems=new ArrayList<>();
	/**
	 * Maps a visible row index to an index in songList; each rebuild allocates room for 1,000,000
	 * rows.
	 */
	private int[] positions;
	/**
	 * False after rebuildList or filterSongs, true after loadSongs switches the rows to playlist
	 * names.
	 */
	boolean filtering=false;
	SongListAdapter2 adapter;
	TextWatcher searchWatcher;
	int position=0;
	File[] files;
	ArrayList<Song> songList;
	Song[] songArray;
	String lastQuery;
	String playlistTitle;
	/**
	 * Read once by loadSongs, which closes it and sets it to null.
	 */
	Cursor cursor;
	ProgressDialog progressDialog;
	private TextView countdownView;
	private RadioGroup typeGroup;
	RadioButton typeButton;
	RelativeLayout mainLayout;
	RelativeLayout secondaryLayout;
	private ImageButton sendButton;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_post);
		mainLayout= (RelativeLayout) findViewById(R.id.main_content);
		secondaryLayout = (RelativeLayout) findViewById(R.id.secondary_content);
		countdownView = (TextView) findViewById(R.id.countdown);
		typeGroup= (RadioGroup) findViewById(R.id.type);
		sendButton= (ImageButton) findViewById(R.id.send);
		searchBox = (EditText) findViewById(R.id.search);
		recyclerView = (RecyclerView) findViewById(R.id.two);
		toolbar= (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("Share a public post");
		toolbar.setTitleTextColor(this.getResources().getColor(R.color.white));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		assert toolbar != null;
		toolbar.setNavigationOnClickListener(new CloseClickListener(this));
		// Reuses the shared song list when it has been loaded elsewhere, and otherwise queries it
		// here.
		if(AppState.allSongs!=null) {
			this.songList = AppState.allSongs;
		}
		else{
			this.songList= MusicQuery.getSongsExcludingHidden(this);
		}
		typeGroup.setOnCheckedChangeListener(new RadioCheckListener(this));


		SharedPreferences sharedPreferences=getSharedPreferences("DARK",MODE_PRIVATE);
		// Dark mode is the default when the flag is missing; it sets white text on black and uses
		// the dark toolbar and button drawables.
		if(sharedPreferences.getBoolean("dark",true)) {
			RadioButton veg= (RadioButton) findViewById(R.id.veg);
			RadioButton nonVeg= (RadioButton) findViewById(R.id.nonveg);
			searchBox.setTextColor(getResources().getColor(R.color.white));
			searchBox.setHintTextColor(getResources().getColor(R.color.white_6f));
			veg.setTextColor(getResources().getColor(R.color.white));
			nonVeg.setTextColor(getResources().getColor(R.color.white));
			mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
			searchBox.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
			toolbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.toolbar_color));
			sendButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.thumb));
		}
		else{
			RadioButton veg= (RadioButton) findViewById(R.id.veg);
			RadioButton nonVeg= (RadioButton) findViewById(R.id.nonveg);
			searchBox.setTextColor(getResources().getColor(R.color.black));
			searchBox.setHintTextColor(getResources().getColor(R.color.black_6f));
			searchBox.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
			veg.setTextColor(getResources().getColor(R.color.black));
			nonVeg.setTextColor(getResources().getColor(R.color.black));
			mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
			toolbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluish_gradient));
			sendButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_blue_gradient));
		}
		sendButton.setOnClickListener(new PostLyricsClickListener(this));
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		// The adapter is also given the total song count.
		adapter = new SongListAdapter2(this, songItems, songList.size());
		recyclerView.setAdapter(adapter);
		// The full list is built before the search watcher is attached, so the first display is
		// unfiltered.
		rebuildList();
		searchWatcher = new PostSearchWatcher(this);
		searchBox.addTextChangedListener(searchWatcher);
	}
	/**
	 * Identity mapping: with 3 songs, positions becomes {0, 1, 2} and songArray holds them in
	 * songList order.
	 */
	void rebuildList() {
		positions = new int[1000000];
		songArray = new Song[songList.size()];
		filtering = false;
		adapter.clearItems();

		int itemIndex = 0;
		for (int index = 0; index < songList.size(); index++) {
			Song song = songList.get(index);
			SongItem2 songItem = new SongItem2(song.toString(), songItems.size());
			songItems.add(songItem);
			positions[itemIndex] = index;
			songArray[index] = song;
			itemIndex++;
		}

		adapter.notifyDataSetChanged();
	}
	// Keeps the songs whose title begins with the query, ignoring case.
	void filterSongs(String query, int count) {
		positions = new int[1000000];
		songArray = new Song[songList.size()];
		adapter.clearItems();
		filtering = false;
		// Matches are packed from index 0. For songs "Abc", "Xy", "abd" and query "ab", positions
		// becomes {0, 2, ...} and songArray {"Abc", "abd", null}.
		int result = 0;
		for (int index = 0; index < songList.size(); index++) {
			Song song = songList.get(index);
			// Holds the title's first query.length() characters. Titles shorter than the query
			// keep the empty string, which contains the query only when the query is empty. For
			// example, query "ab" and title "Abc" give prefix "Ab", which matches.
			String queryString = "";
			if (song.toString().length() >= query.length()) {
				queryString = song.toString().substring(0, query.length());

			}
			if (queryString.toLowerCase().contains(query.toLowerCase())) {
				SongItem2 songItem = new SongItem2(song.toString(), songItems.size());
				songItems.add(songItem);
				songArray[result] = song;
				positions[result] = index;
				result++;
			}
		}
		adapter.notifyDataSetChanged();

	}
	/**
	 * The projection order matters: loadSongs reads column 0 as the id and column 1 as the name.
	 * Rows are sorted by name, and the caller owns and must close the returned cursor.
	 */
	public static final Cursor queryPlaylists(Context context) {
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[] {
						MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME }, null, null,
				MediaStore.Audio.Playlists.NAME);
		return cursor;
	}
	/**
	 * Switches the list to playlist names and sets filtering to mark that mode. The first call
	 * reads cursor; a null cursor gives no rows. Later calls rebuild the rows from the cached
	 * names without a query.
	 */
	void loadSongs(){
		Log.d("VVVVVVV","RRRRRR");
		adapter.clearItems();
		filtering=true;
		if(!loaded){
			loaded=true;
			positions=new int[1000000];
			// With a null cursor both arrays are empty, so later calls add no rows.
			names=new String[cursor != null ? cursor.getCount() : 0];
			ids=new long[cursor != null ? cursor.getCount() : 0];
			if (cursor != null && cursor.moveToFirst()) {
				int c=0;
				do {
					ids[c]=cursor.getLong(0);
					names[c]=cursor.getString(1);
					SongItem2 songItem=new SongItem2(names[c],songItems.size());
					songItems.add(songItem);
					c++;
				} while (cursor.moveToNext());
			}
			// Closing and clearing the cursor here means the else branch must work only from the
			// cached names.
			if(cursor!=null){
				cursor.close();
				cursor=null;
			}
		}
		else {
			// Rebuilds rows from the cached names in their original name order; no query is made.
			int c=0;
			for(String name:names){
				SongItem2 songItem=new SongItem2(names[c],songItems.size());
				songItems.add(songItem);
				c++;
			}
		}
		adapter.notifyDataSetChanged();



	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_kalasu, menu);
		return true;
	}
	/**
	 * Returns false when there is no active network, where getActiveNetworkInfo gives null, and
	 * also when the active network is not connected.
	 */
	final boolean isOnline() {
		ConnectivityManager cm =
				(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The send menu item is consumed with no action.
			case R.id.send:
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	/**
	 * Formats milliseconds as "MM : SS". For example, 125000 gives minute 2 and second (125000 -
	 * 120000) / 1000 = 5, shown as "02 : 05". A missing extra reads as 0 and shows "00 : 00"; an
	 * intent with no extras bundle leaves the text unchanged.
	 */
	void updateCountdown(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			long counter = intent.getLongExtra("countdown", 0);
			long minute = (counter / 60000);
			long second = (counter - (60000 * minute)) / 1000;
			String second1 = (second < 10) ? "0" + second : "" + second;
			String minute1 = (minute < 10) ? "0" + minute : "" + minute;
			countdownView.setText(minute1 + " : " + second1);
		}
	}
	/**
	 * Created with this activity when the field initialiser runs, so it can reach the layouts and
	 * updateCountdown.
	 */
	private BroadcastReceiver receiver = new CountdownReceiver(this);
	@Override
	public void onResume() {
		super.onResume();
		// Paired with the unregister in onPause, so countdown broadcasts are received only while
		// the activity is resumed.
		registerReceiver(receiver, new IntentFilter("com.garberen.s9edge.mp3music.musicplayer.countdown"));
	}
	@Override
	public void onPause() {
		super.onPause();
		// Must match the onResume registration; unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		unregisterReceiver(receiver);
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
