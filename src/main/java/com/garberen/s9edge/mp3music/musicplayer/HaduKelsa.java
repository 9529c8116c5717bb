/*
 * Runs the now-playing screen: it picks the current Song from one of several shared AppState
 * lists, chosen by a numeric source code, then fills the title, artist and artwork views and
 * starts a background blur of the art. onCreate wires the views, a sliding menu and many small
 * listener classes that each receive this activity. The static view and bitmap fields let static
 * helpers such as applyBackground and updatePlayPauseState reach those views without an instance.
 * Playback updates arrive through a broadcast receiver that is registered only between onStart and
 * onStop. onResume schedules a progress updater to run one second later.
 */
package com.garberen.s9edge.mp3music.musicplayer;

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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garberen.s9edge.mp3music.musicplayer.dialogs.AddToPlaylistDialog;
import com.garberen.s9edge.mp3music.musicplayer.util.BillingHelper;
import com.varunest.sparkbutton.SparkButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class HaduKelsa extends AppCompatActivity implements View.OnClickListener, CircularSeekBarListener {

    /**
     * The "noti" preferences, reloaded in onCreate, onResume and updateTrack; updateTrack reads
     * the album, artist, genre, playlist and folder keys from them.
     */
    static SharedPreferences prefs;
    /**
     * Set to this activity in onCreate and used by the static helpers, so applyBackground and
     * blurBitmap only work after onCreate has run.
     */
    static Context appContext;
    /**
     * Selects where the current song is read from: 0 all songs, 1 album, 2 artist, 4 genre, 5
     * playlist, 6 AppState.currentSong in onClick but a folder path in updateTrack, 7 sorted
     * songs, 8 a lookup by the path in AppState.searchText, 11 the shuffled queue. Any other
     * value, such as 3, matches no branch and leaves currentSong unchanged. It comes from the
     * launch intent's "int" extra and defaults to 8.
     */
    static int playbackSource = 0;
    static PPView playPauseView;/**The play/pause button**/
    static Song currentSong;/**Current song being played**/
    static Bitmap sourceBitmap;/**Bitmap shown in the main image view**/
    static TextView currentTimeView;/**View for displaying current song time**/
    static TextView fullTimeView;/**View for displaying full song time**/
    static TextView lyricsView;
    AudioManager audioManager;/**Manager for hardware audio settings**/
    static Bitmap currentArtwork;/**Current album art image**/
    private ImageButton shuffleButton;
    ImageButton repeatButton;
    private Button editTagsButton;
    private Button lyricButton;
    private ImageButton closeLyricsButton;
    RelativeLayout noLyricsLayout;
    RelativeLayout lyricsLayout;
    private com.special.ResideMenu.ResideMenuItem infoItem;/**Menu item to display track information**/
    private com.special.ResideMenu.ResideMenuItem equalizerItem;/**Menu item for playback equalization**/
    private com.special.ResideMenu.ResideMenuItem playlistItem;/**Menu item for adding the track to a playlist**/
    private com.special.ResideMenu.ResideMenuItem artistItem;/**Menu item to navigate to artist info**/
    private com.special.ResideMenu.ResideMenuItem albumItem;/**Menu item to navigate to album info**/
    private com.special.ResideMenu.ResideMenuItem editItem;
    ProgressBar progressBar;
    private SparkButton sparkButton;
    private IntentFilter intentFilter;/**Broadcast filter for receiving playback state update**/
    private static ImageButton previousButton;/**Previous song button**/
    private static ImageButton nextButton;/**Next song button**/
    private static ImageButton pauseButton;
    /**
     * Runs on the main thread, so updateRunnable can touch views directly when it fires.
     */
    Handler handler = new Handler();/**Handler for threading/scheduling**/
    /**
     * Built with this activity so the updater can read the views and handler declared here;
     * onResume posts it once with a one-second delay.
     */
    public Runnable updateRunnable = new SongProgressUpdater(this);/**The updater for track progress**/
    private static TextView songNameView;/**The title text view**/
    private static TextView artistNameView;/**The artist text view**/
    /**
     * Despite the field name, releasing a drag on this circular bar sends a seek to playback in
     * onStopTrackingTouch.
     */
    CircularSeekBar brightnessBar;
    SeekBar volumeBar;
    private static ImageView albumArtView;/**Album art behind main background**/
    static Bitmap blurredArtwork;/**Darkened and blurred highlight/album art background**/
    /**
     * Loaded from and written back to the "times" key of the "isadfree" preferences in
     * onBackPressed.
     */
    int adCounter;
    int state;

    static ImageView mainImageView;/**Current large album art image**/

    private static Context activityContext;/**The activity context**/
    String action;/**Intent action**/

    com.renlerio.lyrics.LyricsFinder lyricsParser;
    com.renlerio.lyrics.model.SearchQuery lyricsSync;
    ArrayList<com.renlerio.lyrics.model.LyricsResult> lyricsResults = new ArrayList<>();
    boolean active = false;

    /**
     * Registered in onStart with intentFilter and unregistered in onStop, so it only gets updates
     * while the screen is visible.
     */
    BroadcastReceiver playbackReceiver = new PlaybackReceiver(this);/**The receiver for main playback state updates**/

    com.special.ResideMenu.ResideMenu slidingMenu;/**The sliding menu**/
    /**
     * Receives the open and close events of the sliding menu; it is built with this activity.
     */
    private com.special.ResideMenu.ResideMenu.OnMenuListener menuListener = new AnimationCallbackListener(this);/**Listener for sliding menu state**/
    @Override
    protected void onResume() {

        // The source code is read again on every resume, so a new intent set on the activity
        // changes which list is used.
        prefs = getSharedPreferences("noti", Context.MODE_PRIVATE);
        if (this.getIntent().hasExtra("int")) {
            playbackSource = this.getIntent().getExtras().getInt("int");
        } else {
            playbackSource = 8;
        }
        // super.onResume runs after playbackSource is set, so anything running during the resume
        // already sees the new source.
        super.onResume();

        try {
            // Any exception here is swallowed, for example when playPauseView is still null, so a
            // failure never blocks the resume.
            updatePlayPauseState();/**Update the state of the play/pause button**/
            // brightnessBar is assigned in onCreate, so this check skips scheduling the updater if
            // the views were not set up.
            if (brightnessBar != null) {
                handler.postDelayed(updateRunnable, 1000);
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void onStart() {
        // intentFilter is built in onCreate; onStart always follows onCreate, so the filter exists
        // before this registration.
        registerReceiver(playbackReceiver, intentFilter);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onStart; unregistering a receiver that was never
        // registered would throw, so the two calls must stay balanced.
        unregisterReceiver(playbackReceiver);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // The activity is already finishing here, and the counter update below still runs before
        // the explicit finish().
        super.onBackPressed();
        SharedPreferences prefads = getSharedPreferences("isadfree", Context.MODE_PRIVATE);
        // When AppState.isRepeat is set the counter is left untouched; otherwise the stored count
        // is read, incremented and saved, so a stored 2 becomes 3.
        if (AppState.isRepeat) {

        } else {
            adCounter = prefads.getInt("times", 0);
            Log.d("Times", adCounter + "");
            if (adCounter % 3 == 0) {
            }
            adCounter++;
            SharedPreferences isAdFree = getSharedPreferences("isadfree", Context.MODE_PRIVATE);
            SharedPreferences.Editor adtimes = isAdFree.edit();
            adtimes.putInt("times", adCounter);
            // commit writes synchronously, so the new count is on disk before the activity
            // finishes.
            adtimes.commit();
        }

        finish();
    }

    /**
     * Every touch on the activity is handed to the sliding menu, and whatever the menu returns is
     * what the activity reports as handled.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return slidingMenu.dispatchTouchEvent(ev);
    }


    /**
     * Compares the fully qualified class name with each running service's component class. It
     * returns true on the first match and false if none match or the list is empty.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the full list, so a match is not missed because the list was
        // cut short.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches the clicked view by identity against the six menu items created in onCreate; a view
     * that is none of them only closes the menu.
     */
    @Override
    public void onClick(View v) {
        // Resolves the song from the list for the current source before showing the dialog; with
        // an unmatched source the previously resolved currentSong is used.
        if (v == infoItem) {
            if (playbackSource == 0) {
                currentSong = AppState.allSongs.get(AppState.songPosition);
            } else if (playbackSource == 1) {
                currentSong = AppState.albumSongs.get(AppState.songPosition);
            } else if (playbackSource == 2) {
                currentSong = AppState.artistSongs.get(AppState.songPosition);
            } else if (playbackSource == 4) {
                currentSong = AppState.genreSongs.get(AppState.songPosition);
            } else if (playbackSource == 5) {
                currentSong = AppState.playlistItems.get(AppState.songPosition);
            } else if (playbackSource == 6) {
                currentSong = AppState.currentSong;
            } else if (playbackSource == 7) {
                currentSong = AppState.sortedSongs.get(AppState.songPosition);
            } else if (playbackSource == 8) {
                currentSong = MusicQuery.getSongByPath(AppState.searchText, this);
            } else if (playbackSource == 11) {
                currentSong = AppState.shuffledQueue.get(AppState.songPosition);
            }
            currentArtwork = MusicQuery.loadAlbumArt(this, currentSong.getAlbumId());
            // Falls back to the bundled default background when the album has no artwork, so the
            // dialog always gets a bitmap.
            Bitmap tempBitmap = currentArtwork != null ? currentArtwork
                    : BitmapFactory.decodeResource(getResources(), R.drawable.default_background);
            SongInfoDialog songInfoDialog = new SongInfoDialog(this, currentSong.getName(),
                    currentSong.getArtist(), MusicQuery.formatDuration(currentSong.getDateAdded()),
                    currentSong.getAlbumArt(), currentSong.album, tempBitmap);
            songInfoDialog.show();

        } else if (v == equalizerItem) {
            startActivity(new Intent(this, EqualizerActivity.class));
        } else if (v == playlistItem) {
            // The same source-to-list lookup as for the info item, so the playlist dialog gets the
            // song id of the track at AppState.songPosition.
            if (playbackSource == 0) {
                currentSong = AppState.allSongs.get(AppState.songPosition);
            } else if (playbackSource == 1) {
                currentSong = AppState.albumSongs.get(AppState.songPosition);
            } else if (playbackSource == 2) {
                currentSong = AppState.artistSongs.get(AppState.songPosition);
            } else if (playbackSource == 4) {
                currentSong = AppState.genreSongs.get(AppState.songPosition);
            } else if (playbackSource == 5) {
                currentSong = AppState.playlistItems.get(AppState.songPosition);
            } else if (playbackSource == 6) {
                currentSong = AppState.currentSong;
            } else if (playbackSource == 8) {
                currentSong = MusicQuery.getSongByPath(AppState.searchText, this);
            } else if (playbackSource == 7) {
                currentSong = AppState.sortedSongs.get(AppState.songPosition);
            } else if (playbackSource == 11) {
                currentSong = AppState.shuffledQueue.get(AppState.songPosition);
            }
            Log.d("Id", "" + currentSong.getSongId());
            new AddToPlaylistDialog(this, currentSong.getSongId()).show();
        } else if (v == artistItem) {
            // First tries the song already held in currentSong; if that is null the
            // NullPointerException path resolves it from the source list and builds the same
            // intent again.
            try {
                Intent intent = new Intent(this, ArtistActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", currentSong.getArtist());
                intent.putExtras(bundle);
                startActivity(intent);
            } catch (NullPointerException ex) {
                // With a source that matches no branch currentSong stays null, and the retry
                // throws again from inside the catch block.
                if (playbackSource == 0) {
                    currentSong = AppState.allSongs.get(AppState.songPosition);
                } else if (playbackSource == 1) {
                    currentSong = AppState.albumSongs.get(AppState.songPosition);
                } else if (playbackSource == 2) {
                    currentSong = AppState.artistSongs.get(AppState.songPosition);
                } else if (playbackSource == 4) {
                    currentSong = AppState.genreSongs.get(AppState.songPosition);
                } else if (playbackSource == 5) {
                    currentSong = AppState.playlistItems.get(AppState.songPosition);
                } else if (playbackSource == 6) {
                    currentSong = AppState.currentSong;
                } else if (playbackSource == 8) {
                    currentSong = MusicQuery.getSongByPath(AppState.searchText, this);
                } else if (playbackSource == 7) {
                    currentSong = AppState.sortedSongs.get(AppState.songPosition);
                } else if (playbackSource == 11) {
                    currentSong = AppState.shuffledQueue.get(AppState.songPosition);
                }
                Intent intent = new Intent(this, ArtistActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", currentSong.getArtist());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (v == albumItem) {
            // The album id goes under the "fdfd" key together with the album name and an empty
            // "status"; the retry below sends the same extras.
            try {
                Intent intent = new Intent(this, AlbumActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("fdfd", currentSong.getAlbumId());
                bundle.putString("name", currentSong.getAlbum());
                bundle.putString("status", "");
                intent.putExtras(bundle);
                startActivity(intent);
            } catch (NullPointerException ex) {
                if (playbackSource == 0) {
                    currentSong = AppState.allSongs.get(AppState.songPosition);
                } else if (playbackSource == 1) {
                    currentSong = AppState.albumSongs.get(AppState.songPosition);
                } else if (playbackSource == 2) {
                    currentSong = AppState.artistSongs.get(AppState.songPosition);
                } else if (playbackSource == 4) {
                    currentSong = AppState.genreSongs.get(AppState.songPosition);
                } else if (playbackSource == 5) {
                    currentSong = AppState.playlistItems.get(AppState.songPosition);
                } else if (playbackSource == 6) {
                    currentSong = AppState.currentSong;
                } else if (playbackSource == 8) {
                    currentSong = MusicQuery.getSongByPath(AppState.searchText, this);
                } else if (playbackSource == 7) {
                    currentSong = AppState.sortedSongs.get(AppState.songPosition);
                } else if (playbackSource == 11) {
                    currentSong = AppState.shuffledQueue.get(AppState.songPosition);
                }
                Intent intent = new Intent(this, AlbumActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("fdfd", currentSong.getAlbumId());
                bundle.putString("name", currentSong.getAlbum());
                bundle.putString("status", "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (v == editItem) {
            // Sends the song's album id, id, path and text fields to the tag editor; the retry
            // path prefixes the path with "" while this path passes it as is.
            try {
                Intent mIntent = new Intent();
                mIntent.setClass(this, EditTagActivity.class);

                Bundle bundle = new Bundle();
                bundle.putLong("album_id", currentSong.getAlbumId());
                bundle.putString("name", "" + currentSong.toString());
                bundle.putString("album", "" + currentSong.getAlbum());
                bundle.putString("artist", "" + currentSong.getArtist());
                bundle.putLong("songId", currentSong.getSongId());
                bundle.putString("path", currentSong.getPath());

                mIntent.putExtras(bundle);
                startActivity(mIntent);
            } catch (NullPointerException ex) {
                if (playbackSource == 0) {
                    currentSong = AppState.allSongs.get(AppState.songPosition);
                } else if (playbackSource == 1) {
                    currentSong = AppState.albumSongs.get(AppState.songPosition);
                } else if (playbackSource == 2) {
                    currentSong = AppState.artistSongs.get(AppState.songPosition);
                } else if (playbackSource == 4) {
                    currentSong = AppState.genreSongs.get(AppState.songPosition);
                } else if (playbackSource == 5) {
                    currentSong = AppState.playlistItems.get(AppState.songPosition);
                } else if (playbackSource == 6) {
                    currentSong = AppState.currentSong;
                } else if (playbackSource == 8) {
                    currentSong = MusicQuery.getSongByPath(AppState.searchText, this);
                } else if (playbackSource == 7) {
                    currentSong = AppState.sortedSongs.get(AppState.songPosition);
                } else if (playbackSource == 11) {
                    currentSong = AppState.shuffledQueue.get(AppState.songPosition);
                }
                Intent mIntent = new Intent();
                mIntent.setClass(this, EditTagActivity.class);

                Bundle bundle = new Bundle();
                bundle.putLong("album_id", currentSong.getAlbumId());
                bundle.putString("name", "" + currentSong.toString());
                bundle.putString("album", "" + currentSong.getAlbum());
                bundle.putString("artist", "" + currentSong.getArtist());
                bundle.putLong("songId", currentSong.getSongId());
                bundle.putString("path", "" + currentSong.getPath());

                mIntent.putExtras(bundle);
                startActivity(mIntent);
            }
        }
        // Runs after every branch, including the unmatched one, so any click on a menu item closes
        // the menu.
        slidingMenu.closeMenu();
    }


    /**
     * Disposes the billing helper once and clears the field, so a second call finds null and does
     * nothing.
     */
    public void onDestroy() {
        super.onDestroy();
        if (mediaHelper != null) {
            mediaHelper.dispose();
            mediaHelper = null;
        }

    }

    final void noOp() {
    }

    /**
     * Returns false when there is no active network, and true only when the active network reports
     * it is connected.
     */
    final boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song);
        action = getIntent().getAction();
        // The string is looked up and its value discarded.
        getResources().getString(R.string.vase);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        // Only broadcasts carrying this single action reach playbackReceiver once it is registered
        // in onStart.
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.fourhorsemen.broadcast.UPDATE");
        slidingMenu = new com.special.ResideMenu.ResideMenu(this);/**Sliding panel menu items**/
        slidingMenu.attachToActivity(this);
        slidingMenu.setMenuListener(menuListener);
        // Swipe opening is disabled for both direction codes, 1 and 0, so the menu is opened only
        // through code such as the view clicked via PlaylistClickListener.
        slidingMenu.setSwipeDirectionDisable(1);
        slidingMenu.setSwipeDirectionDisable(0);
        infoItem = new com.special.ResideMenu.ResideMenuItem(this, R.drawable.info, "About song");
        equalizerItem = new com.special.ResideMenu.ResideMenuItem(this, R.drawable.default_album_art, "Equalizer");
        playlistItem = new com.special.ResideMenu.ResideMenuItem(this,R.drawable.add_playlist, "Add to playlist");
        artistItem = new com.special.ResideMenu.ResideMenuItem(this, R.drawable.artist, "Go  to ArtistFragment");
        albumItem = new com.special.ResideMenu.ResideMenuItem(this, R.drawable.album, "Go to Album");
        editItem = new com.special.ResideMenu.ResideMenuItem(this, R.drawable.edit, "Edit track tag");
        infoItem.setOnClickListener(this);
        equalizerItem.setOnClickListener(this);
        playlistItem.setOnClickListener(this);
        artistItem.setOnClickListener(this);
        albumItem.setOnClickListener(this);
        editItem.setOnClickListener(this);
        // All six items are added with the same direction argument 0, so they go to the same side
        // of the menu.
        slidingMenu.addMenuItem(infoItem, 0);
        slidingMenu.addMenuItem(equalizerItem, 0);
        slidingMenu.addMenuItem(playlistItem, 0);
        slidingMenu.addMenuItem(artistItem, 0);
        slidingMenu.addMenuItem(albumItem, 0);
        slidingMenu.addMenuItem(editItem, 0);


        sparkButton = (SparkButton) findViewById(R.id.spark_button);
        sparkButton.setVisibility(View.GONE);
        sparkButton.setEventListener(new SparkLikeListener(this));
        AnimView newAvatar = (AnimView) findViewById(R.id.view);
        // The avatar animation starts only when SongService is already running, for example when
        // the screen is reopened during playback.
        final boolean mServiceRunning = isServiceRunning(SongService.class);
        if (mServiceRunning) {
            newAvatar.startAnimation();
        }
        findViewById(R.id.abcd).setOnClickListener(new PlaylistClickListener(this));

        lyricButton = (Button) findViewById(R.id.lyric_button);
        lyricsView = (TextView) findViewById(R.id.lyrics);
        closeLyricsButton = (ImageButton) findViewById(R.id.closeLyrics);
        editTagsButton = (Button) findViewById(R.id.editTags);
        noLyricsLayout = (RelativeLayout) findViewById(R.id.noLyricsLayout);
        lyricsLayout = (RelativeLayout) findViewById(R.id.lyricsLayout);
        // Lyrics stay hidden until the lyrics button's listener shows them.
        lyricsLayout.setVisibility(View.GONE);

        lyricButton.setOnClickListener(new LyricsClickListener(this));
        closeLyricsButton.setOnClickListener(new LyricsCloseClickListener(this));
        editTagsButton.setOnClickListener(new EditTagClickListener(this));

        brightnessBar = (CircularSeekBar) findViewById(R.id.brightbar2);
        volumeBar = (SeekBar) findViewById(R.id.volume);
        shuffleButton = (ImageButton) findViewById(R.id.shuffle);
        prefs = getSharedPreferences("noti", Context.MODE_PRIVATE);
        appContext = this;
        if (this.getIntent().hasExtra("int")) {
            playbackSource = this.getIntent().getExtras().getInt("int");
        } else {
            playbackSource = 8;
        }
        shuffleButton.setOnClickListener(new ShuffleClickListener2(this));

        repeatButton = (ImageButton) findViewById(R.id.repeat);
        // The stored value is one of "on", "one" or anything else, with "off" as the default; each
        // maps to its own icon, and unknown values show the off icon.
        SharedPreferences isRepeat = getSharedPreferences("repeat", Context.MODE_PRIVATE);
        if (isRepeat.getString("repeat", "off").equals("on")) {
            repeatButton.setImageDrawable(getResources().getDrawable(R.drawable.srepeat_on));
        } else if (isRepeat.getString("repeat", "off").equals("one")) {
            repeatButton.setImageDrawable(getResources().getDrawable(R.drawable.repeat_on));
        } else {
            repeatButton.setImageDrawable(getResources().getDrawable(R.drawable.repeat_off));
        }

        // The shuffle icon always starts as off here, whatever shuffle state is stored.
        shuffleButton.setImageDrawable(getResources().getDrawable(R.drawable.shuffle_off));
        repeatButton.setOnClickListener(new RepeatClickListener2(this));

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        try {

            // The bar's range is 0 to the music stream's maximum, so one step of the bar is one
            // volume step; failures are only logged and the bar keeps its defaults.
            volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        brightnessBar.setOnSeekBarChangeListener(this);

        nextButton = (ImageButton) findViewById(R.id.btnnext);
        previousButton = (ImageButton) findViewById(R.id.btnPrevious);
        pauseButton = (ImageButton) findViewById(R.id.btnpause);
        currentTimeView = (TextView) findViewById(R.id.current);
        fullTimeView = (TextView) findViewById(R.id.full);
        songNameView = (TextView) findViewById(R.id.nameofmusicww);
        artistNameView = (TextView) findViewById(R.id.artistname);
        albumArtView = (ImageView) findViewById(R.id.darkTheme);
        mainImageView = (ImageView) findViewById(R.id.mainimage2);
        playPauseView = (PPView) findViewById(R.id.play_pause);
        // The play/pause listener also receives the avatar view so it can control that animation.
        playPauseView.setOnClickListener(new PlayPauseClickListener(this, newAvatar));
        previousButton.setOnClickListener(new PlaybackResumeClickListener(this));
        nextButton.setOnClickListener(new PlaybackStartClickListener(this));

        activityContext = this;
        // When the app is opened to view a file, the file path becomes the search text and the
        // source is forced to 8, which plays by path.
        if (Intent.ACTION_VIEW.equals(action)) {
            Log.d("FILE PATH", getIntent().getData().getPath());
            // Assumes the VIEW intent carries data; getData() is dereferenced without a check.
            AppState.searchText = getIntent().getData().getPath();
            AppState.songPosition = 0;
            Intent mserviceIntent = new Intent(this, SongService.class);
            SharedPreferences notiPrefs = getSharedPreferences("noti", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = notiPrefs.edit();
            // The playback state for the path-based source is written to the "noti" preferences
            // and committed synchronously before the service is started.
            editor.putInt("status", 8);
            editor.putInt("sno", 0);
            editor.putInt("seek", 0);
            editor.putInt("position_folder", 0);
            editor.putString("path_intent", AppState.searchText);
            editor.commit();
            startService(mserviceIntent);
            playbackSource = 8;
            updateTrack(8);
            updatePlayPauseState();
        }
        // Also runs after the VIEW branch, so in that case the track views are filled twice.
        updateTrack(playbackSource);
    }

    /**
     * Resolves currentSong and fills the title views, then loads the album art and starts the
     * background. The source is taken again from the launch intent's "int" extra with the same
     * default of 8. Any exception, such as an index out of range on an empty list or a null song,
     * is swallowed and leaves the views as they were.
     */
    public void updateTrack(int mode) {

        /**Set fields based on updated track**/
        try {
            Log.d("asdsadasd", "asasdasd");
            prefs = getSharedPreferences("noti", Context.MODE_PRIVATE);
            int source;
            if (this.getIntent().hasExtra("int")) {
                source = this.getIntent().getExtras().getInt("int");
            } else {
                source = 8;
            }
            if (source == 0) {
                Log.d("asdsadasd", "asasddddasd");
                // An empty cache is rebuilt from the media store before indexing. Lists that are
                // already filled are reused, so songPosition must index into that same list.
                if (AppState.allSongs.size() == 0) {
                    AppState.allSongs = MusicQuery.getSongsExcludingHidden(appContext);
                }
                currentSong = AppState.allSongs.get(AppState.songPosition);
                songNameView.setText(currentSong.getName());/**Set the title and artist fields**/
                artistNameView.setText(currentSong.getArtist());
            } else if (source == 1) {
                Log.d("asdsadasd", "asasdasdhhhh");
                if (AppState.albumSongs.size() == 0) {
                    // Album songs are queried by the "name" and "artname" preference values, each
                    // defaulting to an empty string.
                    AppState.albumSongs = MusicQuery.getSongsByAlbum(appContext, prefs.getString("name", ""), prefs.getString("artname", ""));
                }
                currentSong = AppState.albumSongs.get(AppState.songPosition);
                songNameView.setText(currentSong.getName());/**Set the title and artist fields**/
                artistNameView.setText(currentSong.getArtist());
            } else if (source == 2) {
                if (AppState.artistSongs.size() == 0) {
                    AppState.artistSongs = MusicQuery.getSongsByArtist(appContext, prefs.getString("artname", ""));
                }
                currentSong = AppState.artistSongs.get(AppState.songPosition);
                Log.d("asd", "5548458");
                songNameView.setText(currentSong.getName());/**Set the title and artist fields**/
                artistNameView.setText(currentSong.getArtist());
            } else if (source == 4) {
                if (AppState.genreSongs.size() == 0) {
                    AppState.genreSongs = MusicQuery.getGenreSongs(appContext, prefs.getLong("genid", 0));
                }
                currentSong = AppState.genreSongs.get(AppState.songPosition);
                Log.d("asd", "5548458");
                songNameView.setText(currentSong.getName());/**Set the title and artist fields**/
                artistNameView.setText(currentSong.getArtist());
            } else if (source == 5) {
                if (AppState.playlistItems.size() == 0) {
                    AppState.playlistItems = MusicQuery.getPlaylistSongs(appContext, prefs.getLong("playid", 0));
                }
                // The playlist is queried again even when the cache was filled just above, so this
                // source always reflects the playlist's current contents.
                AppState.playlistItems = MusicQuery.getPlaylistSongs(appContext, prefs.getLong("playid", 0));
                currentSong = AppState.playlistItems.get(AppState.songPosition);
                Log.d("asdsadasd", "aasdasdasdasdsasdasd");
                // From source 5 on, title, artist and album are joined into the title view: "Song"
                // by "Band" on "LP" shows "Song Band-LP". The artist view keeps its earlier text.
                songNameView.setText(currentSong.getName() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum());
            } else if (source == 6) {
                if (AppState.folderNames.size() == 0) {
                    // Folder paths are stored as a JSON string list under "folder"; the song is
                    // looked up by the path at the "position_folder" index rather than at
                    // AppState.songPosition.
                    Type type = new StringListTypeToken2(this).getType();
                    SharedPreferences folderPrefs = appContext.getSharedPreferences("folder", Context.MODE_PRIVATE);
                    Gson gson1 = new Gson();
                    AppState.folderNames = gson1.fromJson(folderPrefs.getString("folder", ""), type);
                }
                currentSong = MusicQuery.getSongByPath(AppState.folderNames.get(prefs.getInt("position_folder", 0)), appContext);
                String nameSong = currentSong.getName() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum();
                songNameView.setText(nameSong);
            } else if (source == 7) {
                currentSong = AppState.sortedSongs.get(AppState.songPosition);
                Log.d("asdsadasd", "asasdasdasdasd");
                String nameSong = currentSong.getName() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum();
                songNameView.setText(nameSong);
            } else if (source == 8) {
                currentSong = MusicQuery.getSongByPath(AppState.searchText, activityContext);
                Log.d("asdsaqweqwedasd", "asasdasd");
                String nameSong = currentSong.getName() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum();
                songNameView.setText(nameSong);
            } else if (source == 11) {
                Log.d("asdsaerwerwerdasd", "asasdasd");
                if (AppState.shuffledQueue.size() == 0) {
                    SharedPreferences shuffleSettings = appContext.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
                    // A fixed seed gives the same order each time the queue is rebuilt from the
                    // same song list, so songPosition keeps pointing at the same song across
                    // rebuilds.
                    long seed = shuffleSettings.getLong("seed", 0);
                    ArrayList<Song> tempSongs = MusicQuery.getSongsExcludingHidden(appContext);
                    Collections.shuffle(tempSongs, new Random(seed));
                    AppState.shuffledQueue = tempSongs;
                }
                currentSong = AppState.shuffledQueue.get(AppState.songPosition);
                String nameSong = currentSong.getName() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum();
                songNameView.setText(nameSong);
            }
            // Throws inside the try when no branch set currentSong, which skips loading the
            // artwork and background.
            long albumId = currentSong.getAlbumId();
            currentArtwork = MusicQuery.loadAlbumArt(appContext, albumId);/**Set the album art to this image**/
            if (currentArtwork != null) {
                Log.d("dd", "idu");
                albumArtView.setImageBitmap(currentArtwork);
            } else {
                Bitmap tempBitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.default_background);
                albumArtView.setImageBitmap(tempBitmap);
            }
            Log.d("finish", "finish");
            applyBackground();
        } catch (Exception e) {

        }
    }

    /**
     * Blur the album art for backgrounds.
     */
    public static void applyBackground() {
        // RenderScript blur needs API 17 or later; on older devices the unblurred artwork or the
        // default background is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {/**RenderScript available for API 17 and above**/
            // A new task is created on each call because an AsyncTask instance can only be
            // executed once.
            BackgroundLoadTask loadTask = new BackgroundLoadTask();
            loadTask.execute();
        } else if (currentArtwork != null) {
            blurredArtwork = currentArtwork;
        } else {
            Bitmap tempBitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.default_background);
            blurredArtwork = tempBitmap;
            // Only this no-artwork branch on older devices makes the main image visible and fades
            // in sourceBitmap.
            mainImageView.setVisibility(View.VISIBLE);
            mainImageView.setImageBitmap(sourceBitmap);
            Animation fadeIn = AnimationUtils.loadAnimation(appContext, R.anim.fade_in_slow);
            mainImageView.startAnimation(fadeIn);
        }
    }


    /**
     * Update state of play/pause button based on current playback state.
     */
    public static void updatePlayPauseState() {
        // The button is toggled only when its active state differs from AppState.isShuffled, so
        // repeated calls never flip it back; for example, with the flag false and the view active,
        // one toggle makes it inactive.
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
     * Progress changes during a drag send nothing to playback.
     */
    @Override
    public void onProgressChanged(CircularSeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(CircularSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(CircularSeekBar seekBar) {
        // The seek is sent when a drag ends, using the bar's progress at that moment.
        PlaybackControls.seekTo(getApplicationContext(), seekBar.getProgress());
    }

    /**
     * Disposed and cleared in onDestroy.
     */
    BillingHelper mediaHelper;

    /**
     * Blur helper for API 17+.
     *
     * @param sentBitmap the Bitmap to blur
     */
    public static Bitmap blurBitmap(Bitmap sentBitmap) {
        try {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(sentBitmap, Math.round(sentBitmap.getWidth() * 2.0F), Math.round(sentBitmap.getHeight() * 2.0F), false);
            // The output allocation needs its own bitmap of the same size and format as the input,
            // which is why the scaled bitmap is copied.
            Bitmap bitmap = Bitmap.createBitmap(scaledBitmap);
            // ScriptIntrinsicBlur accepts radii greater than 0 and up to 25, so 20 is within
            // range.
            final float BLUR_RADIUS = 20f;

            RenderScript rs = RenderScript.create(appContext);

            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation tmpIn = Allocation.createFromBitmap(rs, scaledBitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, bitmap);
            theIntrinsic.setRadius(BLUR_RADIUS);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            // The blurred pixels are only in the output allocation until this copy writes them
            // back into bitmap.
            tmpOut.copyTo(bitmap);
            // The RenderScript context is created per call and destroyed once the result is copied
            // out.
            rs.destroy();
            return bitmap;
        } catch (IllegalArgumentException e) {
        }
        return sentBitmap;

    }


}
