/*
 * Drives the now-playing screen: it binds views, gives each control its own listener object
 * holding this fragment, and shows title, artist and album art for the track at
 * AppState.songPosition in the list selected by a numeric source code. Codes 0, 1, 2, 4, 5, 6, 7,
 * 8 and 11 select the lists for non-hidden songs, an album, an artist, a genre, a playlist, folder
 * paths, sorted songs, a single file path and the shuffled queue, and most are loaded lazily when
 * empty. setStatusAndIntent must run before the view is created, because onCreateView and showSong
 * read the intent. While the fragment is started, a receiver redraws the song on each update
 * broadcast, and a delayed runnable drives the seek bar.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.AnimView;
import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.PPView;
import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.Song;
import com.garberen.s9edge.mp3music.musicplayer.SongService;
import com.garberen.s9edge.mp3music.musicplayer.VS.CircularImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class NowPlayingFragment3 extends Fragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Static views are shared by every instance and are replaced each time onCreateView runs, so
     * listeners always reach the newest layout.
     */
    static ImageButton repeatButton;
    /**
     * Song last resolved by showSong or loadCurrentSong; it stays null until one succeeds, which
     * the click listeners catch.
     */
    static Song currentSong;
    private static Context appContext;
    static Bitmap albumArt;
    static TextView currentTimeView, totalTimeView, lyricsView;
    static String prefsName = "noti";
    static PPView playPauseView;
    /**
     * Source code, set by setStatusAndIntent, by each update broadcast and by next or previous
     * taps, and set to 8 after a view intent.
     */
    int status;
    /**
     * Bound to the looper of the thread that constructs the fragment; it posts seekUpdater.
     */
    Handler handler = new Handler();

    ProgressBar progressBar;

    /**
     * The "noti" prefs, which hold the playback keys status, sno, seek and path_intent; they are
     * assigned in onCreateView and again in showSong.
     */
    SharedPreferences prefs;
    AnimView animView;
    private static TextView artistView;
    private static TextView titleView;
    private AudioManager audioManager;
    private static ImageButton nextButton, previousButton, shuffleButton, closeLyricsButton;
    private CircularImageView albumArtView;
    private Button albumButton, artistButton, lyricButton, queueButton, editTagsButton;
    private RelativeLayout infoLayout;
    private RelativeLayout editTagsLayout;
    private RelativeLayout addPlaylistLayout;
    private RelativeLayout equalizerLayout;
    private String action;
    private Intent intent;
    private IntentFilter intentFilter;
    /* MetaData for lyrics */
    com.renlerio.lyrics.LyricsFinder lyricsParser;
    com.renlerio.lyrics.model.SearchQuery lyricsSource;
    RelativeLayout noLyricsLayout, lyricsLayout;
    ArrayList<com.renlerio.lyrics.model.LyricsResult> lyricLines = new ArrayList<>();
    /**
     * The extra "ii" carries the new source code, which becomes status before the song is redrawn;
     * a failure in showSong is swallowed so the play/pause state still updates.
     */
    BroadcastReceiver updateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            int i = bundle.getInt("ii");
            status = i;
            try {
                showSong(i);
            } catch (Exception e) {
            }
            updatePlayPauseState();
        }
    };

    public NowPlayingFragment3() {
    }

    /**
     * Call before onCreateView: a null intent leaves action empty there, and showSong reads the
     * "int" extra from this intent.
     */
    public void setStatusAndIntent(int status, Intent intent) {
        this.status = status;
        this.intent = intent;
    }

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
    }

    @Override
    public void onStart() {
        // The receiver is registered on start and unregistered on stop, so it is active only while
        // the fragment is started; intentFilter is built in onCreateView, which runs before
        // onStart.
        getActivity().registerReceiver(updateReceiver, intentFilter);
        super.onStart();
    }

    @Override
    public void onStop() {
        getActivity().unregisterReceiver(updateReceiver);
        super.onStop();
    }
    /**
     * Scans every running service that ActivityManager reports and matches by fully qualified
     * class name.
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

        View root = inflater.inflate(R.layout.fragment_third_now_playing, container, false);
        seekBar = (SeekBar) root.findViewById(R.id.brightbar2);
        progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
        titleView = (TextView) root.findViewById(R.id.nameofmusicww);
        artistView = (TextView) root.findViewById(R.id.artistname);
        currentTimeView = (TextView) root.findViewById(R.id.current);
        totalTimeView = (TextView) root.findViewById(R.id.full);
        nextButton = (ImageButton) root.findViewById(R.id.btnnext);
        previousButton = (ImageButton) root.findViewById(R.id.btnPrevious);
        playPauseView = (PPView) root.findViewById(R.id.play_pause);
        shuffleButton = (ImageButton) root.findViewById(R.id.shuffle);
        repeatButton = (ImageButton) root.findViewById(R.id.repeat);
        albumArtView = (CircularImageView) root.findViewById(R.id.darkTheme);
        albumButton = (Button) root.findViewById(R.id.go_to_album);
        artistButton = (Button) root.findViewById(R.id.go_to_artist);
        lyricButton = (Button) root.findViewById(R.id.lyric_button);
        queueButton = (Button) root.findViewById(R.id.playing_queue);
        infoLayout = (RelativeLayout) root.findViewById(R.id.info);
        editTagsLayout = (RelativeLayout) root.findViewById(R.id.edit_tags);
        addPlaylistLayout = (RelativeLayout) root.findViewById(R.id.add_playlist);
        equalizerLayout = (RelativeLayout) root.findViewById(R.id.equalizer);
        noLyricsLayout = (RelativeLayout) root.findViewById(R.id.noLyricsLayout);
        lyricsLayout = (RelativeLayout) root.findViewById(R.id.lyricsLayout);
        closeLyricsButton = (ImageButton) root.findViewById(R.id.closeLyrics);
        lyricsView = (TextView) root.findViewById(R.id.lyrics);
        editTagsButton = (Button) root.findViewById(R.id.editTags);
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        try {
            // A missing intent gives a NullPointerException, caught so action falls back to an
            // empty string and the view-intent branch is skipped.
            action = intent.getAction();
        } catch (NullPointerException e) {
            action = "";
        }
        prefs = getActivity().getSharedPreferences(prefsName, getActivity().MODE_PRIVATE);
        appContext = getActivity().getApplicationContext();
        intentFilter = new IntentFilter();

        animView = (AnimView) root.findViewById(R.id.anim_view);
        // The animation starts only when the playback service already runs, and failures of the
        // animation are ignored.
        if (isServiceRunning(SongService.class)) {
            try {
                animView.startAnimation();
            } catch (Exception e) {
            }
        }

        intentFilter.addAction("com.fourhorsemen.broadcast.UPDATE");
        lyricsLayout.setVisibility(View.GONE);
        if (seekBar != null) {
            // The first run of seekUpdater is one second after view creation.
            handler.postDelayed(seekUpdater, 1000);
        }
        lyricButton.setOnClickListener(new LyricsClickListener(this));
        closeLyricsButton.setOnClickListener(new HidePanelClickListener(this));
        editTagsButton.setOnClickListener(new EditTagClickListener2(this));
        queueButton.setOnClickListener(new OpenQueueClickListener(this));
        infoLayout.setOnClickListener(new InfoDialogClickListener(this));
        editTagsLayout.setOnClickListener(new EditTagFallbackClickListener(this));
        equalizerLayout.setOnClickListener(new EqualizerClickListener(this));
        addPlaylistLayout.setOnClickListener(new SongInfoClickListener(this));
        artistButton.setOnClickListener(new ArtistClickListener(this));
        albumButton.setOnClickListener(new AlbumClickListener(this));
        seekBar.setOnSeekBarChangeListener(this);
        playPauseView.setOnClickListener(new PlayPauseClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        previousButton.setOnClickListener(new PreviousClickListener(this));
        // The repeat button shows the stored mode: "one" gives the on icon and any other value the
        // off icon, while shuffle always starts with the off icon.
        String repeatString = getActivity().getSharedPreferences("repeat", getActivity().MODE_PRIVATE).getString("repeat", "off");
        if(repeatString.equals("one")){
            repeatButton.setImageDrawable(getResources().getDrawable(R.drawable.repeat_on));
        }else{
            repeatButton.setImageDrawable(getResources().getDrawable(R.drawable.repeat_off));
        }
        shuffleButton.setImageDrawable(getResources().getDrawable(R.drawable.shuffle_off));
        repeatButton.setOnClickListener(new RepeatClickListener2(this));
        shuffleButton.setOnClickListener(new ShuffleClickListener(this));
        // A view intent plays a single file. Its path goes into AppState.searchText, the prefs
        // store status 8 with sno, seek and position_folder reset to 0, and the service is started
        // before the song is drawn. showSong and updatePlayPauseState then run a second time after
        // this block.
        if (Intent.ACTION_VIEW.equals(action)) {
            Log.d("FILE PATH", intent.getData().getPath());
            AppState.searchText = intent.getData().getPath();
            AppState.songPosition = 0;
            AppState.isShuffled = false;
            Intent intentservice = new Intent(getActivity(),
                    SongService.class);

            SharedPreferences.Editor editor = getActivity().getSharedPreferences(prefsName, getActivity().MODE_PRIVATE).edit();
            editor.putInt("status", 8);
            editor.putInt("sno", 0);
            editor.putInt("seek", 0);
            editor.putInt("position_folder", 0);
            editor.putString("path_intent", AppState.searchText);
            editor.commit();
            getActivity().startService(intentservice);
            status = 8;
            showSong(status);
            updatePlayPauseState();
        }
        showSong(status);
        updatePlayPauseState();
        return root;
    }
    SeekBar seekBar;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Seeks only when the user releases the thumb; progress changes during the drag are not sent.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        PlaybackControls.seekTo(getActivity(), seekBar.getProgress());
    }

    /**
     * Matches PPView to AppState.isShuffled: when it is false the view is made inactive, and when
     * true it is made active. toggle is called only on a mismatch, so repeated calls leave the
     * view unchanged.
     */
    public void updatePlayPauseState() {
        if (!AppState.isShuffled) {
                if (playPauseView.isActive()) {
                    playPauseView.toggle();
                }
        } else {
            if (!playPauseView.isActive()) {
                playPauseView.toggle();
            }
        }
    }
    /**
     * True only when an active network exists and reports connected.
     */
    final boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Called at the end of each successful showSong.
     */
    public static void onSongUpdated() {
    }

    /**
     * Resolves currentSong without touching views and picks the list from the status argument.
     * Each list is queried only when empty, and AppState.songPosition is the index. An unknown
     * code leaves currentSong unchanged, and any exception, such as an index past the end, is
     * swallowed, so currentSong keeps its old value.
     */
    public void loadCurrentSong(int status) {
        try {
            if (status == 0) {
                if (AppState.allSongs.size() == 0) {
                    AppState.allSongs = MusicQuery.getSongsExcludingHidden(getActivity());
                }
                currentSong = AppState.allSongs.get(AppState.songPosition);
            } else if (status == 1) {
                if (AppState.albumSongs.size() == 0) {
                    AppState.albumSongs = MusicQuery.getSongsByAlbum(getActivity(), prefs.getString("name", ""), prefs.getString("artname", ""));
                }
                currentSong = AppState.albumSongs.get(AppState.songPosition);
            } else if (status == 2) {
                if (AppState.artistSongs.size() == 0) {
                    AppState.artistSongs = MusicQuery.getSongsByArtist(getActivity(), prefs.getString("artname", ""));
                }
                currentSong = AppState.artistSongs.get(AppState.songPosition);
            } else if (status == 4) {
                if (AppState.genreSongs.size() == 0) {
                    AppState.genreSongs = MusicQuery.getGenreSongs(getActivity(), prefs.getLong("genid", 0));
                }
                currentSong = AppState.genreSongs.get(AppState.songPosition);
            } else if (status == 5) {
                if (AppState.playlistItems.size() == 0) {
                    AppState.playlistItems = MusicQuery.getPlaylistSongs(getActivity(), prefs.getLong("playid", 0));
                }
                currentSong = AppState.playlistItems.get(AppState.songPosition);
            } else if (status == 6) {
                if (AppState.folderNames.size() == 0) {
                    // Folder mode keeps paths as a JSON array under "folder" in the "folder"
                    // prefs; Gson decodes it with the type captured by NowPlayingListToken, and
                    // the song is then built from the path at songPosition.
                    java.lang.reflect.Type type = new NowPlayingListToken(this).getType();
                    SharedPreferences prefs2 = getActivity().getSharedPreferences("folder", getActivity().MODE_PRIVATE);
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    AppState.folderNames = gson.fromJson(prefs2.getString("folder", ""), type);
                }
                currentSong = MusicQuery.getSongByPath(AppState.folderNames.get(AppState.songPosition), getActivity());
            } else if (status == 7) {
                // Sorted mode and single-file mode never reload; they rely on AppState.sortedSongs
                // and AppState.searchText already being set.
                currentSong = AppState.sortedSongs.get(AppState.songPosition);
            } else if (status == 8) {
                currentSong = MusicQuery.getSongByPath(AppState.searchText, getActivity());
            } else if (status == 11) {
                if (AppState.shuffledQueue.size() == 0) {
                    // Using the stored seed reproduces the shuffle order, because Random with the
                    // same seed gives Collections.shuffle the same swaps whenever the unshuffled
                    // song list comes back in the same order and size.
                    long seed = getActivity().getSharedPreferences("shuffle", getActivity().MODE_PRIVATE).getLong("seed", 0L);
                    ArrayList<Song> songList = MusicQuery.getSongsExcludingHidden(getActivity());
                    Collections.shuffle(songList, new Random(seed));
                    AppState.shuffledQueue = songList;
                }
                currentSong = AppState.shuffledQueue.get(AppState.songPosition);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Picks the list from the intent's "int" extra, not from the status argument, and uses 8
     * (single path) when that extra is absent. Unlike loadCurrentSong, it also sets title, artist
     * and album art. Any failure, including a null intent or an index out of range, ends the
     * method silently and leaves the previous display.
     */
    public void showSong(int status) {
        try {
            prefs = getActivity().getSharedPreferences(prefsName, getActivity().MODE_PRIVATE);
            int t;

            if (intent.hasExtra("int")) {
                t = intent.getExtras().getInt("int");
            } else {
                t = 8;
            }
            if (t == 0) {
                if (AppState.allSongs.size() == 0) {
                    AppState.allSongs = MusicQuery.getSongsExcludingHidden(appContext);
                }
                currentSong = AppState.allSongs.get(AppState.songPosition);
                this.titleView.setText(currentSong.getName());
                this.artistView.setText(currentSong.getArtist());
            } else if (t == 1) {
                if (AppState.albumSongs.size() == 0) {
                    AppState.albumSongs = MusicQuery.getSongsByAlbum(appContext, prefs.getString("name", ""), prefs.getString("artname", ""));
                }
                currentSong = AppState.albumSongs.get(AppState.songPosition);
                this.titleView.setText(currentSong.getName());
                this.artistView.setText(currentSong.getArtist());
            } else if (t == 2) {
                if (AppState.artistSongs.size() == 0) {
                    AppState.artistSongs = MusicQuery.getSongsByArtist(appContext, prefs.getString("artname", ""));
                }
                currentSong = AppState.artistSongs.get(AppState.songPosition);
                this.titleView.setText(currentSong.getName());
                this.artistView.setText(currentSong.getArtist());
            } else if (t == 4) {
                if (AppState.genreSongs.size() == 0) {
                    AppState.genreSongs = MusicQuery.getGenreSongs(appContext, prefs.getLong("genid", 0));
                }
                currentSong = AppState.genreSongs.get(AppState.songPosition);
                this.titleView.setText(currentSong.getName());
                this.artistView.setText(currentSong.getArtist());
            } else if (t == 5) {
                if (AppState.playlistItems.size() == 0) {
                    AppState.playlistItems = MusicQuery.getPlaylistSongs(appContext, prefs.getLong("playid", 0));
                }
                // The playlist is queried again on every call whatever its size, so songPosition
                // indexes its latest contents.
                AppState.playlistItems = MusicQuery.getPlaylistSongs(appContext, prefs.getLong("playid", 0));
                currentSong = AppState.playlistItems.get(AppState.songPosition);
                this.titleView.setText(currentSong.getName());
                this.artistView.setText(currentSong.getArtist());
            } else if (t == 6) {
                if (AppState.folderNames.size() == 0) {
                    java.lang.reflect.Type type = new NowPlayingListTokenAlt(this).getType();
                    SharedPreferences prefs2 = appContext.getSharedPreferences("folder", getActivity().MODE_PRIVATE);
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    AppState.folderNames = gson.fromJson(prefs2.getString("folder", ""), type);
                }
                currentSong = MusicQuery.getSongByPath(AppState.folderNames.get(AppState.songPosition), appContext);
                this.titleView.setText(currentSong.getName());
                this.artistView.setText(currentSong.getArtist());
            } else if (t == 7) {
                currentSong = AppState.sortedSongs.get(AppState.songPosition);
                this.titleView.setText(currentSong.getName());
                this.artistView.setText(currentSong.getArtist());
            }  else if (t == 8) {
                currentSong = MusicQuery.getSongByPath(AppState.searchText, appContext);
                this.titleView.setText(currentSong.getName());
                this.artistView.setText(currentSong.getArtist());
            } else if (t == 11) {
                if (AppState.shuffledQueue.size() == 0) {
                    long seed = appContext.getSharedPreferences("shuffle", getActivity().MODE_PRIVATE).getLong("seed", 0L);
                    ArrayList<Song> songList = MusicQuery.getSongsExcludingHidden(appContext);
                    Collections.shuffle(songList, new Random(seed));
                    AppState.shuffledQueue = songList;
                }
                currentSong = AppState.shuffledQueue.get(AppState.songPosition);
                this.titleView.setText(currentSong.getName());
                this.artistView.setText(currentSong.getArtist());
            }
            // Album art falls back to the bundled default background when MusicQuery returns null.
            albumArt = MusicQuery.loadAlbumArt(appContext, Long.valueOf(currentSong.getAlbumId()));
            if (albumArt != null) {
                albumArtView.setImageBitmap(albumArt);
            } else {
                albumArtView.setImageBitmap(BitmapFactory.decodeResource(appContext.getResources(), R.drawable.default_background));
            }
            onSongUpdated();
        } catch (Exception e) {
        }
    }

    /**
     * Runnable holding this fragment; onCreateView posts it one second after view creation when a
     * seek bar exists.
     */
    public Runnable seekUpdater = new ProgressUpdater2(this);
}
