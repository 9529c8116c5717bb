/*
 * Drives the sliding player panel. The constructor stores the Context in a static field and reads
 * the saved queue type; bindViews then finds the views, wires each control to its listener, starts
 * the background list load and shows the saved song. The load methods fill listItems or songItems
 * from song lists cached in AppState, querying only when a cache is empty. loadSong picks the
 * current Song from the queue selected by a status code. Several views and the Context are static,
 * so listeners and static helpers reach the views of the most recent bindViews call, and bindViews
 * must run after the constructor.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.garberen.s9edge.mp3music.musicplayer.SongRow;
import com.garberen.s9edge.mp3music.musicplayer.Song;
import com.garberen.s9edge.mp3music.musicplayer.PlaylistAdapter2;
import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class PlayerController {

    SlidingUpPanelLayout slidingPanel;
    /**
     * Static and overwritten by every constructor call; blurBitmap and the listeners read it, so a
     * PlayerController must exist before they run.
     */
    static Context context;
    private ShimmerFrameLayout shimmerLayout;
    private RelativeLayout allSongsButton;
    private RelativeLayout albumButton;
    private RelativeLayout darkThemeButton;
    private RelativeLayout playlistButton;
    View tabView1, tabView2, tabView3, tabView4;
    RecyclerView secondList;
    private LinearLayoutManager layoutManager;
    com.garberen.s9edge.mp3music.musicplayer.adapter.TitleListAdapter songAdapter;
    PlaylistAdapter2 loader;
    /**
     * Maps each shown song row to its index in songs: loadPlaylist makes it the identity, and
     * filterSongs rebuilds it for matching rows only.
     */
    int[] indices;
    private static TextView songName, artistName, currentTime, fullTime;
    private SeekBar seekBar;
    private static ImageButton previousButton, nextButton;
    static ImageButton pauseButton, playButton;
    private static ImageView gradientEdge;
    private static ImageView artistImage;
    /**
     * Backing list of songAdapter; rows added here appear after the adapter is notified.
     */
    private List<SongRow> listItems = new ArrayList<>();
    /**
     * Category rows are only ever appended to this list in this class, so repeated loads add to
     * what is already there.
     */
    List<SongRow> songItems = new ArrayList<>();
    private Cursor cursor;
    String[] titles;
    String[] artists, albums;

    private List<Song> songs = new ArrayList<>();
    long[] ids;
    private static Song currentSong;
    int selectedIndex = 0;
    /**
     * Saved queue type read in the constructor and passed to loadSong at the end of bindViews.
     */
    private int savedStatus = 0;
    EditText searchBox;
    static ImageView blurImage;
    static Bitmap artwork, blurredArtwork;

    public PlayerController(Context context) {
        // context is static, so this assignment replaces the Context seen by every instance and by
        // the static methods.
        this.context = context;
        SharedPreferences webPref = context.getSharedPreferences("noti",
                Context.MODE_PRIVATE);
        // Defaults to 0, which loadSong treats as the full song list.
        savedStatus = webPref.getInt("status", 0);
    }

    public void bindViews(View view) {
        shimmerLayout = view.findViewById(R.id.shimmer);
        allSongsButton = view.findViewById(R.id.all_songs);
        albumButton = view.findViewById(R.id.album);
        darkThemeButton = view.findViewById(R.id.darkTheme);
        playlistButton = view.findViewById(R.id.playlist);
        tabView1 = view.findViewById(R.id.v1);
        tabView2 = view.findViewById(R.id.v2);
        tabView3 = view.findViewById(R.id.v3);
        tabView4 = view.findViewById(R.id.v4);
        secondList = view.findViewById(R.id.secondRec);
        songName = view.findViewById(R.id.songName);
        artistName = view.findViewById(R.id.artistName);
        artistImage = view.findViewById(R.id.artistImage);
        currentTime = view.findViewById(R.id.current);
        fullTime = view.findViewById(R.id.full);
        seekBar = view.findViewById(R.id.musicSeek);
        previousButton = view.findViewById(R.id.btnPrevious);
        pauseButton = view.findViewById(R.id.btnPause);
        playButton = view.findViewById(R.id.btnPlay);
        nextButton = view.findViewById(R.id.btnNext);
        blurImage = view.findViewById(R.id.blurImage);
        searchBox = view.findViewById(R.id.searchMusic);
        slidingPanel = view.findViewById(R.id.sliding_layout);
        layoutManager = new LinearLayoutManager(context);
        gradientEdge = view.findViewById(R.id.gradEdge);
        // The adapter is built over listItems, so loadPlaylist and filterSongs change its rows by
        // adding to that list.
        songAdapter = new com.garberen.s9edge.mp3music.musicplayer.adapter.TitleListAdapter(context, listItems, true);
        secondList.setLayoutManager(layoutManager);
        secondList.setAdapter(songAdapter);
        selectedIndex = 0;
        shimmerLayout.startShimmerAnimation();
        gradientEdge.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_edge));

        // Tapping the shimmer strip expands the sliding panel.
        shimmerLayout.setOnClickListener(new ExpandClickListener(this));
        // The first tab starts selected, with the other three indicators hidden.
        tabView1.setVisibility(View.VISIBLE);
        tabView2.setVisibility(View.GONE);
        tabView3.setVisibility(View.GONE);
        tabView4.setVisibility(View.GONE);
        // The list loads asynchronously, while loadSong at the end of this method runs straight
        // away on the calling thread.
        ListLoadTask loadTask = new ListLoadTask(this);
        loadTask.execute();
        allSongsButton.setOnClickListener(new AllTabClickListener(this));
        albumButton.setOnClickListener(new SecondTabClickListener2(this));
        darkThemeButton.setOnClickListener(new ThirdTabClickListener2(this));
        playlistButton.setOnClickListener(new FourthTabClickListener(this));
        searchBox.addTextChangedListener(new SearchTextWatcher3(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarTouchListener(this));
        // The previous button goes to ShuffleClickListener4 and the next button to
        // RepeatButtonListener, which calls playNext.
        previousButton.setOnClickListener(new ShuffleClickListener4(this));
        pauseButton.setOnClickListener(new PlayerToggleClickListener(this));

        playButton.setOnClickListener(new PlayButtonListener(this));
        nextButton.setOnClickListener(new RepeatButtonListener(this));

        secondList.addOnItemTouchListener(new RecyclerItemTouchListener(context, secondList, new SongItemClickListener2(this)));
        // Shows the song saved with the queue type read in the constructor.
        loadSong(savedStatus);
    }

    /**
     * progresses[0] and progresses[1] are the current position and the total, both formatted by
     * MusicQuery.formatDuration, and progresses[2] is the seek bar value, so the array needs at
     * least three entries. Before bindViews, seekBar is null and the call does nothing.
     */
    public void updateProgress(int[] progresses) {
        if (seekBar != null) {
            currentTime.setText(MusicQuery.formatDuration(progresses[0]));
            fullTime.setText(MusicQuery.formatDuration(progresses[1]));
            seekBar.setProgress(progresses[2]);
        }
    }

    /**
     * Reads playlists into titles and ids, sized from the cursor count (0 if the query returned
     * null), and appends one row per playlist that uses the name as both title and subtitle. For
     * example, three playlists fill indices 0 to 2 and add three rows. The cursor is closed and
     * the field cleared afterwards.
     */
    void loadCursorSongs() {
        cursor = MusicQuery.getPlaylistsCursor(context);
        titles = new String[cursor != null ? cursor.getCount() : 0];
        ids = new long[cursor != null ? cursor.getCount() : 0];

        // moveToFirst is false on an empty cursor, so nothing is added and the arrays stay at
        // length 0.
        if (cursor != null && cursor.moveToFirst()) {
            int cnt = 0;
            do {
                ids[cnt] = cursor.getLong(0);
                titles[cnt] = cursor.getString(1);
                SongRow item = new SongRow(titles[cnt], null, titles[cnt], ids[cnt]);
                songItems.add(item);
                cnt++;
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    /**
     * Builds one row per entry of the cached artist list, with the artist name as title and
     * subtitle and the album id as id, and records each name in artists.
     */
    void loadMusicList() {
        // A NullPointerException anywhere in the block, whether from loader or from the list
        // contents, ends the load silently and leaves songItems with the rows added so far.
        try {
            loader.clear();
            // The artist query runs only while the shared cache is empty; later calls reuse
            // AppState.compilationSongs.
            if (AppState.compilationSongs.size() <= 0) {
                AppState.compilationSongs = MusicQuery.getArtists(context);
            }
            ArrayList<Song> listOfAllSongs = AppState.compilationSongs;
            artists = new String[listOfAllSongs.size()];


            for (int i = 0; i < listOfAllSongs.size(); i++) {
                Song song = listOfAllSongs.get(i);
                artists[i] = song.getArtist();
                SongRow item = new SongRow(song.getArtist(), null, song.getArtist(), song.getAlbumId());
                songItems.add(item);
            }


        } catch (NullPointerException e) {
        }
    }

    /**
     * Builds one row per album from the cached AppState.tempSongs list, with the album as title
     * and the artist as subtitle, and records each album name in albums; a NullPointerException
     * ends the load silently.
     */
    void loadArtistSongs() {

        try {
            loader.clear();
            if (AppState.tempSongs.size() <= 0) {
                AppState.tempSongs = MusicQuery.getAlbums(context);
            }
            ArrayList<Song> listOfAllSongs = AppState.tempSongs;
            albums = new String[listOfAllSongs.size()];
            for (int i = 0; i < listOfAllSongs.size(); i++) {
                Song song = listOfAllSongs.get(i);
                albums[i] = song.getAlbum();
                SongRow item = new SongRow(song.getAlbum(), null, song.getArtist(), song.getAlbumId());
                songItems.add(item);
            }

        } catch (NullPointerException e) {
        }
    }


    /**
     * Loads all non-hidden songs into songs, querying only when AppState.allSongs is empty, and
     * appends one row per song to listItems.
     */
    void loadPlaylist() {
        if (AppState.allSongs.size() == 0) {
            AppState.allSongs = MusicQuery.getSongsExcludingHidden(context);
        }
        songs = AppState.allSongs;
        // indices becomes the identity map, so with 4 songs it holds 0, 1, 2, 3.
        indices = new int[songs.size()];
        Log.d("SONGIDU", "IDU");
        int ssize;
        ssize = songs.size();

        int count = 0;
        for (int i = 0; i < ssize; i++) {
            Song song = songs.get(i);
            // The third field is getDateAdded passed through formatDuration.
            SongRow item = new SongRow(song.toString(), song.getArtist(), MusicQuery.formatDuration(song.getDateAdded()), song.getAlbumId());
            listItems.add(item);
            indices[count] = i;
            count++;
        }

    }

    // Keeps the songs whose title starts with the search text
    void filterSongs(String s, int l) {
        // The match works as a case-insensitive prefix test. For the search "Ro", the title "rock
        // me" gives the prefix "ro" and matches, while "Jerome" gives "Je" and is skipped. A title
        // shorter than the search text gives an empty prefix, which never matches a non-empty
        // search.
        indices = new int[1000000];
        // The adapter is cleared before matches are appended, so the list shows only the current
        // matches.
        songAdapter.clear();
        int count = 0;
        for (int i = 0; i < songs.size(); i++) {

            Song song = songs.get(i);
            String songD = (song.toString().length() >= s.length()) ? song.toString().substring(0, s.length()) : "";
            if (songD.toLowerCase().contains(s.toLowerCase())) {
                SongRow item = new SongRow(song.toString(), song.getArtist(), MusicQuery.formatDuration(song.getDateAdded()), song.getAlbumId());
                listItems.add(item);
                // For matches at song positions 2 and 7, indices[0] becomes 2 and indices[1]
                // becomes 7, so row clicks can find the right song.
                indices[count] = i;
                count++;
            }


        }
        songAdapter.notifyDataSetChanged();

    }

    /**
     * Static and based on the static buttons, so it needs bindViews to have run. When
     * AppState.isShuffled is true, the play button is shown and pause hidden; when false, the
     * reverse.
     */
    public static void updatePlayPauseButtons() {
        if (AppState.isShuffled) {
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
        } else {
            pauseButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
        }
    }

    // Shows the current song of the queue type saved as lastState
    public void loadSong(int lastState) {
        // Any exception, such as an out-of-range songPosition or an empty cache, stops the update
        // at that point and is swallowed. The title, artist and artwork then keep the values they
        // already had, but updatePlayPauseButtons below still runs.
        try {

            SharedPreferences webPref = context.getSharedPreferences(
                    "noti", Context.MODE_PRIVATE);

            // Each status code selects a queue cached in AppState, loaded only when it is empty,
            // and indexes it with AppState.songPosition. A code not listed here leaves the static
            // currentSong from the previous call, and its artwork is shown again.
            if (lastState == 0) {

                if (AppState.allSongs.size() == 0) {
                    AppState.allSongs = MusicQuery.getSongsExcludingHidden(context);
                }
                currentSong = AppState.allSongs.get(AppState.songPosition);
                songName.setText(currentSong.getName());
                artistName.setText(currentSong.getArtist());


            } else if (lastState == 1) {

                if (AppState.albumSongs.size() == 0) {
                    // The album queue is rebuilt from the saved album "name" and artist "artname".
                    AppState.albumSongs = MusicQuery.getSongsByAlbum(context, webPref.getString("name", ""), webPref.getString("artname", ""));
                }
                currentSong = AppState.albumSongs.get(AppState.songPosition);
                songName.setText(currentSong.getName());
                artistName.setText(currentSong.getArtist());


            } else if (lastState == 8) {

                // Code 8 treats AppState.searchText as a file path and falls back to the saved
                // "path_intent" only while it is null.
                if (AppState.searchText == null) {
                    AppState.searchText = webPref.getString("path_intent", "");
                }
                currentSong = MusicQuery.getSongByPath(AppState.searchText, context);
                songName.setText(currentSong.getName());
                artistName.setText(currentSong.getArtist());


            } else if (lastState == 2) {

                if (AppState.artistSongs.size() == 0) {
                    AppState.artistSongs = MusicQuery.getSongsByArtist(context, webPref.getString("artname", ""));
                }
                currentSong = AppState.artistSongs.get(AppState.songPosition);
                songName.setText(currentSong.getName());
                artistName.setText(currentSong.getArtist());


            } else if (lastState == 7) {
                // Code 7 uses AppState.sortedSongs as it is, with no reload when the list is
                // empty.
                currentSong = AppState.sortedSongs.get(AppState.songPosition);
                songName.setText(currentSong.getName());
                artistName.setText(currentSong.getArtist());

            } else if (lastState == 4) {


                if (AppState.genreSongs.size() == 0) {
                    AppState.genreSongs = MusicQuery.getGenreSongs(context, webPref.getLong("genid", 0));
                }
                currentSong = AppState.genreSongs.get(AppState.songPosition);
                songName.setText(currentSong.getName());
                artistName.setText(currentSong.getArtist());


            } else if (lastState == 5) {
                if (AppState.playlistItems.size() == 0) {
                    AppState.playlistItems = MusicQuery.getPlaylistSongs(context, webPref.getLong("playid", 0));
                }
                currentSong = AppState.playlistItems.get(AppState.songPosition);
                songName.setText(currentSong.getName());
                artistName.setText(currentSong.getArtist());


            } else if (lastState == 6) {

                if (AppState.folderNames.size() == 0) {
                    // Code 6 parses the saved JSON list of paths with Gson and indexes it with the
                    // saved "position_folder", not AppState.songPosition.
                    Type type = new StringListTypeToken(this).getType();
                    SharedPreferences sharedPref = context.getSharedPreferences("folder", context.MODE_PRIVATE);
                    AppState.folderNames = new Gson().fromJson(sharedPref.getString("folder", ""), type);
                }
                currentSong = MusicQuery.getSongByPath(AppState.folderNames.get(webPref.getInt("position_folder", 0)), context);
                songName.setText(currentSong.getName());
                artistName.setText(currentSong.getArtist());

            } else if (lastState == 11) {

                if (AppState.shuffledQueue.size() == 0) {
                    SharedPreferences shuffle = context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
                    // java.util.Random gives the same permutation for the same seed and base
                    // order, so rebuilding an empty cache restores the same shuffled queue that
                    // songPosition indexes.
                    long seed = shuffle.getLong("seed", 0);
                    ArrayList<Song> shuffledSongs = MusicQuery.getSongsExcludingHidden(context);
                    Collections.shuffle(shuffledSongs, new Random(seed));
                    AppState.shuffledQueue = shuffledSongs;
                }
                currentSong = AppState.shuffledQueue.get(AppState.songPosition);
                songName.setText(currentSong.getName());
                artistName.setText(currentSong.getArtist());


            }
            // Falls back to the bundled default background when the song has no album art.
            artwork = MusicQuery.loadAlbumArt(context, currentSong.getAlbumId());
            if (artwork != null) {
                artistImage.setImageBitmap(artwork);
            } else {
                artistImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.default_background));
            }
            // Started only after the static artwork field has been assigned for the current song.
            BackgroundBitmapTask backgroundBitmapTask = new BackgroundBitmapTask();
            backgroundBitmapTask.execute();
        } catch (Exception e) {
        }


        updatePlayPauseButtons();

    }

    /**
     * Doubles both dimensions before blurring, so a 200x100 bitmap comes back as 400x200, blurred
     * at radius 20, within ScriptIntrinsicBlur's limit of 25. It uses the static context, so a
     * PlayerController must have been constructed first.
     */
    public static Bitmap blurBitmap(Bitmap bitmap) {
        final float BITMAP_SCALE = 2f;
        final float BLUR_RADIUS = 20f;
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * BITMAP_SCALE),
                Math.round(bitmap.getHeight() * BITMAP_SCALE), false);

        Bitmap outputBitmap = Bitmap.createBitmap(scaledBitmap);

        RenderScript rs = RenderScript.create(context);

        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, scaledBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        blur.setRadius(BLUR_RADIUS);
        blur.setInput(tmpIn);
        blur.forEach(tmpOut);
        // The result is copied out of the allocation before the allocations, the script and the
        // RenderScript context are destroyed.
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        blur.destroy();
        rs.destroy();

        return outputBitmap;

    }
}
