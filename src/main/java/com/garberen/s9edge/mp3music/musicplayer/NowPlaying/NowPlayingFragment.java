/*
 * Shows the current song's title, artist and album art along with playback controls, a lyrics
 * panel and shortcut buttons, wiring each control to its own listener class. displaySong and
 * loadCurrentSong pick currentSong from the list caches in AppState using a source code and
 * AppState.songPosition, and they fill an empty cache from MusicQuery first. Many views and the
 * current song are static, so all instances share them and they hold whatever the latest
 * onCreateView inflated. The constructor makes a broadcast receiver, which onStart registers with
 * the filter built in onCreateView and onStop removes.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renlerio.lyrics.LyricsFinder;
import com.renlerio.lyrics.model.LyricsResult;
import com.renlerio.lyrics.model.SearchQuery;
import com.garberen.s9edge.mp3music.musicplayer.AnimView;
import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.PPView;
import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.SongService;
import com.garberen.s9edge.mp3music.musicplayer.Song;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class NowPlayingFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

	/**
	 * Application context saved in onCreateView and used by displaySong for queries, preferences
	 * and resources.
	 */
	private static Context appContext = null;
	ProgressBar progressBar;
	private SeekBar seekBar;
	private static TextView titleView;

	private static TextView currentTimeView;
	private static TextView totalTimeView;
	private static ImageButton nextButton;
	private static ImageButton previousButton;
	static ImageButton repeatButton;
	private static ImageButton shuffleButton;
	private ImageView backgroundView;
	private static TextView artistView;
	/**
	 * Art of the last displayed song, or null when it had none; being static, it is shared by all
	 * instances.
	 */
	static Bitmap albumArt = null;
	/**
	 * Source code that chooses which song list is used; onCreateView sets it to 8 when it opens a
	 * viewed file.
	 */
	int sourceType;
	static PPView playPauseView;
	private IntentFilter intentFilter;
	private String action;
	private static ImageButton closeLyricsButton;
	RelativeLayout lyricsLayout;
	static TextView lyricsView;
	private Button lyricButton;
	private Button queueButton;
	private Button editTagsButton;
	private RelativeLayout infoLayout;
	private RelativeLayout editTagsLayout;
	private RelativeLayout addPlaylistLayout;
	private RelativeLayout equalizerLayout;
	private Button artistButton;
	private Button albumButton;
	SharedPreferences prefs;
	/**
	 * Name of the preferences file that holds the "status", "sno", "seek", "position_folder" and
	 * "path_intent" entries written when a file is opened. The same file holds the "name",
	 * "artname", "genid" and "playid" keys read for lookups.
	 */
	static String prefsName = "noti";
	AnimView animView;
	public Runnable progressUpdater;
	private Handler handler = new Handler();
	private AudioManager audioManager;
	private Intent intent;
	RelativeLayout noLyricsLayout;
	SearchQuery lyricLine;
	ArrayList<LyricsResult> lyricLines;
	LyricsFinder lyricsManager;
	/**
	 * Song last resolved by displaySong or loadCurrentSong; it stays unchanged when a lookup
	 * throws.
	 */
	static Song currentSong = null;

	/**
	 * Builds the update receiver here, so it exists before onStart registers it, and gives the
	 * receiver this fragment as its listener.
	 */
	public NowPlayingFragment () {
		UpdateBroadcastReceiver receiver = new UpdateBroadcastReceiver();
		receiver.listener = this;
		updateReceiver = receiver;
	}

	BroadcastReceiver updateReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		// intentFilter is created in onCreateView, which the fragment lifecycle runs before
		// onStart, so the filter is set by the time of registration.
		getActivity().registerReceiver(updateReceiver, intentFilter);
		super.onStart();
	}

	@Override
	public void onStop() {
		// Undoes the registration made in onStart, so each start is paired with one stop.
		getActivity().unregisterReceiver(updateReceiver);
		super.onStop();
	}

	/**
	 * Reports whether a running service has the given class's name, scanning the system's list of
	 * running services with no size limit.
	 */
	private boolean isServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment2, container, false);

		seekBar = (SeekBar) v.findViewById(R.id.brightbar2);
		progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
		titleView = (TextView) v.findViewById(R.id.nameofmusicww);
		artistView = (TextView) v.findViewById(R.id.artistname);
		currentTimeView = (TextView) v.findViewById(R.id.current);
		totalTimeView = (TextView) v.findViewById(R.id.full);
		nextButton = (ImageButton) v.findViewById(R.id.btnnext);
		previousButton = (ImageButton) v.findViewById(R.id.btnPrevious);
		playPauseView = (PPView) v.findViewById(R.id.play_pause);
		shuffleButton = (ImageButton) v.findViewById(R.id.shuffle);
		repeatButton = (ImageButton) v.findViewById(R.id.repeat);
		backgroundView = (ImageView) v.findViewById(R.id.darkTheme);
		albumButton = (Button) v.findViewById(R.id.go_to_album);
		artistButton = (Button) v.findViewById(R.id.go_to_artist);
		lyricButton = (Button) v.findViewById(R.id.lyric_button);
		queueButton = (Button) v.findViewById(R.id.playing_queue);
		infoLayout = (RelativeLayout) v.findViewById(R.id.info);
		editTagsLayout = (RelativeLayout) v.findViewById(R.id.edit_tags);
		addPlaylistLayout = (RelativeLayout) v.findViewById(R.id.add_playlist);
		equalizerLayout = (RelativeLayout) v.findViewById(R.id.equalizer);
		noLyricsLayout = (RelativeLayout) v.findViewById(R.id.noLyricsLayout);
		lyricsLayout = (RelativeLayout) v.findViewById(R.id.lyricsLayout);
		closeLyricsButton = (ImageButton) v.findViewById(R.id.closeLyrics);
		lyricsView = (TextView) v.findViewById(R.id.lyrics);
		editTagsButton = (Button) v.findViewById(R.id.editTags);

		audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

		// A null intent makes getAction throw, and the catch turns that into an empty action, so
		// the ACTION_VIEW check below fails.
		try {
			action = intent.getAction();
		} catch (NullPointerException e) {
			action = "";
		}

		prefs = getActivity().getSharedPreferences(NowPlayingFragment.prefsName, Context.MODE_PRIVATE);
		appContext = getActivity().getApplicationContext();
		intentFilter = new IntentFilter();
		intentFilter.addAction("com.fourhorsemen.broadcast.UPDATE");
		animView = (AnimView) v.findViewById(R.id.anim_view);
		// The animation starts only when SongService is already running, and any exception from
		// the service check is ignored.
		try {
			if (isServiceRunning(SongService.class)) {
				animView.startAnimation();
			}
		} catch (Exception e) {
		}
		lyricsLayout.setVisibility(View.GONE);
		if (seekBar != null){
			handler.postDelayed(progressUpdater, 1000);
		}
		lyricButton.setOnClickListener(new LyricsLoadClickListener2(this));
		closeLyricsButton.setOnClickListener(new DismissPanelClickListener(this));
		editTagsButton.setOnClickListener(new EditTagFragmentClickListener(this));
		queueButton.setOnClickListener(new OpenQueueFragmentClickListener(this));
		infoLayout.setOnClickListener(new InfoDialogClickListener2(this));
		editTagsLayout.setOnClickListener(new EditTagsClickListener(this));
		equalizerLayout.setOnClickListener(new EqualizerClickListener2(this));
		addPlaylistLayout.setOnClickListener(new InfoDialogFallbackListener(this));
		artistButton.setOnClickListener(new ArtistClickListener2(this));
		albumButton.setOnClickListener(new AlbumClickListener2(this));
		seekBar.setOnSeekBarChangeListener(this);
		playPauseView.setOnClickListener(new PlayPauseClickListener2(this));
		nextButton.setOnClickListener(new ShuffleRepeatClickListener(this));
		previousButton.setOnClickListener(new ShuffleClickListener2(this));
		// Maps the stored repeat mode to its icon: "on" shows srepeat_on, "one" shows repeat_on,
		// and "off", a missing key or any other value shows repeat_off.
		SharedPreferences repeatPrefs = getActivity().getSharedPreferences("repeat", Context.MODE_PRIVATE);
		if (!repeatPrefs.getString("repeat", "off").equals("on")) {
			if (!repeatPrefs.getString("repeat", "off").equals("one")) {
				repeatButton.setImageDrawable(getResources().getDrawable(R.drawable.repeat_off));
			} else repeatButton.setImageDrawable(getResources().getDrawable(R.drawable.repeat_on));
		} else repeatButton.setImageDrawable(getResources().getDrawable(R.drawable.srepeat_on));
		// The shuffle icon starts in its off state whatever the shuffle setting is.
		shuffleButton.setImageDrawable(getResources().getDrawable(R.drawable.shuffle_off));
		repeatButton.setOnClickListener(new RepeatToggleClickListener(this));
		shuffleButton.setOnClickListener(new ShuffleStartClickListener(this));

		// Opening a file through a view intent makes its path the song to play. The path goes to
		// AppState.searchText with position 0 and shuffle off, and the matching preference entries
		// are saved with status 8 before the service starts.
		if (Intent.ACTION_VIEW.equals(action)) {
			Log.d("FILE PATH", intent.getData().getPath());
			AppState.searchText = intent.getData().getPath();
			AppState.songPosition = 0;
			AppState.isShuffled = false;
			Intent startIntent = new Intent(getActivity(), SongService.class);
			SharedPreferences.Editor ed = getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
			ed.putInt("status", 8);
			ed.putInt("sno", 0);
			ed.putInt("seek", 0);
			ed.putInt("position_folder", 0);
			ed.putString("path_intent", AppState.searchText);
			// commit writes synchronously, so the values are stored before startService runs.
			ed.commit();
			getActivity().startService(startIntent);
			sourceType = 8;
			displaySong(sourceType);
			updatePlayPauseButton();
		}
		// These two calls run in every case, so after the ACTION_VIEW branch the song is displayed
		// and the button updated a second time.
		displaySong(sourceType);
		updatePlayPauseButton();
		return v;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Seeks once, when the user releases the thumb, to the bar's final progress rather than on
		// every change.
		PlaybackControls.seekTo(getActivity(), seekBar.getProgress());
	}

	/**
	 * Toggles the view only when needed, so it ends up active exactly when AppState.isShuffled is
	 * true. For example, isShuffled false with an active view gives one toggle, and isShuffled
	 * false with an inactive view gives none.
	 */
	public void updatePlayPauseButton() {
		if (!AppState.isShuffled) {
			if (playPauseView.isActive()) playPauseView.toggle();
		} else if (!playPauseView.isActive()) playPauseView.toggle();
	}

	/**
	 * True only when an active network exists and is connected; with no active network the info is
	 * null and the result is false.
	 */
	final boolean isNetworkAvailable() {
		ConnectivityManager cManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cManager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Resolves currentSong without touching views. Each source code selects a list in AppState, an
	 * empty list is loaded from MusicQuery first, and the song at AppState.songPosition is taken.
	 * Codes 0, 1, 2, 4, 5 and 11 load lazily, 6 maps a stored folder path to a song, 7 reads the
	 * sorted list as it is, 8 looks up AppState.searchText, and any other code leaves currentSong
	 * unchanged.
	 */
	public void loadCurrentSong(int sourceType) {
		// The whole lookup is in one try. Any exception, for example songPosition 5 in a four-song
		// list, is ignored and currentSong keeps its previous value.
		try {
			if (sourceType == 0) {
				if (AppState.allSongs.size() == 0) {
					AppState.allSongs = MusicQuery.getSongsExcludingHidden(getActivity());
				}
				currentSong = AppState.allSongs.get(AppState.songPosition);
			} else if (sourceType == 1) { // from album
				if (AppState.albumSongs.size() == 0) {
					// Album lookups use the album name and artist name saved under "name" and
					// "artname".
					AppState.albumSongs = MusicQuery.getSongsByAlbum(getActivity(), prefs.getString("name", ""), prefs.getString("artname", ""));
				}
				currentSong = AppState.albumSongs.get(AppState.songPosition);
			} else if (sourceType == 2) { // from artist
				if (AppState.artistSongs.size() == 0) {
					AppState.artistSongs = MusicQuery.getSongsByArtist(getActivity(), prefs.getString("artname", ""));
				}
				currentSong = AppState.artistSongs.get(AppState.songPosition);
			} else if (sourceType == 4) { // from genre
				if (AppState.genreSongs.size() == 0) {
					AppState.genreSongs = MusicQuery.getGenreSongs(getActivity(), prefs.getLong("genid", 0));
				}
				currentSong = AppState.genreSongs.get(AppState.songPosition);
			} else if (sourceType == 5) { // from playlist
				if (AppState.playlistItems.size() == 0) {
					AppState.playlistItems = MusicQuery.getPlaylistSongs(getActivity(), prefs.getLong("playid", 0));
				}
				currentSong = AppState.playlistItems.get(AppState.songPosition);
			} else if (sourceType == 6) {
				if (AppState.folderNames.size() == 0) {
					// Folder paths are restored from the JSON saved under "folder", with a type
					// token describing the list type to Gson.
					Type type = new FragmentListToken(this).getType();
					SharedPreferences sp = getActivity().getSharedPreferences("folder", Context.MODE_PRIVATE);
					Gson gson = new Gson();
					AppState.folderNames = gson.fromJson(sp.getString("folder", ""), type);
				}
				// The folder list holds paths, not songs, so the entry at the position is looked
				// up by path.
				currentSong = MusicQuery.getSongByPath(AppState.folderNames.get(AppState.songPosition), getActivity());
			} else if (sourceType == 7) { // from sort by
				currentSong = AppState.sortedSongs.get(AppState.songPosition);
			} else if (sourceType == 8) {
				currentSong = MusicQuery.getSongByPath(AppState.searchText, getActivity());
			} else if (sourceType == 11) {
				// Rebuild the shuffled queue from all songs with the stored seed
				if (AppState.shuffledQueue.size() == 0) {
					// A missing seed reads as 0. The same seed shuffles the same song list into
					// the same order, so the queue can be rebuilt to match a stored order.
					SharedPreferences sp = getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE);
					long seed = sp.getLong("seed", 0);
					ArrayList<Song> songs = MusicQuery.getSongsExcludingHidden(getActivity());
					Collections.shuffle(songs, new Random(seed));
					AppState.shuffledQueue = songs;
				}
				currentSong = AppState.shuffledQueue.get(AppState.songPosition);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Resolves currentSong the same way as loadCurrentSong, then sets the title and artist views
	 * and the background art. The branch comes from the "int" extra of intent when present and is
	 * 8 otherwise, and queries use the application context.
	 */
	public void displaySong(int sourceType) {
		// One try covers all steps, so an exception, such as an index past a list's end, skips the
		// remaining view updates and leaves the earlier ones in place.
		try {
			// Preferences are read again on each call, so values saved since the last call are
			// seen.
			prefs = getActivity().getSharedPreferences(NowPlayingFragment.prefsName, Context.MODE_PRIVATE);
			int flag = 8;
			if (intent != null && intent.hasExtra("int")) {
				Bundle extras = intent.getExtras();
				flag = extras.getInt("int");
			} else {
				flag = 8;
			}

			if (flag == 0) {
				if (AppState.allSongs.size() == 0) {
					AppState.allSongs = MusicQuery.getSongsExcludingHidden(appContext);
				}
				currentSong = AppState.allSongs.get(AppState.songPosition);
				titleView.setText(currentSong.getName());
				artistView.setText(currentSong.getArtist());
			} else if (flag == 1) { // from album
				if (AppState.albumSongs.size() == 0) {
					AppState.albumSongs = MusicQuery.getSongsByAlbum(appContext, prefs.getString("name", ""), prefs.getString("artname", ""));
				}
				currentSong = AppState.albumSongs.get(AppState.songPosition);
				titleView.setText(currentSong.getName());
				artistView.setText(currentSong.getArtist());
			} else if (flag == 2) { // from artist
				if (AppState.artistSongs.size() == 0) {
					AppState.artistSongs = MusicQuery.getSongsByArtist(appContext, prefs.getString("artname", ""));
				}
				currentSong = AppState.artistSongs.get(AppState.songPosition);
				titleView.setText(currentSong.getName());
				artistView.setText(currentSong.getArtist());
			} else if (flag == 4) { // from genre
				if (AppState.genreSongs.size() == 0) {
					AppState.genreSongs = MusicQuery.getGenreSongs(appContext, prefs.getLong("genid", 0));
				}
				currentSong = AppState.genreSongs.get(AppState.songPosition);
				titleView.setText(currentSong.getName());
				artistView.setText(currentSong.getArtist());
			} else if (flag == 5) { // from playlist
				if (AppState.playlistItems.size() == 0) {
					AppState.playlistItems = MusicQuery.getPlaylistSongs(appContext, prefs.getLong("playid", 0));
				}
				// The playlist is loaded again even after the lazy fill above, so every display
				// reads the current playlist contents.
				AppState.playlistItems = MusicQuery.getPlaylistSongs(appContext, prefs.getLong("playid", 0));
				currentSong = AppState.playlistItems.get(AppState.songPosition);
				titleView.setText(currentSong.getName());
				artistView.setText(currentSong.getArtist());
			} else if (flag == 6) {
				if (AppState.folderNames.size() == 0) {
					Type type = new FragmentListTokenAlt(this).getType();
					SharedPreferences sp = appContext.getSharedPreferences("folder", Context.MODE_PRIVATE);
					Gson gson = new Gson();
					AppState.folderNames = gson.fromJson(sp.getString("folder", ""), type);
				}
				currentSong = MusicQuery.getSongByPath(AppState.folderNames.get(AppState.songPosition), appContext);
				titleView.setText(currentSong.getName());
				artistView.setText(currentSong.getArtist());
			} else if (flag == 7) { // from sort by
				currentSong = AppState.sortedSongs.get(AppState.songPosition);
				titleView.setText(currentSong.getName());
				artistView.setText(currentSong.getArtist());
			} else if (flag == 8) {
				currentSong = MusicQuery.getSongByPath(AppState.searchText, appContext);
				titleView.setText(currentSong.getName());
				artistView.setText(currentSong.getArtist());
			} else if (flag == 11) {

				// This is the same seeded rebuild as in loadCurrentSong, so both methods see one
				// order for a given seed and song list.
				if (AppState.shuffledQueue.size() == 0) {
					SharedPreferences sp = appContext.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
					long seed = sp.getLong("seed", 0);
					ArrayList<Song> songs = MusicQuery.getSongsExcludingHidden(appContext);
					Collections.shuffle(songs, new Random(seed));
					AppState.shuffledQueue = songs;
				}
				currentSong = AppState.shuffledQueue.get(AppState.songPosition);
				titleView.setText(currentSong.getName());
				artistView.setText(currentSong.getArtist());
			}
			// Art is loaded by the song's album id, and a null result falls back to the bundled
			// default background.
			albumArt = MusicQuery.loadAlbumArt(appContext, currentSong.getAlbumId());
			if (albumArt != null) backgroundView.setImageBitmap(albumArt);
			else {
				Bitmap default_art = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.default_background);
				backgroundView.setImageBitmap(default_art);
			}
			onPlaybackChanged();
		} catch (Exception e) {
		}

	}

	public static void onPlaybackChanged() {

	}
}
