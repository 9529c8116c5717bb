/*
 * Drives the music view inside the edge panel. initView binds the widgets, sets up the song list
 * adapter, starts LoadDataTask, wires the tab, search, seek and transport listeners, and shows the
 * song picked by the stored playback status. The context and most widgets are static, so the
 * listener classes in this package reach them through the class, and the last panel built replaces
 * them for all. The load methods read the shared AppState lists, filling them when empty, and
 * append rows to allItems or displayItems; positions records, for each shown row, the index of its
 * song in songs.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.PlaylistAdapter2;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.garberen.s9edge.mp3music.musicplayer.Song;
import com.garberen.s9edge.mp3music.musicplayer.SongRow;
import com.garberen.s9edge.mp3music.musicplayer.adapter.TitleListAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class EdgePanelController {

    /**
     * Static and overwritten by every constructor call; the listeners use it to call
     * PlaybackControls and read preferences.
     */
    static Context context;
    private static TextView songNameView;
    private static TextView currentTimeView;
    private static TextView fullTimeView;
    static ImageView infoPointerView;
    static ImageButton playButton;
    static ImageButton pauseButton;
    /**
     * For each row in displayItems, the index of its song in songs. loadPlaylistSongs sizes it to
     * the song count and filterSongs reallocates it on each search.
     */
    int[] positions;
    private static ImageButton previousButton;
    private static ImageButton nextButton;
    private ShimmerFrameLayout shimmerLayout;
    private RelativeLayout allSongsLayout;
    private RelativeLayout albumLayout;
    private RelativeLayout artistLayout;
    private RelativeLayout playlistLayout;
    RelativeLayout infoLayout;
    View view1;
    View view2;
    View view3;
    View view4;
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    TitleListAdapter adapter;
    PlaylistAdapter2 playbackManager;
    private Cursor cursor;
    /**
     * Album names written by loadArtistList, one per entry of AppState.tempSongs.
     */
    String[] titles;
    /**
     * songNames and songIds are filled in parallel by loadCursorSongs, one slot per cursor row.
     */
    String[] songNames;
    /**
     * Artist names written by loadAlbumList, one per entry of AppState.compilationSongs.
     */
    String[] albumTitles;
    long[] songIds;
    private static Song currentSong;
    private SeekBar seekBar;
    /**
     * The rows shown in the list; initView builds the adapter over this list, and filterSongs
     * appends matches to it before notifying the adapter.
     */
    private List<SongRow> displayItems = new ArrayList<>();
    /**
     * Each call to the cursor, album or artist loader appends to this list, so a second call adds
     * the same rows again.
     */
    List<SongRow> allItems = new ArrayList<>();
    private List<Song> songs = new ArrayList<>();
    int position = 0;
    private static ImageView artistImageView;
    private static ImageView blurImageView;
    private static ImageView closeInfoView;
    EditText searchEdit;
    /**
     * Playback status read from the "noti" preferences at construction, 0 when none is stored;
     * initView passes it to updateCurrentSong.
     */
    private int status = 0;
    SlidingUpPanelLayout slidingPanel;

    public EdgePanelController(Context ctx) {
        context = ctx;
        SharedPreferences prefs = ctx.getSharedPreferences("noti", Context.MODE_PRIVATE);
        this.status = prefs.getInt("status", 0);
    }

    public void initView(View view) {

        shimmerLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer);
        allSongsLayout = (RelativeLayout) view.findViewById(R.id.all_songs);
        albumLayout = (RelativeLayout) view.findViewById(R.id.album);
        artistLayout = (RelativeLayout) view.findViewById(R.id.darkTheme);
        playlistLayout = (RelativeLayout) view.findViewById(R.id.playlist);
        view1 = view.findViewById(R.id.v1);
        view2 = view.findViewById(R.id.v2);
        view3 = view.findViewById(R.id.v3);
        view4 = view.findViewById(R.id.v4);
        recyclerView = (RecyclerView) view.findViewById(R.id.secondRec);

        songNameView = (TextView) view.findViewById(R.id.songName);
        artistImageView = (ImageView) view.findViewById(R.id.artistImage);
        currentTimeView = (TextView) view.findViewById(R.id.current);
        fullTimeView = (TextView) view.findViewById(R.id.full);

        seekBar = (SeekBar) view.findViewById(R.id.musicSeek);
        previousButton = (ImageButton) view.findViewById(R.id.btnPrevious);
        pauseButton = (ImageButton) view.findViewById(R.id.btnPause);
        playButton = (ImageButton) view.findViewById(R.id.btnPlay);
        nextButton = (ImageButton) view.findViewById(R.id.btnNext);

        blurImageView = (ImageView) view.findViewById(R.id.blurImage);
        closeInfoView = (ImageView) view.findViewById(R.id.closeInfo);
        infoPointerView = (ImageView) view.findViewById(R.id.infoPointer);
        infoLayout = (RelativeLayout) view.findViewById(R.id.infoRel);

        searchEdit = (EditText) view.findViewById(R.id.searchMusic);
        slidingPanel = (SlidingUpPanelLayout) view.findViewById(R.id.sliding_layout);


        layoutManager = new LinearLayoutManager(context);
        // The adapter starts over the still-empty displayItems; the load methods add the rows
        // later.
        adapter = new TitleListAdapter(context, displayItems, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        position = 0;
        shimmerLayout.startShimmerAnimation();

        shimmerLayout.setOnClickListener(new ExpandPanelListener(this));


        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        view4.setVisibility(View.GONE);
        new LoadDataTask(this).execute();

        // The swipe hint is shown only the first time the panel opens
        SharedPreferences preferences = context.getSharedPreferences("edge_icon", Context.MODE_PRIVATE);
        Log.d("SHATASHATA", preferences.getBoolean("swipe_info", false) + "");
        // The flag is written as soon as the hint is shown, so the hint is not shown again even if
        // the user never taps close.
        if (!preferences.getBoolean("swipe_info", false)) {
            infoLayout.setVisibility(View.VISIBLE);
            infoPointerView.setVisibility(View.VISIBLE);
            SharedPreferences iconPrefs = context.getSharedPreferences("edge_icon", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = iconPrefs.edit();
            editor.putBoolean("swipe_info", true);
            editor.commit();
        } else {
            infoLayout.setVisibility(View.GONE);
            infoPointerView.setVisibility(View.GONE);
        }

        closeInfoView.setOnClickListener(new SwipeInfoDismissListener(this));
        allSongsLayout.setOnClickListener(new EdgeListOpenListener(this));
        albumLayout.setOnClickListener(new FirstTabClickListener(this));
        artistLayout.setOnClickListener(new SecondTabClickListener(this));
        playlistLayout.setOnClickListener(new ThirdTabClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        seekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));

        // The previous button is wired to ShuffleClickListener, and the next button to
        // ShuffleRepeatClickListener, which advances using the stored status, shuffle flag and
        // repeat mode.
        previousButton.setOnClickListener(new ShuffleClickListener(this));
        pauseButton.setOnClickListener(new PauseClickListener2(this));
        playButton.setOnClickListener(new PlayClickListener3(this));
        nextButton.setOnClickListener(new ShuffleRepeatClickListener(this));

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(context,
                recyclerView, new PlayItemClickHandler(
                this)));

        // Runs last so the song name view and the play and pause buttons it updates are already
        // bound.
        updateCurrentSong(this.status);
    }

    /**
     * values must hold at least three entries: the current position and the total duration, both
     * shown through MusicQuery.formatDuration, then the seek bar progress. The seekBar check skips
     * updates made before initView has run.
     */
    public void updateProgress(int values[]) {
        if (this.seekBar != null) {
            currentTimeView.setText(MusicQuery.formatDuration(values[0]));
            fullTimeView.setText(MusicQuery.formatDuration(values[1]));
            this.seekBar.setProgress(values[2]);
        }
    }

    /**
     * Takes column 0 of each cursor row as the id and column 1 as the name, and appends one
     * SongRow per row to allItems. A null cursor leaves both arrays empty and adds nothing. The
     * cursor is closed and the field cleared at the end.
     */
    void loadCursorSongs() {
        cursor = MusicQuery.getPlaylistsCursor(context);
        songNames = new String[cursor != null ? cursor.getCount() : 0];
        songIds = new long[cursor != null ? cursor.getCount() : 0];
        if (cursor != null && cursor.moveToFirst()) {
            int index = 0;
            do {
                songIds[index] = cursor.getLong(0);
                songNames[index] = cursor.getString(1);
                SongRow row = new SongRow(songNames[index], null, songNames[index], songIds[index]);
                allItems.add(row);
                index++;
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    /**
     * Fills AppState.compilationSongs from MusicQuery.getArtists only when it is empty. It then
     * appends one row per entry, using the artist as title and the album id as id. A
     * NullPointerException anywhere stops the method quietly, and the rows added so far are kept.
     */
    void loadAlbumList() {
        try {
            if (AppState.compilationSongs.size() <= 0) {
                AppState.compilationSongs = MusicQuery.getArtists(context);
            }
            ArrayList<Song> mm = AppState.compilationSongs;
            albumTitles = new String[mm.size()];
            for (int i = 0; i < mm.size(); i++) {
                Song song = mm.get(i);
                albumTitles[i] = song.getArtist();
                SongRow row = new SongRow(song.getArtist(), null, song.getArtist(), song.getAlbumId());
                allItems.add(row);
            }
        } catch (NullPointerException e) {
        }
    }


    /**
     * Fills AppState.tempSongs from MusicQuery.getAlbums only when it is empty. It then appends
     * rows titled by album with the artist as second field. A NullPointerException ends the method
     * quietly, and the rows added so far are kept.
     */
    void loadArtistList() {
        try {
            if (AppState.tempSongs.size() <= 0) {
                AppState.tempSongs = MusicQuery.getAlbums(context);
            }
            ArrayList<Song> list = AppState.tempSongs;
            titles = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                Song song = list.get(i);
                titles[i] = song.getAlbum();
                SongRow row = new SongRow(song.getAlbum(), null, song.getArtist(), song.getAlbumId());
                allItems.add(row);
            }

        } catch (NullPointerException e) {
        }
    }

    /**
     * Fills AppState.downloadedSongs only when it is empty and shares that list as songs. It
     * appends one display row per song with its name, artist and formatted getDateAdded value.
     * positions becomes the identity map: with 3 songs it is {0, 1, 2}.
     */
    void loadPlaylistSongs() {
        int index = 0;
        if (AppState.downloadedSongs.size() == 0) {
            AppState.downloadedSongs = MusicQuery.getSongsExcludingHidden(context);
        }
        this.songs = AppState.downloadedSongs;
        this.positions = new int[songs.size()];
        for (int i = 0; i < songs.size(); i++) {
            Song song = songs.get(i);
            SongRow row = new SongRow(song.toString(), song.getArtist(), MusicQuery.formatDuration(song.getDateAdded()), song.getAlbumId());
            displayItems.add(row);
            this.positions[index++] = i;
        }
    }


    /**
     * A song matches when the first text.length() characters of its name equal the text, ignoring
     * case; since both strings have the same length, contains here acts as equality. Example: "ab"
     * matches "Abba" (prefix "Ab") but not "Cab". An empty text matches every song. A name shorter
     * than the text gives an empty prefix, which matches only empty text.
     */
    void filterSongs(String text, int filterMode) {
        // Only positions[0] to positions[number - 1] hold matches; the remaining entries stay 0.
        this.positions = new int[1000000];
        this.adapter.clear();
        int number = 0;
        for (int i = 0; i < songs.size(); i++) {
            Song song = songs.get(i);
            // Titles are matched by their prefix
            String prefix = "";
            if (song.toString().length() >= text.length()) {
                prefix = song.toString().substring(0, text.length());
            } else {
                prefix = "";
            }

            if (prefix.toLowerCase().contains(text.toLowerCase())) {
                SongRow row = new SongRow(song.toString(), song.getArtist(), MusicQuery.formatDuration(song.getDateAdded()), song.getAlbumId());

                displayItems.add(row);
                this.positions[number++] = i;
            }
        }

        adapter.notifyDataSetChanged();
    }


    /**
     * Shows the play button when AppState.isShuffled is true and the pause button otherwise.
     * PlayClickListener3 clears the flag before starting playback, which leaves pause showing.
     */
    public void updatePlayPauseButton() {
        if (AppState.isShuffled) {
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
        } else {
            pauseButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
        }
    }

    // The mode selects which queue the current song is taken from
    public void updateCurrentSong(int mode) {
        // Modes handled: 0 all songs, 1 album, 2 artist, 4 genre, 5 playlist, 6 folder, 7 sorted,
        // 8 a single path, 11 the shuffled queue. Any other mode changes nothing. Each mode fills
        // its AppState list when empty and, except 6 and 8, takes the entry at
        // AppState.songPosition. Any exception, such as an index out of range, is swallowed and
        // leaves the song name unchanged, but the buttons are still updated.
        try {
            SharedPreferences prefs = context.getSharedPreferences("noti", Context.MODE_PRIVATE);
            if (mode == 0) {
                if (AppState.allSongs.size() == 0) {
                    AppState.allSongs = MusicQuery.getSongsExcludingHidden(context);
                }
                currentSong = AppState.allSongs.get(AppState.songPosition);
                songNameView.setText(currentSong.getName());
            } else if (mode == 1) {
                if (AppState.albumSongs.size() == 0) {
                    AppState.albumSongs = MusicQuery.getSongsByAlbum(context, prefs.getString("name", ""), prefs.getString("artname", ""));
                }
                currentSong = AppState.albumSongs.get(AppState.songPosition);
                songNameView.setText(currentSong.getName());
            } else if (mode == 8) {
                // The path comes from AppState.searchText, and the stored "path_intent" is used
                // only when that is null; songPosition plays no part here.
                if (AppState.searchText == null) {
                    AppState.searchText = prefs.getString("path_intent", "");
                }
                currentSong = MusicQuery.getSongByPath(AppState.searchText, context);
                songNameView.setText(currentSong.getName());

            } else if (mode == 2) {
                if (AppState.artistSongs.size() == 0) {
                    AppState.artistSongs = MusicQuery.getSongsByArtist(context, prefs.getString("artname", ""));
                }
                currentSong = AppState.artistSongs.get(AppState.songPosition);
                songNameView.setText(currentSong.getName());

            } else if (mode == 7) {
                // There is no fill step for this mode, so it needs AppState.sortedSongs to hold
                // songs already.
                currentSong = AppState.sortedSongs.get(AppState.songPosition);
                songNameView.setText(currentSong.getName());

            } else if (mode == 4) {
                if (AppState.genreSongs.size() == 0) {
                    AppState.genreSongs = MusicQuery.getGenreSongs(context, prefs.getLong("genid", 0));
                }
                currentSong = AppState.genreSongs.get(AppState.songPosition);
                songNameView.setText(currentSong.getName());
            } else if (mode == 5) {
                if (AppState.playlistItems.size() == 0) {
                    AppState.playlistItems = MusicQuery.getPlaylistSongs(context, prefs.getLong("playid", 0));
                }
                currentSong = AppState.playlistItems.get(AppState.songPosition);
                songNameView.setText(currentSong.getName());
            } else if (mode == 6) {
                if (AppState.folderNames.size() == 0) {
                    // Folder mode decodes the saved JSON list of paths with Gson, then picks the
                    // path at the stored "position_folder" index rather than at songPosition.
                    Type type = new StringListTypeToken2(this).getType();
                    SharedPreferences folderPrefs = context.getSharedPreferences("folder", Context.MODE_PRIVATE);
                    Gson gson = new Gson();
                    AppState.folderNames = gson.fromJson(folderPrefs.getString("folder", ""), type);
                }
                currentSong = MusicQuery.getSongByPath(AppState.folderNames.get(prefs.getInt("position_folder", 0)), context);
                songNameView.setText(currentSong.getName());
            } else if (mode == 11) {
                if (AppState.shuffledQueue.size() == 0) {
                    SharedPreferences shared = context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
                    long seed = shared.getLong("seed", 0L);
                    ArrayList<Song> allSongs = MusicQuery.getSongsExcludingHidden(context);
                    // A Random built from the saved seed makes the shuffle repeatable: the same
                    // seed over the same song list gives the same order each time the queue is
                    // rebuilt.
                    Collections.shuffle(allSongs, new Random(seed));
                    AppState.shuffledQueue = allSongs;
                }
                currentSong = AppState.shuffledQueue.get(AppState.songPosition);
                songNameView.setText(currentSong.getName());
            }
        } catch (Exception e) {
        }
        updatePlayPauseButton();
    }
}
