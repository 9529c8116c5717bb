/*
 * Drives the music panel on the edge screen: it binds the player views, fills the list with songs,
 * albums, artists or playlists, filters songs by title prefix and shows the track that is playing.
 * The constructor reads the last playback status from the "noti" preferences. bindViews must run
 * next, because it finds every view, attaches the listeners in this package and then calls
 * updateNowPlaying with that status. The listeners read and write this object's package-private
 * fields, while the song lists are cached in static AppState fields and reloaded through
 * MusicQuery only when empty.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.FastScroller;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.PlaylistAdapter2;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.facebook.shimmer.ShimmerFrameLayout.MaskAngle;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.garberen.s9edge.mp3music.musicplayer.SongRow;
import com.garberen.s9edge.mp3music.musicplayer.Song;
import com.garberen.s9edge.mp3music.musicplayer.adapter.TitleListAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class EdgeMusicPanel {

    /**
     * Which list the RecyclerView shows: 0 all songs, 1 albums, 2 artists, 3 playlists.
     * CategorySpinnerListener sets it and SongItemClickListener reads it.
     */
    int categoryMode = 0;
    /**
     * Status code last stored under "status" in the "noti" preferences. It picks the source list
     * in updateNowPlaying, for example 0 all songs, 1 album, 2 artist, 5 playlist and 11 shuffled
     * queue.
     */
    int savedStatus = 0;


    RecyclerView recyclerView;
    FastScroller scroller;
    TitleListAdapter songAdapter;

    /**
     * Filled by loadPlaylists, loadSongItems and loadAlbumItems. SongItemClickListener indexes
     * them by the tapped row, so entry i has to match row i of the category adapter.
     */
    String[] playlistNames, artistNames, albumNames;
    long[] playlistIds;
    private List<SongRow> songItems = new ArrayList<>();
    /**
     * Rows for the category views. The load methods append to this list and do not clear it
     * themselves.
     */
    List<SongRow> allItems = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private Cursor cursor;
    private List<Song> currentSongs = new ArrayList<>();
    private ArrayList<String> spinnerOptions = new ArrayList<>();
    EditText searchEdit;
    /**
     * Maps a visible song row to its index in currentSongs, so taps still find the right track
     * after filtering. Only the first matched-count entries are meaningful, and the rest stay 0.
     */
    int[] positionMap = new int[0];
    PlaylistAdapter2 categoryAdapter;

    /**
     * These views and context are static, so every panel instance and all listeners share whatever
     * the most recent constructor and bindViews call set.
     */
    static ImageButton playButton, pauseButton, playMainButton, pauseMainButton;
    private static ImageButton prevButton;
    private static ImageButton nextButton;
    private static ImageButton prevMainButton;
    private static ImageButton nextMainButton;
    private static ImageView artistImageView;
    private SeekBar musicSeek;
    private SeekBar volumeSeek;
    private static TextView currentTimeView, fullTimeView, songNameView, songNameMainView, artistNameMainView;
    private static ImageView artistImageMainView;
    private Song currentSong;
    private Bitmap currentArt;
    private ImageView removeButton;
    private RelativeLayout mainControls;
    private ShimmerFrameLayout shimmerLayout;
    private Spinner categorySpinner;
    static Context context;

    /**
     * Only stores the context and reads the saved status; no view exists until bindViews is
     * called.
     */
    public EdgeMusicPanel(Context context) {
        this.context = context;
        SharedPreferences preferences = context.getSharedPreferences("noti", Context.MODE_PRIVATE);
        savedStatus = preferences.getInt("status", 0);
    }

    /**
     * Must run on an inflated root before any listener fires or updateNowPlaying is called, since
     * those use the views found here.
     */
    public void bindViews(View rootView) {
        shimmerLayout = (ShimmerFrameLayout) rootView.findViewById(R.id.shimmer);
        prevButton = (ImageButton) rootView.findViewById(R.id.btnPrevious);
        pauseButton = (ImageButton) rootView.findViewById(R.id.btnPause);
        playButton = (ImageButton) rootView.findViewById(R.id.btnPlay);
        nextButton = (ImageButton) rootView.findViewById(R.id.btnNext);

        prevMainButton = (ImageButton) rootView.findViewById(R.id.btnPreviousMain);
        pauseMainButton = (ImageButton) rootView.findViewById(R.id.btnPauseMain);
        playMainButton = (ImageButton) rootView.findViewById(R.id.btnPlayMain);
        nextMainButton = (ImageButton) rootView.findViewById(R.id.btnNextMain);

        musicSeek = (SeekBar) rootView.findViewById(R.id.musicSeek);
        volumeSeek = (SeekBar) rootView.findViewById(R.id.volumeSeek);

        currentTimeView = (TextView) rootView.findViewById(R.id.current);
        fullTimeView = (TextView) rootView.findViewById(R.id.full);
        songNameView = (TextView) rootView.findViewById(R.id.songName);

        songNameMainView = (TextView) rootView.findViewById(R.id.songNameMain);
        artistNameMainView = (TextView) rootView.findViewById(R.id.artistNameMain);

        artistImageView = (ImageView) rootView.findViewById(R.id.artistImage);
        artistImageMainView = (ImageView) rootView.findViewById(R.id.artistImageMain);

        searchEdit = (EditText) rootView.findViewById(R.id.searchMusic);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.listRecy);

        scroller = (FastScroller) rootView.findViewById(R.id.songScroller);
        categorySpinner = (Spinner) rootView.findViewById(R.id.listSpinner);
        layoutManager = new LinearLayoutManager(context);
        mainControls = (RelativeLayout) rootView.findViewById(R.id.mainControls);
        removeButton = (ImageView) rootView.findViewById(R.id.clickToRemove);
        songAdapter = new TitleListAdapter(context, songItems, false);
        shimmerLayout.setAngle(MaskAngle.CW_180);
        shimmerLayout.startShimmerAnimation();

        mainControls.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_fast));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(songAdapter);

        // CategorySpinnerListener matches these labels literally, so renaming one here means
        // changing it there too.
        spinnerOptions.add("All Songs");
        spinnerOptions.add("Album");
        spinnerOptions.add("Artist");
        spinnerOptions.add("All Playlist");

        ArrayAdapter<String> categoryData = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, spinnerOptions);
        categoryData.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryData);

        removeButton.setOnClickListener(new RemoveClickListener(this));
        categorySpinner.setOnItemSelectedListener(new CategorySpinnerListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher2(this));
        musicSeek.setOnSeekBarChangeListener(new SeekBarListener(this));

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The slider's range and starting value come from the music stream. If the audio calls
        // fail, the stack trace is printed and the volume slider is left without a listener.
        try {
            volumeSeek.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeSeek.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            volumeSeek.setOnSeekBarChangeListener(new VolumeSeekBarListener(this, audioManager));
        } catch (Exception e) {
            e.printStackTrace();
        }

        prevButton.setOnClickListener(new ShuffleClickListener3(this));
        pauseButton.setOnClickListener(new StopClickListener2(this));
        playButton.setOnClickListener(new PlayClickListener(this));
        nextButton.setOnClickListener(new RepeatClickListener2(this));

        prevMainButton.setOnClickListener(new ShuffleClickListener2(this));
        pauseMainButton.setOnClickListener(new StopClickListener(this));
        playMainButton.setOnClickListener(new TogglePlayClickListener(this));
        nextMainButton.setOnClickListener(new RepeatClickListener(this));

        // Row taps go through RecyclerTouchListener to SongItemClickListener, which plays what the
        // row stands for in the current categoryMode.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(context, recyclerView, new SongItemClickListener(this)));

        // Shows the track from the last session as soon as the views exist.
        updateNowPlaying(savedStatus);
    }

    /**
     * data holds the current time, the total time and the seek progress in that order, so it needs
     * at least three entries. Before bindViews has set musicSeek, the call does nothing.
     */
    public void updateProgress(int[] data) {
        if (musicSeek != null) {
            currentTimeView.setText(MusicQuery.formatDuration(data[0]));
            fullTimeView.setText(MusicQuery.formatDuration(data[1]));
            musicSeek.setProgress(data[2]);
        }
    }

    void loadPlaylists() {
        // Column 0 of each cursor row is taken as the playlist id and column 1 as its name. A null
        // cursor leaves both arrays empty.
        cursor = MusicQuery.getPlaylistsCursor(context);
        playlistNames = new String[cursor != null ? cursor.getCount() : 0];
        playlistIds = new long[cursor != null ? cursor.getCount() : 0];
        if (cursor != null && cursor.moveToFirst()) {
            int count = 0;
            do {
                playlistIds[count] = cursor.getLong(0);
                playlistNames[count] = cursor.getString(1);
                // Playlist rows carry the name twice and the playlist id in the last slot.
                // SongItemClickListener later plays playlistIds[count].
                SongRow row = new SongRow(playlistNames[count],
                        null, playlistNames[count], playlistIds[count]);
                allItems.add(row);
                count++;
            }
            while (cursor.moveToNext()); }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    /**
     * Builds artist rows from AppState.compilationSongs and queries MusicQuery.getArtists only
     * when that cache is empty. Any NullPointerException, such as one from a categoryAdapter that
     * is still null, stops the load and is dropped without a trace.
     */
    void loadSongItems() {
        try {
            categoryAdapter.clear();
            if (AppState.compilationSongs.size() <= 0) AppState.compilationSongs = MusicQuery.getArtists(context);
            ArrayList<Song> artistSongs = AppState.compilationSongs;
            artistNames = new String[artistSongs.size()];
            for (int i = 0; i < artistSongs.size(); i++) {
                Song currSong = artistSongs.get(i);
                artistNames[i] = currSong.getArtist();
                SongRow newSong = new SongRow(currSong.getArtist(),
                        null, currSong.getArtist(), currSong.getAlbumId());
                allItems.add(newSong);
            }
        } catch (NullPointerException e) { }
    }

    /**
     * Follows the same pattern as loadSongItems but over AppState.tempSongs from
     * MusicQuery.getAlbums. Each row shows the album title with its artist and album id, and
     * albumNames keeps the titles in row order for SongItemClickListener.
     */
    void loadAlbumItems() {
        try {
            categoryAdapter.clear();
            if (AppState.tempSongs.size() <= 0) AppState.tempSongs = MusicQuery.getAlbums(context);
            ArrayList<Song> albumSongs = AppState.tempSongs;
            albumNames = new String[albumSongs.size()];
            for (int i = 0; i < albumSongs.size(); i++) {
                Song currSong = albumSongs.get(i);
                albumNames[i] = currSong.getAlbum();
                SongRow newSong = new SongRow(currSong.getAlbum(),
                        null, currSong.getArtist(), currSong.getAlbumId());
                allItems.add(newSong);
            }
        } catch (NullPointerException e) { }
    }

    /**
     * Fills songItems, the list songAdapter was built on, from the cached
     * AppState.downloadedSongs, loading the songs not marked hidden only when that cache is empty.
     * With no filter every row maps to itself, so positionMap becomes 0, 1, 2 and so on. The third
     * row field is getDateAdded passed through MusicQuery.formatDuration.
     */
    void loadAllSongs() {
        if (AppState.downloadedSongs.size() == 0) AppState.downloadedSongs = MusicQuery.getSongsExcludingHidden(context);
        currentSongs = AppState.downloadedSongs;
        positionMap = new int[currentSongs.size()];
        int count = 0;
        for (int i = 0; i < currentSongs.size(); i++) {
            Song currSong = currentSongs.get(i);
            SongRow newSong = new SongRow(currSong.toString(),
                    currSong.getArtist(), MusicQuery.formatDuration( currSong.getDateAdded() ), currSong.getAlbumId());
            songItems.add(newSong);
            positionMap[count] = i;
            count++;
        }
    }

    /**
     * Rebuilds the visible song rows from currentSongs. Take songs whose toString() values are
     * Rain, Red and Blue, with the query "re": Rain is cut to "Ra" and fails, Red gives "Re" and
     * passes, so one row appears and positionMap[0] is 1. An empty query lets every song through.
     * A title shorter than the query is cut to "" and never matches a non-empty query.
     */
    void filterSongs(String query, int status) {
        // A fresh array on each call, sized for the case where every song matches.
        positionMap = new int[currentSongs.size()];
        songAdapter.clear();
        int count = 0;
        for (int i = 0; i < currentSongs.size(); i++) {
            Song currSong = currentSongs.get(i);
            String name = currSong.toString();
            // Matches titles that start with the query, ignoring case
            String compName = name.length() >= query.length() ? name.substring(0, query.length()) : "";
            if (compName.toLowerCase().contains(query.toLowerCase())) {
                SongRow newSong = new SongRow(currSong.toString(), currSong.getArtist(), MusicQuery.formatDuration( currSong.getDateAdded() ), currSong.getAlbumId());
                songItems.add(newSong);
                positionMap[count] = i;
                count++;
            }
        }
        // The adapter is notified only after all rows are added, so the list redraws once per
        // query.
        songAdapter.notifyDataSetChanged();
    }

    /**
     * Switches the edge controls and the main controls together. When AppState.isShuffled is true,
     * the play buttons show and the pause buttons hide; otherwise it is the reverse.
     */
    public void updatePlayPauseButtons() {
        if (AppState.isShuffled){
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);

            pauseMainButton.setVisibility(View.GONE);
            playMainButton.setVisibility(View.VISIBLE);
        }
        else{
            pauseButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);

            pauseMainButton.setVisibility(View.VISIBLE);
            playMainButton.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the current Song for a status code and shows its name, artist and album art. Each
     * branch reuses its AppState list when that list is non-empty and otherwise reloads it with
     * keys from the "noti" preferences, then reads index AppState.songPosition. Codes 8 and 6
     * instead resolve a single file path. Any exception, such as an index past the end of the
     * list, is dropped. An unknown code keeps the previous currentSong, which is null on the first
     * call.
     */
    public void updateNowPlaying(int status) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("noti", Context.MODE_PRIVATE);
            if (status == 0) {
                if (AppState.allSongs.size() == 0) AppState.allSongs = MusicQuery.getSongsExcludingHidden(context);
                currentSong = AppState.allSongs.get(AppState.songPosition);
                songNameView.setText(currentSong.getName());
                artistNameMainView.setText(currentSong.getArtist());
                songNameMainView.setText(currentSong.getName());
                Log.d("WrongCall", currentSong.getName() + "");
            } else if (status == 1) {
                if (AppState.albumSongs.size() == 0)
                    AppState.albumSongs = MusicQuery.getSongsByAlbum(context, sharedPreferences.getString("name", ""), sharedPreferences.getString("artname", ""));
                currentSong = AppState.albumSongs.get(AppState.songPosition);
                songNameView.setText(currentSong.getName());
                artistNameMainView.setText(currentSong.getArtist());
                songNameMainView.setText(currentSong.getName());
                Log.d("SizeOfAlbum", currentSong.getName() + "");
            } else if (status == 8) {
                // Code 8 plays a single file. Its path comes from AppState.searchText, or from
                // "path_intent" when searchText is null.
                if (AppState.searchText == null)
                    AppState.searchText = sharedPreferences.getString("path_intent", "");
                currentSong = MusicQuery.getSongByPath(AppState.searchText, context);
                songNameView.setText(currentSong.getName());
                artistNameMainView.setText(currentSong.getArtist());
                songNameMainView.setText(currentSong.getName());
            } else if (status == 2) {
                if (AppState.artistSongs.size() == 0)
                    AppState.artistSongs = MusicQuery.getSongsByArtist(context, sharedPreferences.getString("artname", ""));
                currentSong = AppState.artistSongs.get(AppState.songPosition);
                songNameView.setText(currentSong.getName());
                artistNameMainView.setText(currentSong.getArtist());
                songNameMainView.setText(currentSong.getName());
            } else if (status == 7) {
                currentSong = AppState.sortedSongs.get(AppState.songPosition);
                songNameView.setText(currentSong.getName());
                artistNameMainView.setText(currentSong.getArtist());
                songNameMainView.setText(currentSong.getName());
            } else if (status == 4) {
                if (AppState.genreSongs.size() == 0)
                    AppState.genreSongs = MusicQuery.getGenreSongs(context, sharedPreferences.getLong("genid", 0));
                currentSong = AppState.genreSongs.get(AppState.songPosition);
                songNameView.setText(currentSong.getName());
                artistNameMainView.setText(currentSong.getArtist());
                songNameMainView.setText(currentSong.getName());
            } else if (status == 5) {
                if (AppState.playlistItems.size() == 0)
                    AppState.playlistItems = MusicQuery.getPlaylistSongs(context, sharedPreferences.getLong("playid", 0));
                currentSong = AppState.playlistItems.get(AppState.songPosition);
                songNameView.setText(currentSong.getName());
                artistNameMainView.setText(currentSong.getArtist());
                songNameMainView.setText(currentSong.getName());
            } else if (status == 6) {
                // Code 6 decodes the saved folder path list from JSON in the "folder" preferences
                // only once, then picks the entry at "position_folder".
                if (AppState.folderNames.size() == 0) {
                    final Type type = new FolderListTypeToken(this).getType();
                    SharedPreferences getSharedPreferences = context.getSharedPreferences("folder", Context.MODE_PRIVATE);
                    AppState.folderNames = new Gson().fromJson(getSharedPreferences.getString("folder", ""), type);
                }
                currentSong = MusicQuery.getSongByPath(AppState.folderNames.get(sharedPreferences.getInt("position_folder", 0)), context);
                songNameView.setText(currentSong.getName());
                artistNameMainView.setText(currentSong.getArtist());
                songNameMainView.setText(currentSong.getName());
            } else if (status == 11) {
                // Code 11 rebuilds an empty shuffled queue by shuffling the songs not marked
                // hidden with a Random seeded from the "shuffle" preferences. The same seed over
                // the same list always gives the same order.
                if (AppState.shuffledQueue.size() == 0) {
                    SharedPreferences shuffleSPrefs = context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
                    long seed = shuffleSPrefs.getLong("seed", 0);
                    ArrayList<Song> temp = MusicQuery.getSongsExcludingHidden(context);
                    Collections.shuffle(temp, new Random(seed));
                    AppState.shuffledQueue = temp;
                }
                currentSong = AppState.shuffledQueue.get(AppState.songPosition);
                songNameView.setText(currentSong.getName());
                artistNameMainView.setText(currentSong.getArtist());
                songNameMainView.setText(currentSong.getName());
            }
            // Album art is looked up by album id. When none is found, both image views show the
            // default background.
            currentArt = MusicQuery.loadAlbumArt(context, currentSong.getAlbumId());
            if (currentArt != null) {
                artistImageView.setImageBitmap(currentArt);
                artistImageMainView.setImageBitmap(currentArt);
            }
            else {
                artistImageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.default_background));
                artistImageMainView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.default_background));
            }
        } catch (Exception e) { }
        // This call sits outside the try, so the buttons are updated even when the lookup above
        // failed.
        updatePlayPauseButtons();
    }

}
