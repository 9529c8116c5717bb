/*
 * Now-playing screen that shows the current song's title, artist, album art and a background
 * image, and wires playback, volume, repeat, shuffle, lyrics and navigation controls to listener
 * classes that each keep a reference back to the fragment. The song shown is taken from shared
 * AppState lists at AppState.songPosition, chosen by a numeric queue mode, and a list is queried
 * through MusicQuery only while it is empty. Views, the current song and the bitmaps live in
 * static fields so listeners and the static updateBackground and blurBitmap can reach them.
 * setPlaybackIntent has to run before onCreateView, which reads that intent and then fills the
 * views, and a broadcast receiver registered between onStart and onStop delivers updates.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garberen.s9edge.mp3music.musicplayer.PPView;
import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;
import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.SongService;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.Song;
import com.garberen.s9edge.mp3music.musicplayer.VS.CircularImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class NowPlayingFragment2 extends Fragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Built in the constructor and posted to handler one second after the view is created.
     */
    public Runnable updateRunnable;
    /**
     * Queue mode used by loadQueue and by the listeners' retry paths; set by setPlaybackIntent, by
     * NextSongListener, and to 8 when the fragment is opened for a single file.
     */
    int playMode;
    /**
     * These view fields are static, so they point at the views of the most recently created
     * fragment instance; listeners and static methods reach them through the class.
     */
    static ImageView mainImage;
    static Bitmap blurredBitmap;
    /**
     * Shared-preferences file holding queue state such as "status", "sno", "seek", "name",
     * "artname", "genid" and "playid".
     */
    static String prefsName = "noti";
    /**
     * Art for currentSong set by updateNowPlaying; null when the album has none, and
     * updateBackground then uses the default background.
     */
    static Bitmap albumArt;
    static Bitmap backgroundBitmap;
    static Context appContext;
    static ImageButton repeatButton;
    static PPView playPauseView;
    static TextView totalTimeView;
    static TextView currentTimeView;
    static TextView lyricsView;
    /**
     * Song being shown; filled by loadQueue or updateNowPlaying and read by the click listeners,
     * which reload it when reading it throws.
     */
    static Song currentSong;
    private static TextView titleView;
    private static TextView artistView;
    private static ImageButton prevButton;
    private static ImageButton nextButton;
    private static ImageButton shuffleButton;
    private static ImageButton closeLyricsButton;
    private static ImageView backHalfImage;
    AudioManager audioManager;
    /**
     * Opened on the "noti" file; its album, artist, genre and playlist keys select which songs a
     * queue is rebuilt from.
     */
    SharedPreferences prefs;
    RelativeLayout lyricsLayout, noLyricsLayout;
    ProgressBar progressBar;
    com.renlerio.lyrics.LyricsFinder lyricsProvider;
    com.renlerio.lyrics.model.SearchQuery lyricsParser;
    ArrayList<com.renlerio.lyrics.model.LyricsResult> lyricsList = new ArrayList<>();
    Handler handler = new Handler();
    /**
     * Registered in onStart and unregistered in onStop, so updates only arrive while the fragment
     * is started.
     */
    BroadcastReceiver updateReceiver = new NowPlayingUpdateReceiver(this);
    private CircularImageView albumArtImage;
    private Button goToAlbumButton, goToArtistButton, lyricButton, editTagsButton, playingQueueButton;
    /**
     * Serves as the track position bar: this fragment is its listener and seeks when the user lets
     * go.
     */
    SeekBar brightBar;
    private SeekBar volumeBar;
    private String intentAction;
    private Intent playbackIntent;
    private RelativeLayout infoLayout, editTagsLayout, addPlaylistLayout, equalizerLayout;
    private IntentFilter intentFilter;

    public NowPlayingFragment2() {
        this.updateRunnable = new ProgressUpdater(NowPlayingFragment2.this);
    }

    /**
     * Call before onCreateView: the intent's action selects the open-a-file path there, and its
     * "int" extra selects the queue that updateNowPlaying shows.
     */
    public void setPlaybackIntent(int playMode, Intent intent) {
        this.playMode = playMode;
        this.playbackIntent = intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        // intentFilter is built in onCreateView, which the fragment lifecycle runs before onStart,
        // so the filter already holds the update action here.
        this.getActivity().registerReceiver(this.updateReceiver, this.intentFilter);
        super.onStart();
    }

    @Override
    public void onStop() {
        this.getActivity().unregisterReceiver(this.updateReceiver);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_second_now_playing, group, false);
        mainImage = (ImageView) view.findViewById(R.id.mainimage2);
        brightBar = (SeekBar) view.findViewById(R.id.brightbar2);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        volumeBar = (SeekBar) view.findViewById(R.id.volume);
        titleView = (TextView) view.findViewById(R.id.nameofmusicww);
        artistView = (TextView) view.findViewById(R.id.artistname);
        currentTimeView = (TextView) view.findViewById(R.id.current);
        totalTimeView = (TextView) view.findViewById(R.id.full);
        nextButton = (ImageButton) view.findViewById(R.id.btnnext);
        prevButton = (ImageButton) view.findViewById(R.id.btnPrevious);
        playPauseView = (PPView) view.findViewById(R.id.play_pause);
        shuffleButton = (ImageButton) view.findViewById(R.id.shuffle);
        repeatButton = (ImageButton) view.findViewById(R.id.repeat);
        albumArtImage = (CircularImageView) view.findViewById(R.id.darkTheme);
        goToAlbumButton = (Button) view.findViewById(R.id.go_to_album);
        goToArtistButton = (Button) view.findViewById(R.id.go_to_artist);
        lyricButton = (Button) view.findViewById(R.id.lyric_button);
        playingQueueButton = (Button) view.findViewById(R.id.playing_queue);
        infoLayout = (RelativeLayout) view.findViewById(R.id.info);
        editTagsLayout = (RelativeLayout) view.findViewById(R.id.edit_tags);
        addPlaylistLayout = (RelativeLayout) view.findViewById(R.id.add_playlist);
        equalizerLayout = (RelativeLayout) view.findViewById(R.id.equalizer);
        noLyricsLayout = (RelativeLayout) view.findViewById(R.id.noLyricsLayout);
        lyricsLayout = (RelativeLayout) view.findViewById(R.id.lyricsLayout);
        backHalfImage = (ImageView) view.findViewById(R.id.back_half);
        closeLyricsButton = (ImageButton) view.findViewById(R.id.closeLyrics);
        lyricsView = (TextView) view.findViewById(R.id.lyrics);
        editTagsButton = (Button) view.findViewById(R.id.editTags);


        audioManager = (AudioManager) getActivity().getSystemService(
                Context.AUDIO_SERVICE);

        // With no intent set, getAction throws; the action then becomes the empty string, so the
        // file-opening branch below is skipped.
        try {
            this.intentAction = this.playbackIntent.getAction();
        } catch (NullPointerException ex) {
            this.intentAction = "";
        }
        prefs = this.getActivity().getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
        // Kept static so the static updateBackground and blurBitmap can load resources and create
        // RenderScript without a fragment instance.
        appContext = this.getActivity().getApplicationContext();
        this.intentFilter = new IntentFilter();
        // Only broadcasts with this action reach updateReceiver.
        this.intentFilter.addAction("com.fourhorsemen.broadcast.UPDATE");
        this.lyricsLayout.setVisibility(View.GONE);
        // brightBar was just looked up, so this check fails only when the layout lacks that view;
        // otherwise the first progress update runs one second later.
        if (this.brightBar != null) {
            this.handler.postDelayed(this.updateRunnable, 1000);
        }
        this.lyricButton.setOnClickListener(new LyricsButtonListener(this));
        this.closeLyricsButton.setOnClickListener(new HideLyricsListener(this));
        this.editTagsButton.setOnClickListener(new EditTagListener(this));
        this.playingQueueButton.setOnClickListener(new OpenPlayingQueueListener(this));
        this.infoLayout.setOnClickListener(new AlbumArtDialogListener(this));
        this.editTagsLayout.setOnClickListener(new EditTagFallbackListener(this));
        this.equalizerLayout.setOnClickListener(new EqualizerListener(this));
        this.addPlaylistLayout.setOnClickListener(new AddPlaylistClickListener(this));
        this.goToArtistButton.setOnClickListener(new GoToArtistListener(this));
        this.goToAlbumButton.setOnClickListener(new GoToAlbumListener(this));
        // The bar spans 0 to the music stream maximum and starts at the current level; its
        // listener is attached after setProgress, so the initial value does not call
        // setStreamVolume. A failure is only logged and leaves the bar without a listener.
        try {
            this.volumeBar.setMax(this.audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            this.volumeBar.setProgress(this.audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC));
            this.volumeBar
                    .setOnSeekBarChangeListener(new VolumeChangeListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.brightBar.setOnSeekBarChangeListener(this);
        playPauseView.setOnClickListener(new PlayPauseListener(this));
        nextButton.setOnClickListener(new NextSongListener(this));
        prevButton.setOnClickListener(new PreviousSongListener(this));
        // Only the value "one" shows repeat_on; "off", a missing entry or any other value shows
        // repeat_off.
        SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences("repeat", Context.MODE_PRIVATE);
        if (sharedPreferences.getString("repeat", "off").equals("one")) {
            repeatButton.setImageDrawable(this.getResources().getDrawable(R.drawable.repeat_on));
        } else {
            repeatButton.setImageDrawable(this.getResources().getDrawable(R.drawable.repeat_off));
        }
        // The shuffle icon always starts in the off state, whatever the "shuffle" preference
        // holds.
        shuffleButton.setImageDrawable(this.getResources().getDrawable(R.drawable.shuffle_off));
        repeatButton.setOnClickListener(new RepeatToggleListener(this));
        shuffleButton.setOnClickListener(new ShuffleStartListener(this));
        // Opened to view a file: its path becomes AppState.searchText, the queue restarts at
        // position 0, and mode 8 makes the song be looked up by that path.
        if (Intent.ACTION_VIEW.equals(intentAction)) {
            Log.d("FILE PATH", playbackIntent.getData().getPath());
            AppState.searchText = playbackIntent.getData().getPath();
            AppState.songPosition = 0;
            AppState.isShuffled = false;
            Intent songIntent = new Intent(this.getActivity(), SongService.class);
            // commit saves synchronously, so SongService finds status 8, position 0, seek 0 and
            // the path when it is started right after.
            SharedPreferences.Editor editor = this.getActivity().getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE).edit();
            editor.putInt("status", 8);
            editor.putInt("sno", 0);
            editor.putInt("seek", 0);
            editor.putInt("position_folder", 0);
            editor.putString("path_intent", AppState.searchText);
            editor.commit();
            this.getActivity().startService(songIntent);
            this.playMode = 8;
            this.updateNowPlaying(playMode);
            this.updatePlayPause();
        }
        // Runs on every launch, filling title, artist, art and background for the queue the intent
        // selects.
        this.updateNowPlaying(this.playMode);
        this.updatePlayPause();

        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to the bar's progress only on release; movement during a drag does nothing,
        // because onProgressChanged is empty.
        PlaybackControls.seekTo(this.getActivity(), seekBar.getProgress());
    }

    /**
     * Brings the play/pause view in line with AppState.isShuffled: active when set, inactive
     * when not. toggle runs only when the state differs, so repeated calls change nothing.
     */
    public void updatePlayPause() {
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
     * True only when an active network exists and reports itself connected; no active network
     * returns false.
     */
    final boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets currentSong from the list for the given mode at AppState.songPosition. A list is
     * queried only while it is empty. Mode 7 never loads, and modes 6 and 8 look up a single song
     * by path. A mode not listed here leaves currentSong unchanged. Any exception, such as a
     * position past the end of the list, is swallowed and currentSong keeps its previous value.
     */
    public void loadQueue(int playMode) {
        try {
            if (playMode == 0) {
                // An empty list is the signal to query, so a filled list is reused as it is and
                // only an emptied one is rebuilt.
                if (AppState.allSongs.size() == 0) {
                    AppState.allSongs = MusicQuery.getSongsExcludingHidden(this.getActivity());
                }
                currentSong = AppState.allSongs
                        .get(AppState.songPosition);
            } else if (playMode == 1) {
                if (AppState.albumSongs.size() == 0) {
                    // Album songs are matched by the album name under "name" and the artist under
                    // "artname", with empty strings when these are absent.
                    AppState.albumSongs = MusicQuery.getSongsByAlbum(
                            this.getActivity(), prefs.getString("name", ""),
                            prefs.getString("artname", ""));
                }
                currentSong = AppState.albumSongs
                        .get(AppState.songPosition);
            } else if (playMode == 2) {
                if (AppState.artistSongs.size() == 0) {
                    AppState.artistSongs = MusicQuery.getSongsByArtist(
                            this.getActivity(), prefs.getString("artname", ""));
                }
                currentSong = AppState.artistSongs
                        .get(AppState.songPosition);
            } else if (playMode == 4) {
                if (AppState.genreSongs.size() == 0) {
                    AppState.genreSongs = MusicQuery.getGenreSongs(
                            this.getActivity(), prefs.getLong("genid", 0));
                }
                currentSong = AppState.genreSongs
                        .get(AppState.songPosition);
            } else if (playMode == 5) {
                if (AppState.playlistItems.size() == 0) {
                    AppState.playlistItems = MusicQuery.getPlaylistSongs(
                            this.getActivity(), prefs.getLong("playid", 0));
                }
                currentSong = AppState.playlistItems
                        .get(AppState.songPosition);
            } else if (playMode == 6) {
                if (AppState.folderNames.size() == 0) {
                    // Folder paths are kept as a JSON string list in the "folder" prefs and parsed
                    // with Gson through the type token.
                    Type type = new StringListTypeTokenOne(this).getType();
                    SharedPreferences sharedPreferences = this.getActivity()
                            .getSharedPreferences("folder",
                                    Context.MODE_PRIVATE);
                    AppState.folderNames = new Gson()
                            .fromJson(sharedPreferences.getString("folder", ""), type);
                }
                // This queue holds paths rather than songs, so the song at the position is looked
                // up by its path on each call.
                currentSong = MusicQuery.getSongByPath(
                        AppState.folderNames.get(AppState.songPosition),
                        this.getActivity());
            } else if (playMode == 7) {
                currentSong = AppState.sortedSongs
                        .get(AppState.songPosition);
            } else if (playMode == 8) {
                currentSong = MusicQuery.getSongByPath(AppState.searchText, this.getActivity());
            } else if (playMode == 11) {
                if (AppState.shuffledQueue.size() == 0) {
                    SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE);
                    // A Random built from the stored seed, 0 when none was saved, gives the same
                    // order for the same seed and song list, so this method and updateNowPlaying
                    // produce matching shuffled queues.
                    long seed = sharedPreferences.getLong("seed", 0);
                    ArrayList<Song> songs = MusicQuery.getSongsExcludingHidden(this.getActivity());
                    Collections.shuffle(songs, new Random(seed));
                    AppState.shuffledQueue = songs;
                }
                currentSong = AppState.shuffledQueue.get(AppState.songPosition);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Sets currentSong the way loadQueue does, then shows its title and artist, loads its album
     * art and refreshes the background. Any exception is swallowed; for example
     * AppState.songPosition 5 in a 5-song list throws at get, before any view is touched, so the
     * screen keeps showing the previous song.
     */
    public void updateNowPlaying(int playMode) {
        try {
            this.prefs = this.getActivity().getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
            int playMode1;
            // The queue is chosen by the intent's "int" extra; an intent without it falls back to
            // mode 8, the lookup by AppState.searchText.
            if (this.playbackIntent.hasExtra("int")) {
                playMode1 = this.playbackIntent.getExtras().getInt("int");
            } else {
                playMode1 = 8;
            }
            if (playMode1 == 0) {
                if (AppState.allSongs.size() == 0) {
                    AppState.allSongs = MusicQuery.getSongsExcludingHidden(appContext);
                }
                currentSong = AppState.allSongs.get(AppState.songPosition);
                titleView.setText(currentSong.getName());
                artistView.setText(currentSong.getArtist());
            } else if (playMode1 == 1) {
                if (AppState.albumSongs.size() == 0) {
                    AppState.albumSongs = MusicQuery.getSongsByAlbum(appContext, this.prefs.getString("name", ""), this.prefs.getString("artname", ""));
                }
                currentSong = AppState.albumSongs.get(AppState.songPosition);
                titleView.setText(currentSong.getName());
                artistView.setText(currentSong.getArtist());
            } else if (playMode1 == 2) {
                if (AppState.artistSongs.size() == 0) {
                    AppState.artistSongs = MusicQuery.getSongsByArtist(appContext, this.prefs.getString("artname", ""));
                }
                currentSong = AppState.artistSongs.get(AppState.songPosition);
                titleView.setText(currentSong.getName());
                artistView.setText(currentSong.getArtist());
            } else if (playMode1 == 4) {
                if (AppState.genreSongs.size() == 0) {
                    AppState.genreSongs = MusicQuery.getGenreSongs(appContext, prefs.getLong("genid", 0));
                }
                currentSong = AppState.genreSongs.get(AppState.songPosition);
                titleView.setText(currentSong.getName());
                artistView.setText(currentSong.getArtist());
            } else if (playMode1 == 5) {
                if (AppState.playlistItems.size() == 0) {
                    AppState.playlistItems = MusicQuery.getPlaylistSongs(appContext, this.prefs.getLong("playid", 0));
                }
                AppState.playlistItems = MusicQuery.getPlaylistSongs(appContext, this.prefs.getLong("playid", 0));
                currentSong = AppState.playlistItems.get(AppState.songPosition);
                titleView.setText(currentSong.getName());
                artistView.setText(currentSong.getArtist());
            } else if (playMode1 == 6) {
                if (AppState.folderNames.size() == 0) {
                    Type type = new StringListTypeTokenTwo(NowPlayingFragment2.this).getType();
                    SharedPreferences sharedPreferences = appContext.getSharedPreferences("folder", Context.MODE_PRIVATE);
                    AppState.folderNames = new Gson().fromJson(sharedPreferences.getString("folder", ""), type);
                }
                currentSong = MusicQuery.getSongByPath(AppState.folderNames.get(AppState.songPosition), appContext);
                titleView.setText(currentSong.getName());
                artistView.setText(currentSong.getArtist());
            } else if (playMode1 == 7) {
                currentSong = AppState.sortedSongs.get(AppState.songPosition);
                titleView.setText(currentSong.getName());
                artistView.setText(currentSong.getArtist());
            } else if (playMode1 == 8) {
                currentSong = MusicQuery.getSongByPath(AppState.searchText, appContext);
                titleView.setText(currentSong.getName());
                artistView.setText(currentSong.getArtist());
            } else if (playMode1 == 11) {
                // Same seeded shuffle as in loadQueue, so a given seed yields the same order from
                // either method.
                if (AppState.shuffledQueue.size() == 0) {
                    SharedPreferences sharedPreferences = appContext.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
                    long seed = sharedPreferences.getLong("seed", 0);
                    ArrayList<Song> songs = MusicQuery.getSongsExcludingHidden(appContext);
                    Collections.shuffle(songs, new Random(seed));
                    AppState.shuffledQueue = songs;
                }
                currentSong = AppState.shuffledQueue.get(AppState.songPosition);
                titleView.setText(currentSong.getName());
                artistView.setText(currentSong.getArtist());
            }
            // Art is loaded for whichever song ended up current; a null result falls back to the
            // bundled default_background image.
            albumArt = MusicQuery.loadAlbumArt(appContext, currentSong.getAlbumId());
            if (albumArt != null) {
                this.albumArtImage.setImageBitmap(albumArt);
            } else {
                this.albumArtImage.setImageBitmap(BitmapFactory.decodeResource(appContext.getResources(), R.drawable.default_background));
            }
            // Comes after albumArt is assigned, because updateBackground reads that static field.
            updateBackground();

        } catch (Exception ex) {
        }
    }

    /**
     * Refreshes the full-screen background from albumArt. On API 17 and above the work goes to
     * BlurredCoverTask, matching the level at which ScriptIntrinsicBlur became available; below
     * that, the art, or the default background when albumArt is null, is shown unblurred with a
     * slow fade-in.
     */
    public static void updateBackground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            new BlurredCoverTask().execute();
        } else {
            if (albumArt != null) {
                backgroundBitmap = albumArt;
            } else {
                backgroundBitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.default_background);
            }
            mainImage.setVisibility(View.VISIBLE);
            mainImage.setImageBitmap(backgroundBitmap);
            mainImage.startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.fade_in_slow));
        }
    }

    /**
     * Returns a blurred image at twice the width and height of bi, for example 300x200 in and
     * 600x400 out, using RenderScript's intrinsic blur at radius 20. If RenderScript rejects the
     * bitmap with IllegalArgumentException, the original bi is returned unscaled; the RenderScript
     * context is destroyed in finally on both paths.
     */
    public static Bitmap blurBitmap(Bitmap bi) {
        RenderScript rs = null;
        try {
            Bitmap bitmap = bi;
            // Upscaling first means the fixed 20-pixel radius covers a smaller share of the
            // picture than it would at the original size.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * 2), Math.round(bitmap.getHeight() * 2), false);
            // A second bitmap of the same size backs the output allocation, and copyTo writes the
            // blurred pixels into it.
            Bitmap bounding = Bitmap.createBitmap(bitmap);
            rs = RenderScript.create(appContext);
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, bounding);
            theIntrinsic.setRadius(20f);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(bounding);
            return bounding;
        } catch (IllegalArgumentException ex) {
        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }
        return bi;
    }
}
