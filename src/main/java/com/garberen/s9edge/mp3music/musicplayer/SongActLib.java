/*
 * Drives the now-playing screen. onCreate binds the views, restores the shuffle and repeat icons
 * from preferences, reads the playlist type from the launching intent, wires the volume and
 * brightness bars, and then starts a SongListLoadTask. The playlist type and AppState.songPosition
 * together pick the current song from one of several AppState lists. That choice is made when
 * showSongInfo refreshes the labels and artwork, and again when the menu opens the add-to-playlist
 * or info dialog. Many views and the activity itself are held in static fields, so static methods
 * such as showSongInfo, syncPlayPauseView and reloadSongs can update the screen without an
 * instance; these fields refer to whichever instance last ran onCreate. An update receiver is
 * registered in onStart and removed in onStop, and onResume refreshes the display when the song
 * service is running.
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
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.dialogs.AddToPlaylistDialog;
import com.varunest.sparkbutton.SparkButton;

import java.util.List;

public class SongActLib extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    private static boolean shouldRefresh = false;
    /**
     * Filter for the single update broadcast action; it stays null until onCreate builds it.
     */
    private IntentFilter updateFilter;
    FavoriteSongDatabase songSearchAdapter;
    List<String> songNames;
    SeekBar brightnessSeekBar, volumeSeekBar;
    /**
     * Preferences file "noti"; showSongInfo reads the stored playlist id from it for playlist type
     * 4.
     */
    private static SharedPreferences notificationPrefs;
    /**
     * The current SongActLib instance, stored in onCreate. blurBitmap uses it for RenderScript and
     * reloadSongs casts it back to SongActLib, so both need onCreate to have run first.
     */
    static Context appContext;
    static ImageButton shuffleButton, repeatButton;
    private static ImageButton nextButton, previousButton;
    /**
     * These views are static so showSongInfo can write to them without an instance; they hold the
     * views bound by the latest onCreate.
     */
    private static TextView songNameView, currentTimeView, fullTimeView, artistView;
    static PPView playPauseView;
    private static ImageView albumArtView;
    static Bitmap currentArtwork, defaultArtwork, blurredArtwork;
    static Song currentSong;
    /**
     * Selects the source of the current song: 0 all songs, 1 album, 2 artist, 3 genre, 4 playlist
     * and 6 sorted songs, each indexed by AppState.songPosition, while 5 takes
     * AppState.currentSong directly. Any other value leaves currentSong as it was.
     */
    static int playlistType;
    int seekPosition;
    int[] songIndexes;
    private AnimationDrawable backdropAnimation;
    static ImageView mainImage2View;
    SparkButton sparkButton;

    @Override
    protected void onPause() {
        super.onPause();
        // The backdrop animation is stopped while the activity is paused and restarted in
        // onResume.
        if (backdropAnimation != null && backdropAnimation.isRunning())
            backdropAnimation.stop();
    }

    /**
     * Returns a new bitmap twice the width and height of the input, blurred with RenderScript's
     * intrinsic blur at radius 20, so a 100×80 input yields a 200×160 result. The upscale uses no
     * filtering. Because it needs appContext, it can only be called after onCreate has run. The
     * two allocations, the script and the RenderScript context are all destroyed before returning.
     */
    public static Bitmap blurBitmap(Bitmap bitmap) {
        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 2,
                bitmap.getHeight() * 2, false);
        Bitmap blurredBitmap = Bitmap.createBitmap(inputBitmap);
        RenderScript rs = RenderScript.create(appContext);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, blurredBitmap);
        // ScriptIntrinsicBlur accepts radii above 0 up to 25, and 20 lies within that range.
        theIntrinsic.setRadius(20f);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // forEach wrote the result into tmpOut; copyTo moves those pixels back into blurredBitmap,
        // which is the bitmap the caller receives.
        tmpOut.copyTo(blurredBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return blurredBitmap;
    }

    /**
     * Registered in onStart and unregistered in onStop, so it receives update broadcasts only
     * between those two callbacks.
     */
    BroadcastReceiver updateReceiver = new UpdateReceiver(this);

    @Override
    protected void onResume() {
        // updateFilter is built in onCreate, which runs before onStart registers with it.
        super.onResume();
        try {

            // Labels and artwork are refreshed only while the song service is running. Any
            // exception, such as a position outside the chosen list, is swallowed, so the refresh
            // cannot crash onResume.
            if (MusicQuery.isServiceRunningByName(SongService.class.getName(), getApplicationContext())) {
                showSongInfo(playlistType);
            }
            // Runs whether or not the service is running, as long as no earlier step threw.
            syncPlayPauseView();
        } catch (Exception ignored) {

        }
        if (backdropAnimation != null && !backdropAnimation.isRunning())
            backdropAnimation.start();
    }


    @Override
    public void onStart() {
        // Registration happens before super.onStart, and onStop unregisters before super.onStop,
        // so each start/stop cycle registers exactly once.
        registerReceiver(updateReceiver, updateFilter);
        super.onStart();
    }


    @Override
    public void onStop() {
        unregisterReceiver(updateReceiver);
        super.onStop();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_songact, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Both menu actions resolve the current song with the same playlistType chain as
        // showSongInfo. If playlistType is outside 0–6, the song chosen on an earlier call is
        // reused.
        if (id == R.id.action_add) {
            if (playlistType == 0) {
                currentSong = AppState.allSongs.get(AppState.songPosition);

            } else if (playlistType == 1) {
                currentSong = AppState.albumSongs.get(AppState.songPosition);
            } else if (playlistType == 2) {
                currentSong = AppState.artistSongs.get(AppState.songPosition);
            } else if (playlistType == 3) {
                currentSong = AppState.genreSongs.get(AppState.songPosition);
            } else if (playlistType == 4) {
                currentSong = AppState.playlistItems.get(AppState.songPosition);
            } else if (playlistType == 5) {
                currentSong = AppState.currentSong;
            } else if (playlistType == 6) {
                currentSong = AppState.sortedSongs.get(AppState.songPosition);
            }
            Log.d("Id", currentSong.getSongId() + "");

            new AddToPlaylistDialog(this, currentSong.getSongId()).show();
            return true;
        } else if (id == R.id.info) {
            if (playlistType == 0) {
                currentSong = AppState.allSongs.get(AppState.songPosition);

            } else if (playlistType == 1) {
                currentSong = AppState.albumSongs.get(AppState.songPosition);
            } else if (playlistType == 2) {
                currentSong = AppState.artistSongs.get(AppState.songPosition);
            } else if (playlistType == 3) {
                currentSong = AppState.genreSongs.get(AppState.songPosition);
            } else if (playlistType == 4) {
                currentSong = AppState.playlistItems.get(AppState.songPosition);
            } else if (playlistType == 5) {
                currentSong = AppState.currentSong;
            } else if (playlistType == 6) {
                currentSong = AppState.sortedSongs.get(AppState.songPosition);
            }
            // Artwork is loaded by album id. When none is found, the bundled default background is
            // decoded instead, so the dialog receives an image rather than null.
            currentArtwork = MusicQuery.loadAlbumArt(this, currentSong.getAlbumId());
            Bitmap loadedBitmap = currentArtwork != null ? currentArtwork : BitmapFactory.decodeResource(getResources(), R.drawable.default_background);
            new SongInfoDialog(this, currentSong.getName(),
                    currentSong.getArtist(),
                    MusicQuery.formatDuration(currentSong.getDateAdded()),
                    currentSong.getAlbumArt(),
                    currentSong.album, loadedBitmap).show();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Scans every running service reported by ActivityManager and compares class names. onCreate
     * uses the result to decide whether to start the AnimView animation.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName()))
                return true;
        }
        return false;
    }

    /**
     * Starts a fresh SongListLoadTask for the stored instance; this requires appContext to hold a
     * SongActLib, which onCreate sets.
     */
    public static void reloadSongs() {
        new SongListLoadTask((SongActLib) appContext).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_act_lib);
        // Reads allSongs at songPosition before playlistType is known, so allSongs must hold an
        // entry at that position or onCreate throws.
        currentSong = AppState.allSongs.get(AppState.songPosition);
        sparkButton = (SparkButton) findViewById(R.id.spark_button);
        sparkButton.setVisibility(View.GONE);
        mainImage2View = (ImageView) findViewById(R.id.mainimage2);

        sparkButton.setEventListener(new SparkClickListener(this));

        // The backdrop's background must be an AnimationDrawable. Each frame fades in over 500 ms
        // and out over 5000 ms, and the animation itself is started in onResume.
        backdropAnimation = (AnimationDrawable) ((ImageView) findViewById(R.id.backdrop))
                .getBackground();
        backdropAnimation.setEnterFadeDuration(500);
        backdropAnimation.setExitFadeDuration(5000);
        AnimView animView = (AnimView) findViewById(R.id.view);
        // The visualiser animation starts here only when SongService is already running.
        boolean isRunning = isServiceRunning(SongService.class);
        if (isRunning) animView.startAnimation();
        //toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        assert toolbar != null;
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        playPauseView = (PPView) findViewById(R.id.play_pause);
        playPauseView.setOnClickListener(new LibPlayPauseClickListener(this, animView));
        updateFilter = new IntentFilter();
        updateFilter.addAction("com.fourhorsemen.broadcast.UPDATE");
        notificationPrefs = getSharedPreferences("noti", MODE_PRIVATE);
        appContext = this;
        brightnessSeekBar = (SeekBar) findViewById(R.id.brightbar2);
        volumeSeekBar = (SeekBar) findViewById(R.id.volume);

        //shuffle button functionality
        shuffleButton = (ImageButton) findViewById(R.id.shuffle);
        // Shuffle defaults to off when the "shuffle" preference has never been written.
        SharedPreferences sharedPreferences = getSharedPreferences("shuffle", MODE_PRIVATE);
        boolean isShuffle = sharedPreferences.getBoolean("shuffle", false);
        if (isShuffle) {
            shuffleButton.setImageDrawable(getResources().getDrawable(R.drawable.shuffle_on));

        } else {
            shuffleButton.setImageDrawable(getResources().getDrawable(R.drawable.shuffle_off));
        }
        shuffleButton.setOnClickListener(new ShuffleToggleClickListener(this));

        //repeat button functionality
        repeatButton = (ImageButton) findViewById(R.id.repeat);
        sharedPreferences = getSharedPreferences("repeat", MODE_PRIVATE);
        // Repeat is stored as a string: "on" shows srepeat_on, "one" shows repeat_on, and anything
        // else, including the default "off", shows repeat_off.
        String repeat = sharedPreferences.getString("repeat", "off");
        if (repeat.equals("on")) {
            repeatButton.setImageDrawable(getResources().getDrawable(R.drawable.srepeat_on));
        } else if (repeat.equals("one")) {
            repeatButton.setImageDrawable(getResources().getDrawable(R.drawable.repeat_on));
        } else {
            repeatButton.setImageDrawable(getResources().getDrawable(R.drawable.repeat_off));
        }
        repeatButton.setOnClickListener(new RepeatClickListener(this));

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The launching intent must carry extras, because getExtras returns null without them and
        // this line would then throw. A missing "int" key yields 0, which means all songs.
        playlistType = bundle.getInt("int");
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The volume bar spans 0 to the music stream's maximum and starts at its current level.
        // Failures are only logged, which leaves the bar unconfigured.
        try {
            //set max limit of media stream
            volumeSeekBar.setMax(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

            //set progress to current volume
            volumeSeekBar.setProgress(am.getStreamVolume(AudioManager.STREAM_MUSIC));

            //attach a listener to check for changes in seekbar
            volumeSeekBar.setOnSeekBarChangeListener(
                    new VolumeChangeListener(this, am));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The activity itself listens to brightness changes, but only onStopTrackingTouch acts on
        // them.
        brightnessSeekBar.setOnSeekBarChangeListener(this);

        nextButton = (ImageButton) findViewById(R.id.btnnext);
        previousButton = (ImageButton) findViewById(R.id.btnPrevious);
        currentTimeView = (TextView) findViewById(R.id.current);
        fullTimeView = (TextView) findViewById(R.id.full);
        songNameView = (TextView) findViewById(R.id.nameofmusicww);
        artistView = (TextView) findViewById(R.id.artistname);
        albumArtView = (ImageView) findViewById(R.id.mainimage);

        //click listeners for previous and next song
        previousButton.setOnClickListener(new PreviousClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        // Loads the song list asynchronously once every view and listener is bound.
        new SongListLoadTask(this).execute();

    }

    /**
     * Makes the play/pause view's active state equal AppState.isShuffled, toggling only when the
     * two differ. For example, with isShuffled false and the view active, one toggle makes it
     * inactive; when they already match, nothing changes. Requires onCreate to have bound
     * playPauseView.
     */
    public static void syncPlayPauseView() {
        if (!AppState.isShuffled) {
            if (playPauseView.isActive())
                playPauseView.toggle();
        } else {
            if (!playPauseView.isActive())
                playPauseView.toggle();
        }
    }

    /**
     * Resolves the current song from the list named by playlistType and writes it to the static
     * views. Types 0–3 fill the title and artist views separately, while 4–6 put title, artist and
     * album into the title view and leave the artist view untouched. Type 4 first reloads
     * AppState.playlistItems for the playlist id stored under "playid" (0 if absent). Every
     * successful call ends by starting reloadSongs. Any exception silently aborts the rest, so the
     * title can be updated while the artwork stays stale.
     */
    public static void showSongInfo(int playlistType) {
        try {
            if (playlistType == 0) {
                currentSong = AppState.allSongs.get(AppState.songPosition);
                songNameView.setText(currentSong.getName());
                artistView.setText(currentSong.getArtist());
            } else if (playlistType == 1) {
                currentSong = AppState.albumSongs.get(AppState.songPosition);
                Log.d("asd", "5548458");
                songNameView.setText(currentSong.getName());
                artistView.setText(currentSong.getArtist());
            } else if (playlistType == 2) {
                currentSong = AppState.artistSongs.get(AppState.songPosition);
                Log.d("asd", "5548458");
                songNameView.setText(currentSong.getName());
                artistView.setText(currentSong.getArtist());
            } else if (playlistType == 3) {
                currentSong = AppState.genreSongs.get(AppState.songPosition);
                Log.d("asd", "5548458");
                songNameView.setText(currentSong.getName());
                artistView.setText(currentSong.getArtist());
            } else if (playlistType == 4) {
                AppState.playlistItems = MusicQuery.getPlaylistSongs(appContext,
                        notificationPrefs.getLong("playid", 0));
                currentSong = AppState.playlistItems.get(AppState.songPosition);
                // For name "Song", artist "Band" and album "LP", the title view shows "Song
                // Band-LP".
                songNameView.setText(currentSong.getName() + " "
                        + currentSong.getArtist() + "-"
                        + currentSong.getAlbum());
            } else if (playlistType == 5) {
                currentSong = AppState.currentSong;
                songNameView.setText(currentSong.getName() + " "
                        + currentSong.getArtist() + "-"
                        + currentSong.getAlbum());
            } else if (playlistType == 6) {
                currentSong = AppState.sortedSongs.get(AppState.songPosition);
                songNameView.setText(currentSong.getName() + " "
                        + currentSong.getArtist() + "-"
                        + currentSong.getAlbum());
            }
            // When no album art is found, the view falls back to the default background.
            currentArtwork = MusicQuery.loadAlbumArt(appContext, currentSong.getAlbumId());
            if (currentArtwork != null) {
                Log.d("dd", "idu");
                albumArtView.setImageBitmap(currentArtwork);
            } else {
                albumArtView.setImageBitmap(BitmapFactory.decodeResource(appContext.getResources(),
                        R.drawable.default_background));
            }
            reloadSongs();

        } catch (Exception ignored) {

        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar brightnessSeekBar) {
        // Brightness is saved once, when the user lifts their finger, not on every progress
        // change.
        VolumeStore.saveBrightness(getApplicationContext(), brightnessSeekBar.getProgress());
    }
}
