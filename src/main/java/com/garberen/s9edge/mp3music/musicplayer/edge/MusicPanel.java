/*
 * Builds and drives the edge music panel. initViews binds the layout, fills a song adapter, wires
 * the click, search and seek listeners and shows the current track, while the load methods turn
 * cached or queried song lists into SongRow entries. The context, playback buttons and now-playing
 * views are static, so the listener classes reach them through MusicPanel and each initViews call
 * repoints them. The playback source is an integer status stored under "status" in the "noti"
 * preferences, and updateNowPlaying maps each status to one AppState list. initViews must run
 * before any method that touches views or the adapter.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.ParticlesView;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.PlaylistAdapter2;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.Song;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.garberen.s9edge.mp3music.musicplayer.SongRow;
import com.garberen.s9edge.mp3music.musicplayer.VS.CircularImageView;
import com.garberen.s9edge.mp3music.musicplayer.adapter.TitleListAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MusicPanel {
	
	private static TextView fullTime;

	private ShimmerFrameLayout shimmerLayout;
	
	/**
	 * Static so the listener classes can read it as MusicPanel.context; each constructor call
	 * overwrites it with the newest panel's context.
	 */
	static Context context;
	SlidingUpPanelLayout slidingPanel;
	private RelativeLayout allSongsLayout;
	private RelativeLayout albumLayout;
	private RelativeLayout artistLayout;
	private RelativeLayout playlistLayout;
	private RelativeLayout goToArtistLayout;
	private RelativeLayout goToAlbumLayout;
	private RelativeLayout editTagsLayout;
	private RelativeLayout equalizerLayout;

	private static TextView albumText;
	private static TextView artistText;
	private static TextView composerText;

	View firstView;
	View secondView;
	View thirdView;
	View fourthView;

	private static TextView songTitle;
	private static TextView artistName;
	private static CircularImageView artistImage;
	private static TextView currentTime;
	
	private SeekBar seekBar;
	static ImageButton playButton;
	static ImageButton pauseButton;
	private static ImageButton previousButton;
	private static ImageButton nextButton;

	RecyclerView secondRecycler;


	TitleListAdapter adapter;

	EditText searchBox;
	private ParticlesView particlesView;
	private ImageView gradientEdge;
	/**
	 * The last song resolved by updateNowPlaying; it stays unchanged when the status matches no
	 * branch there.
	 */
	static Song currentSong;
	private static Bitmap artwork;

	/**
	 * Reads the saved status, or 0 when none is stored, so that initViews can show the matching
	 * track when it finishes.
	 */
	public MusicPanel(Context c) {
		context = c;
		status =
				c.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0);
	}

	private LinearLayoutManager layoutManager;
	
	/**
	 * This list is handed to the adapter in initViews, and loadSongItems and filterSongs append
	 * rows to it.
	 */
	private List<SongRow> songItems = new ArrayList<SongRow>();
	/**
	 * Rows built by loadCursorSongs, loadCachedSongs and loadCachedAlbums; none of them clears the
	 * list, so repeated loads append.
	 */
	List<SongRow> playlistItems = new ArrayList<SongRow>();
	/**
	 * Song source behind songItems; loadSongItems points it at AppState.downloadedSongs, and
	 * filterSongs searches it.
	 */
	private List<com.garberen.s9edge.mp3music.musicplayer.Song> songs = new ArrayList<com.garberen.s9edge.mp3music.musicplayer.Song>();

	/**
	 * The adapter is attached before LoadTask starts and before the item touch listener is added,
	 * and updateNowPlaying runs last, after every view field it writes to has been bound.
	 */
	public void initViews (View v) {
		shimmerLayout = (ShimmerFrameLayout)v.findViewById(R.id.shimmer);
		allSongsLayout = (RelativeLayout)v.findViewById(R.id.all_songs);
		albumLayout = (RelativeLayout)v.findViewById(R.id.album);
		artistLayout = (RelativeLayout)v.findViewById(R.id.darkTheme);
		playlistLayout = (RelativeLayout)v.findViewById(R.id.playlist);
		firstView = v.findViewById(R.id.v1);
		secondView = v.findViewById(R.id.v2);
		thirdView = v.findViewById(R.id.v3);
		fourthView = v.findViewById(R.id.v4);
		secondRecycler = (RecyclerView)v.findViewById(R.id.secondRec);
		songTitle = (TextView)v.findViewById(R.id.songName);
		artistName = (TextView)v.findViewById(R.id.artistName);
		artistImage = (CircularImageView)v.findViewById(R.id.artistImage);
		currentTime = (TextView)v.findViewById(R.id.current);
		fullTime = (TextView)v.findViewById(R.id.full);
		seekBar = (SeekBar)v.findViewById(R.id.musicSeek);
		
		previousButton = (ImageButton)v.findViewById(R.id.btnPrevious);
		pauseButton = (ImageButton)v.findViewById(R.id.btnPause);
		playButton = (ImageButton)v.findViewById(R.id.btnPlay);
		nextButton = (ImageButton)v.findViewById(R.id.btnNext);

		searchBox = (EditText)v.findViewById(R.id.searchMusic);
		particlesView = (ParticlesView)v.findViewById(R.id.particleView);
		slidingPanel = (SlidingUpPanelLayout)v.findViewById(R.id.sliding_layout);

		gradientEdge = (ImageView)v.findViewById(R.id.gradEdge);
		goToAlbumLayout = (RelativeLayout)v.findViewById(R.id.go_to_album);
		goToArtistLayout = (RelativeLayout)v.findViewById(R.id.go_to_artist);
		editTagsLayout = (RelativeLayout)v.findViewById(R.id.editTags);
		equalizerLayout = (RelativeLayout)v.findViewById(R.id.open_equalizer);

		albumText = (TextView)v.findViewById(R.id.albumText);
		artistText = (TextView)v.findViewById(R.id.artistText);
		composerText = (TextView)v.findViewById(R.id.composer);

		// The adapter wraps songItems, so later appends to that list reach the RecyclerView once
		// the adapter is notified.
		layoutManager = new LinearLayoutManager(context);
		adapter = new TitleListAdapter(context, songItems, true);

		gradientEdge.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_edge));
		secondRecycler.setLayoutManager(layoutManager);
		secondRecycler.setAdapter(adapter);

		position = 0;
		shimmerLayout.startShimmerAnimation();

		particlesView.setDotColor(context.getResources().getColor(R.color.white_lite));
		particlesView.setLineColor(context.getResources().getColor(R.color.white_lite));

		// Only the first of the four content views starts visible.
		firstView.setVisibility(View.VISIBLE);
		secondView.setVisibility(View.GONE);
		thirdView.setVisibility(View.GONE);
		fourthView.setVisibility(View.GONE);

		new LoadTask(this)
				.execute();

		shimmerLayout.setOnClickListener(new PanelExpandListener(this));

		allSongsLayout.setOnClickListener(new AllSongsClickListener(this));

		albumLayout.setOnClickListener(new AlbumClickListener(this));

		artistLayout.setOnClickListener(new DarkThemeClickListener(this));

		playlistLayout.setOnClickListener(new PlaylistClickListener(this));

		goToAlbumLayout.setOnClickListener(new GoToAlbumClickListener(this));

		goToArtistLayout.setOnClickListener(new GoToArtistClickListener(this));

		equalizerLayout.setOnClickListener(new EqualizerClickListener(this));

		editTagsLayout.setOnClickListener(new EditTagsClickListener(this));

		searchBox.addTextChangedListener(new SearchTextWatcher4(this));

		seekBar.setOnSeekBarChangeListener(new SeekBarListener2(this));
		previousButton.setOnClickListener(new PlayModeClickListener(this));
		pauseButton.setOnClickListener(new PauseClickListener(this));
		playButton.setOnClickListener(new PlayClickListener2(this));
		nextButton.setOnClickListener(new NextClickListener(this));

		// Taps on rows of the list are routed through RecyclerItemTouchListener to
		// SongItemClickListener3.
		secondRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(context, secondRecycler,
				new SongItemClickListener3(this)));

		// Uses the status read in the constructor, so the panel opens on the track that the saved
		// source points to.
		updateNowPlaying(status);
	}

	/**
	 * topInfo holds the current position at index 0, the full duration at 1 and the seek bar
	 * progress at 2. Only seekBar is null-checked, because initViews binds the two time views in
	 * the same call, so before initViews all three are null.
	 */
	public void updateProgress(int[] topInfo){
		// Updating progress bar
		if (seekBar != null) {
			currentTime.setText(MusicQuery.formatDuration(topInfo[0]));
			fullTime.setText(MusicQuery.formatDuration(topInfo[1]));
			seekBar.setProgress(topInfo[2]);
		}
	}

	/**
	 * Reset to 0 by initViews.
	 */
	int position = 0;

	/**
	 * Album names from the last loadCachedAlbums call, in the order their rows were added.
	 */
	String[] names;
	/**
	 * Reads column 0 of each playlist row as the id and column 1 as the name, with both arrays
	 * sized to the row count, so a null cursor leaves them empty. Each name becomes a SongRow that
	 * uses it as both title and subtitle.
	 */
	void loadCursorSongs () {
		cursor = MusicQuery.getPlaylistsCursor(context);
        cursorNames= new String[cursor != null ? cursor.getCount() : 0];
		id= new long[cursor != null ? cursor.getCount() : 0];
		if (cursor != null && cursor.moveToFirst()) {
            int i = 0;
            do {
                id[i]=cursor.getLong(0);
                cursorNames[i] =cursor.getString(1);

                SongRow song = new SongRow(cursorNames[i], null, cursorNames[i],
                        id[i]);
                playlistItems.add(song);

                i++;
            } while (cursor.moveToNext());
        }

		// Closes the shared cursor field and sets it to null once the rows are copied.
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}	    
	}
	
	/**
	 * Artist names from the last loadCachedSongs call.
	 */
	String[] titles;
	String[] cursorNames;
    PlaylistAdapter2 loader;

    /**
     * Reads AppState.compilationSongs, querying artists only when that list is empty, and adds one
     * row per entry with the artist as both title and subtitle plus the album id. A
     * NullPointerException anywhere inside is swallowed, leaving titles and playlistItems filled
     * only as far as the loop got.
     */
    void loadCachedSongs () {
		try {
		loader.clear();
		if (AppState.compilationSongs.size() <= 0) {
			AppState.compilationSongs = MusicQuery.getArtists(context);
		}
		com.garberen.s9edge.mp3music.musicplayer.Song song;
		ArrayList<com.garberen.s9edge.mp3music.musicplayer.Song> songs = AppState.compilationSongs;
		titles= new String[songs.size()];
		for (int i=0;i<songs.size();i++) {
			song = songs.get(i);
			titles[i] = song.getArtist();			
			SongRow row = new SongRow(song.getArtist(), null, song.getArtist(),
					song.getAlbumId());
			playlistItems.add(row);
		}
		} catch (NullPointerException e) {
			
		}
	}
	
	private Cursor cursor;
    /**
     * Playlist ids filled by loadCursorSongs, index for index with cursorNames.
     */
    long[] id;

	
	
	
	/**
	 * Follows the loadCachedSongs pattern over AppState.tempSongs, loaded with albums when that
	 * list is empty: each row takes the album as its title and the artist as its subtitle.
	 */
	void loadCachedAlbums () {
		try {
			loader.clear();
			if (AppState.tempSongs.size() <= 0) {
				AppState.tempSongs= MusicQuery.getAlbums(context);
			}
			com.garberen.s9edge.mp3music.musicplayer.Song song;
			ArrayList<com.garberen.s9edge.mp3music.musicplayer.Song> songs = AppState.tempSongs;
			names = new String[songs.size()];
			for (int i=0;i<songs.size();i++) {
			song = songs.get(i);
			names[i] =song.getAlbum();
			
			SongRow row = new SongRow(song.getAlbum(), null, song.getArtist(),
					song.getAlbumId());
			playlistItems.add(row);
			}
		} catch (NullPointerException e) {
			
		}
			
	}
	
	

	/**
	 * Maps each row added to songItems to that song's index in songs; loadSongItems fills it one
	 * to one, and filterSongs fills it only for matches.
	 */
	int[] positions;

	/**
	 * Queries songs only when AppState.downloadedSongs is empty, then adds one row per song whose
	 * third field is the formatted date-added value. It appends without clearing, so callers clear
	 * the adapter first, as the search watcher does.
	 */
	void loadSongItems () {
		if (AppState.downloadedSongs.size() == 0) {
			AppState.downloadedSongs = MusicQuery.getSongsExcludingHidden(context);
		}
		songs = AppState.downloadedSongs;
		positions = new int[songs.size()];
		int b = 0;
		for (int i=0; i<songs.size();i++) {

			com.garberen.s9edge.mp3music.musicplayer.Song song = songs.get(i);
			SongRow row = new SongRow(song.toString(), song.getArtist(), MusicQuery.formatDuration(song.getDateAdded()),
					song.getAlbumId());
			songItems.add(row);
			positions[b] = i;
			b++;
		}

	}

	// Keeps the songs whose title starts with the filter text
	void filterSongs (String filter, int length) {
		// Compares only the first filter.length() characters of each title, ignoring case. For
		// filter "ab", "Abba" gives the prefix "Ab" and is kept, while a title shorter than the
		// filter gives an empty prefix and is dropped unless the filter is empty too.
		String temp;
		positions = new int[1000000];
		// The shown rows are cleared before matches are appended, and the adapter is notified
		// once, after the loop.
		adapter.clear();
		int m = 0;
		for(int i=0; i < songs.size(); i++){
			com.garberen.s9edge.mp3music.musicplayer.Song s = songs.get(i);//The obj to search in

			if(s.toString().length() >= filter.length())
				temp = s.toString().substring(0, filter.length());
			else
				temp = "";

			if(temp.toLowerCase().contains(filter.toLowerCase())) {
				SongRow row = new SongRow(s.toString(), s.getArtist(), MusicQuery.formatDuration(s.getDateAdded()),
						s.getAlbumId());
				songItems.add(row);
				positions[m] = i;
				m++;
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Set from preferences by the constructor and passed to updateNowPlaying at the end of
	 * initViews.
	 */
	private int status = 0;

	/**
	 * The static buttons must already be bound by initViews. When AppState.isShuffled is true, the
	 * play button shows and pause is hidden; otherwise the reverse.
	 */
	public static void updatePlayButton() {
		
		if (AppState.isShuffled) {
			pauseButton.setVisibility(View.GONE);
			playButton.setVisibility(View.VISIBLE);
		} else {
			pauseButton.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.GONE);
		}	
		
	}
	
	/**
	 * Most statuses pick one AppState list, load it only when it is empty, and take the song at
	 * AppState.songPosition: 0 is all songs, 1 an album by saved name and artist, 2 an artist, 4 a
	 * genre by saved id, 5 a playlist by saved id, 7 sortedSongs with no load, and 11 a shuffled
	 * queue. Statuses 8 and 6 resolve a file path instead. Any exception, such as an index past
	 * the end of a list, is printed and skips the rest.
	 */
	public void updateNowPlaying (int status) {
		try {
			SharedPreferences spf= context.getSharedPreferences("noti", 
					Context.MODE_PRIVATE);
			if (status == 0) {
		    	
				if (AppState.allSongs.size() == 0) {
					AppState.allSongs = MusicQuery.getSongsExcludingHidden
							(context);
				}
				currentSong = AppState.allSongs.get(
						AppState.songPosition);
				
				songTitle.setText(currentSong.getName());
				artistName.setText(currentSong.getArtist());				
		    	
			} else if (status == 1) {
				

				if (AppState.albumSongs.size() == 0) {
					AppState.albumSongs = MusicQuery.getSongsByAlbum
					(context,spf.getString("name", ""), 
					spf.getString("artname", ""));
				}
                currentSong = AppState.albumSongs.get(
						AppState.songPosition);
				
				songTitle.setText(currentSong.getName());
				artistName.setText(currentSong.getArtist());	

			} else if (status == 8) {

				// A search text that is already set takes priority; the saved "path_intent" is
				// used only when none is set.
				if (AppState.searchText == null) {
					AppState.searchText = spf.getString("path_intent", "");
				}
				    
				currentSong = MusicQuery.getSongByPath(AppState.searchText, context);
				songTitle.setText(currentSong.getName());
				artistName.setText(currentSong.getArtist());

			} else if (status == 2) {
				

				if (AppState.artistSongs.size() == 0) {
					AppState.artistSongs = MusicQuery.getSongsByArtist(
							context, spf.getString("artname", ""));
				}
				currentSong = AppState.artistSongs.get(
						AppState.songPosition);
				
				songTitle.setText(currentSong.getName());
				artistName.setText(currentSong.getArtist());
				
			} else if (status == 7) {
				
				currentSong = AppState.sortedSongs.get(
						AppState.songPosition);
				
				songTitle.setText(currentSong.getName());
				artistName.setText(currentSong.getArtist());

			} else if (status == 4) {
				

				if (AppState.genreSongs.size() == 0) {
					AppState.genreSongs = MusicQuery.getGenreSongs(context, 
							spf.getLong("genid", 0));
				}
				currentSong = AppState.genreSongs.get(AppState.songPosition);
				
				songTitle.setText(currentSong.getName());
				artistName.setText(currentSong.getArtist());
				
			} else if (status == 5) {
				

				if (AppState.playlistItems.size() == 0) {
					AppState.playlistItems = MusicQuery.getPlaylistSongs(
							context, spf.getLong("playid", 0));
				}
				currentSong = AppState.playlistItems.get(
						AppState.songPosition);
				
				songTitle.setText(currentSong.getName());
				artistName.setText(currentSong.getArtist());
				
			} else if (status == 6) {
				
				// Folder paths are restored from the JSON under "folder" only when the list is
				// empty, and the saved "position_folder" index picks the path.
				if (AppState.folderNames.size() == 0) {
	            	 
		     		 Type type = new FolderListType(this)
	                 .getType();
		     		    
		     		 
		     		SharedPreferences fp= context.getSharedPreferences("folder", 
		     					Context.MODE_PRIVATE);
		     		 	
		     		 AppState.folderNames = new Gson().fromJson(fp.getString("folder", ""), type);
	            	
				}
				
				currentSong = MusicQuery.getSongByPath(AppState.folderNames.get(
						spf.getInt("position_folder", 0)), context);
				
				songTitle.setText(currentSong.getName());
				artistName.setText(currentSong.getArtist());
				
			} else if (status == 11) {
				

				// The seed comes from the "shuffle" preferences, or 0 when none is stored. With
				// the same seed, Collections.shuffle gives the same order on each rebuild, so
				// songPosition points at the same song.
				if (AppState.shuffledQueue.size() == 0) {
					long seed = context.getSharedPreferences("shuffle", Context.MODE_PRIVATE).getLong("seed",
							0);

					ArrayList<com.garberen.s9edge.mp3music.musicplayer.Song> shuffled =
							MusicQuery.getSongsExcludingHidden(context);
					Collections.shuffle(shuffled, new Random(seed));
					AppState.shuffledQueue = shuffled;
				}
				currentSong = AppState.shuffledQueue.get(
						AppState.songPosition);

				songTitle.setText(currentSong.getName());
				artistName.setText(currentSong.getArtist());
			}

			// Runs after every branch; an unmatched status reuses the previous currentSong, and if
			// that is null the call throws into the outer catch.
			artistText.setText(currentSong.getArtist());
			albumText.setText(currentSong.getAlbum());

			// The composer view shows the getAlbumArt value, or "--" if reading it throws.
			try {
				composerText.setText(currentSong.getAlbumArt());
			} catch (Exception e) {
				composerText.setText("--");
			}

			// Falls back to the default background drawable when no album art loads for the song's
			// album id.
			artwork = MusicQuery.loadAlbumArt(context, currentSong.getAlbumId());
			if (artwork != null)
				artistImage.setImageBitmap(artwork);
			else
				artistImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.default_background));

			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sits outside the try, so the buttons are still updated when loading the song fails.
		updatePlayButton();
	}
}
