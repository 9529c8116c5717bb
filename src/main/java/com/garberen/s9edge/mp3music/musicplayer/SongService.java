/*
 * Runs background music playback as an Android started service. onCreate builds the shared static
 * MediaPlayer, attaches equalizer, virtualizer and bass boost from saved preferences when they are
 * switched on, and takes audio focus. Each onStartCommand picks the current song from an AppState
 * list chosen by the shuffle preference or the saved source number, and for most sources points
 * AppState.playQueue at that list. Unless AppState.isShuffled is set, it then starts the track and
 * posts a custom foreground notification whose buttons send broadcasts scoped to this package.
 * State is shared through static fields, AppState and SharedPreferences files such as "noti" and
 * "shuffle", so other components drive playback without binding, and onDestroy releases the
 * effects, saves the queue and position, and usually releases the player.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garberen.s9edge.mp3music.musicplayer.Online.Services.YouTubeService;
import com.garberen.s9edge.mp3music.musicplayer.widgets.StandardWidget;
import com.garberen.s9edge.mp3music.musicplayer.widgets.StandardWidgetWhite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;

/**
 * Also registered as its own audio focus listener, so focus changes from the system arrive in
 * onAudioFocusChange on this instance.
 */
public class SongService extends Service implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Set to the service in onCreate so static callers can reach a Context; it keeps pointing at
     * this instance until the next onCreate replaces it.
     */
    public static Context appContext;
    static int notificationId = 1111;
    public static boolean enabled = false;
    /**
     * The three effects are bound to the player's audio session and are static, so code outside
     * the service can reach them while playback runs. They are created only when the "eqon"
     * preference is on, and onDestroy releases and nulls them.
     */
    public static Equalizer equalizer;
    public static Virtualizer virtualizer;
    public static BassBoost bassBoost;
    /**
     * Created in onCreate and cancelled in onDestroy.
     */
    private static Timer timer;
    private static NotificationManager notificationManager;
    private static Notification notification;
    /**
     * True from Jelly Bean on; only then is the expanded layout attached, so every bigContentView
     * call checks it.
     */
    private static boolean bigLayoutEnabled = false;
    /**
     * Copied from the "shuffle" preferences in both onCreate and onStartCommand. The seed makes
     * Collections.shuffle give the same order for the same song list.
     */
    boolean shuffleEnabled;
    String intentPath;
    long shuffleSeed;
    String tag = "SongService";
    /**
     * Set only when this listener paused playback on a focus loss, so a later gain resumes only a
     * pause it caused.
     */
    private boolean focusLost = false;
    /**
     * Chosen in onStartCommand from the saved "status" number. Only the non-shuffle branch assigns
     * it, so it stays null when the shuffle branch runs.
     */
    String sourceType;
    Song currentSong;
    /**
     * One player shared by the static accessors. onCreate replaces it and onDestroy may release it
     * and set it to null, which is why getPlaybackInfo checks for null.
     */
    static MediaPlayer mediaPlayer;
    private final Handler handler = new SongServiceHandler(this);
    boolean ended = false;
    boolean finished = false;
    private RemoteViews smallNotificationViews;
    private RemoteViews bigNotificationViews;
    AudioManager audioManager;
    private ComponentName mediaButtonComponent;
    private Bitmap albumArt;
    Bitmap currentArt;
    /**
     * Created once by registerMediaButton; while it is null, updateMetadata does nothing.
     */
    RemoteControlClient remoteControlClient;
    static boolean started = false;
    /**
     * Set in onCreate from the Ice Cream Sandwich check; it gates media button registration and
     * lock screen metadata.
     */
    static boolean remoteControlEnabled = false;
    private HeadsetPlugReceiver headsetReceiver;
    static int counter = 0;

    /**
     * Called when the app's task is removed from recents. If AppState.isShuffled is set, the
     * service is started again and then paused through PlaybackControls; otherwise nothing
     * happens.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        if (AppState.isShuffled) {
            Intent intent = new Intent(this, SongService.class);
            startService(intent);
            PlaybackControls.pause(this);
        }
    }

    /**
     * The loss codes (permanent, transient and duckable) are all negative, so every loss takes the
     * first branch. When AppState.isShuffled is set, a loss neither pauses playback nor sets
     * focusLost.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        // Any loss of focus pauses playback, any gain resumes it if it was paused by a loss
        if (focusChange <= 0) {
            if (!AppState.isShuffled) {
                focusLost = true;
                PlaybackControls.pause(this);
            }
        } else if (focusLost) {
            focusLost = false;
            PlaybackControls.play(this);
        }
    }

    /**
     * Returning null means bindService gets no interface, so callers drive the service with start
     * intents and the static members.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Builds what must exist before the first start command: the shared player, the optional
     * effects on its session, audio focus, the API level flags and the completion listener. Order
     * matters here, because the effects need the player's session id and the listener must go on
     * whichever player survives the effect setup.
     */
    @Override
    public void onCreate() {
        final SharedPreferences shuffleSettings = getSharedPreferences("shuffle", MODE_PRIVATE);
        final boolean shuffle = shuffleSettings.getBoolean("shuffle", false);
        if (shuffle) {
            shuffleEnabled = true;
            shuffleSeed = shuffleSettings.getLong("seed", 0);
        } else {
            shuffleEnabled = false;
        }

        // Created here, registered in onStartCommand and unregistered in onDestroy.
        headsetReceiver = new HeadsetPlugReceiver(this);
        SharedPreferences settings1 = getSharedPreferences("service", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings1.edit();
        // Marks the service as running in the "service" preferences. commit writes synchronously,
        // so a reader right afterwards sees the value.
        editor.putBoolean("status", true);
        editor.commit();
        SharedPreferences notisettings = this.getSharedPreferences("noti", MODE_PRIVATE);
        final SharedPreferences.Editor notiEditor = notisettings.edit();
        // Saves the current queue index as "sno" in "noti"; onDestroy writes the same key.
        notiEditor.putInt("sno", AppState.songPosition);
        notiEditor.commit();
        // Must exist before the effects below, which attach to its audio session id.
        mediaPlayer = new MediaPlayer();
        final SharedPreferences eqon = getSharedPreferences("eqon", MODE_PRIVATE);
        if (eqon.getBoolean("on", false)) {
            final SharedPreferences eqPrefs = getSharedPreferences("equilizers", MODE_PRIVATE);

            // ----------------- EQUILIZER -----------------

            try {
                // Each effect uses priority 0 on the player's own session. Any failure while
                // creating, enabling or setting strength drops to the catch, which rebuilds the
                // player and the effects once.
                equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
                virtualizer = new Virtualizer(0, mediaPlayer.getAudioSessionId());
                bassBoost = new BassBoost(0, mediaPlayer.getAudioSessionId());
                equalizer.setEnabled(true);
                virtualizer.setEnabled(true);
                bassBoost.setEnabled(true);
                // Strengths are stored as ints and narrowed to short; with the default of 0 each
                // effect stays at its weakest.
                virtualizer.setStrength((short) eqPrefs.getInt("vi", 0));
                bassBoost.setStrength((short) eqPrefs.getInt("bb", 0));
            } catch (Exception e) {
                if (equalizer != null) {
                    equalizer.release();
                }
                if (virtualizer != null) {
                    virtualizer.release();
                }
                if (bassBoost != null) {
                    bassBoost.release();
                }
                // A new player gets a new session id, so the effects are recreated on it.
                // Exceptions from this retry are not caught here and leave onCreate.
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
                virtualizer = new Virtualizer(0, mediaPlayer.getAudioSessionId());
                bassBoost = new BassBoost(0, mediaPlayer.getAudioSessionId());
                equalizer.setEnabled(true);
                virtualizer.setEnabled(true);
                bassBoost.setEnabled(true);
                virtualizer.setStrength((short) eqPrefs.getInt("vi", 0));
                bassBoost.setStrength((short) eqPrefs.getInt("bb", 0));
            }
            try {
                // Each band is set in its own try, so one failure does not stop the others.
                // getBand takes a frequency in milliHertz and returns the band that holds it.
                short band = equalizer.getBand(60000);
                int value = eqPrefs.getInt("1", 15);
                // Saved values are offsets around 15, scaled by 100 to millibels: a saved 15 gives
                // 0 (flat), 20 gives 500 and 10 gives -500.
                value = value - 15;
                value = value * 100;
                equalizer.setBandLevel(band, (short) value);
            } catch (IllegalArgumentException e) {
            } catch (Exception e1) {
            }
            try {
                // Same conversion as the first band, read from saved slot "2"; slots "3" to "5"
                // follow below, each with its own frequency.
                short band = equalizer.getBand(230000);
                int value = eqPrefs.getInt("2", 15);
                value = value - 15;
                value = value * 100;
                equalizer.setBandLevel(band, (short) value);
            } catch (IllegalArgumentException e) {
            } catch (Exception e1) {
            }
            try {
                short band = equalizer.getBand(910000);
                int value = eqPrefs.getInt("3", 15);
                value = value - 15;
                value = value * 100;
                equalizer.setBandLevel(band, (short) value);
            } catch (IllegalArgumentException e) {
            } catch (Exception e1) {
            }
            try {
                short band = equalizer.getBand(3600000);
                int value = eqPrefs.getInt("4", 15);
                value = value - 15;
                value = value * 100;
                equalizer.setBandLevel(band, (short) value);
            } catch (IllegalArgumentException e) {
            } catch (Exception e1) {
            }
            try {
                short band = equalizer.getBand(14000000);
                int value = eqPrefs.getInt("5", 15);
                value = value - 15;
                value = value * 100;
                equalizer.setBandLevel(band, (short) value);
            } catch (IllegalArgumentException e) {
            } catch (Exception e1) {
            }
        }

        // Published only after the player and effects exist.
        appContext = this;
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Long-term focus on the music stream; later changes arrive in onAudioFocusChange.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        bigLayoutEnabled = MusicQuery.isJellyBeanOrLater();
        remoteControlEnabled = MusicQuery.isIceCreamSandwichOrLater();
        timer = new Timer();

        // Attached after the equalizer block, so it lands on the final player even when the catch
        // replaced it.
        mediaPlayer.setOnCompletionListener(new SongCompletionListener(this));
        super.onCreate();
    }

    /**
     * Returns {position ms, duration ms, percent played}, and all three stay 0 when no player
     * exists. The percent uses integer division: position 30000 of 120000 gives 3000000 / 120000 =
     * 25. A zero duration throws ArithmeticException, which is mapped to 0.
     */
    public static int[] getPlaybackInfo() {
        int[] InstanceArrayList = new int[3];
        if (mediaPlayer != null) {
            int currentPosition = 0;
            try {
                currentPosition = mediaPlayer.getCurrentPosition() * 100 / mediaPlayer.getDuration();
            } catch (ArithmeticException e) {
                currentPosition = 0;
            }
            InstanceArrayList[2] = currentPosition;
            InstanceArrayList[0] = mediaPlayer.getCurrentPosition();
            InstanceArrayList[1] = mediaPlayer.getDuration();
        }
        return InstanceArrayList;
    }

    /**
     * Scans the services that ActivityManager reports and matches on the fully qualified class
     * name; the first match returns true.
     */
    boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on every start request, so the queue, current song and playback are rebuilt each time
     * from AppState and the preferences. Any exception inside the large try is printed and
     * swallowed, which also skips the handler setup at the end; the method still returns
     * START_NOT_STICKY.
     */
    @SuppressLint("NewApi")
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Read again here because the shuffle setting may have changed since onCreate.
        final SharedPreferences shuffleSettings = getSharedPreferences("shuffle", MODE_PRIVATE);
        final boolean shuffle = shuffleSettings.getBoolean("shuffle", false);
        if (shuffle) {
            shuffleEnabled = true;
            shuffleSeed = shuffleSettings.getLong("seed", 0);
        } else {
            shuffleEnabled = false;
        }
        // If the other playback service class is running, a toast is shown and that service is
        // stopped before this one plays.
        if(isServiceRunning(YouTubeService.class)) {
            Toast.makeText(this, R.string.stopping_edge_player, Toast.LENGTH_LONG).show();
            stopService(new Intent(this, YouTubeService.class));
        }

        IntentFilter receiverFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        // Listens for headset plug changes while the service runs; onDestroy unregisters it.
        registerReceiver(headsetReceiver, receiverFilter);
        try {
            if (shuffleEnabled) {
                try {
                    // Reuses the existing shuffled list. An empty or too short list, or any other
                    // exception, falls to the catch, which rebuilds it.
                    currentSong = AppState.shuffledQueue.get(AppState.songPosition);
                    AppState.playQueue = (ArrayList<Song>) AppState.shuffledQueue;
                } catch (Exception e) {
                    ArrayList<Song> songs = MusicQuery.getSongsExcludingHidden(this);
                    // The saved seed makes the order repeatable: the same seed over the same song
                    // list gives the same permutation, so songPosition still points at the same
                    // track after a restart.
                    Collections.shuffle(songs, new Random(shuffleSeed));
                    AppState.shuffledQueue = songs;
                    currentSong = AppState.shuffledQueue.get(AppState.songPosition);
                    AppState.playQueue = (ArrayList<Song>) AppState.shuffledQueue;
                }
            }
            else {

                SharedPreferences songSettings = getSharedPreferences("noti", MODE_PRIVATE);
                // Maps the saved "status" number to a source: 0 means none (all songs), 1 album, 4
                // genre, 5 playlist, 6 folder, 7 fav and 8 intent. Any other value, such as 2 or
                // 3, means artist.
                if (songSettings.getInt("status", 0) == 0) {
                    sourceType = "";
                }else if (songSettings.getInt("status", 0) == 1) {
                    sourceType = "album";
                } else if (songSettings.getInt("status", 0) == 4) {
                    sourceType = "genre";
                } else if (songSettings.getInt("status", 0) == 5) {
                    sourceType = "playlist";
                } else if (songSettings.getInt("status", 0) == 6) {
                    sourceType = "folder";
                } else if (songSettings.getInt("status", 0) == 7) {
                    sourceType = "fav";
                } else if (songSettings.getInt("status", 0) == 8) {
                    sourceType = "intent";
                } else {
                    sourceType = "artist";
                }

                // Each list-backed source reuses its AppState list when it has items and reloads
                // it through MusicQuery only when it is empty. It then points playQueue at that
                // list and takes the song at songPosition.
                if (sourceType.equals("album")) {

                    if (AppState.albumSongs.size() == 0) {
                        AppState.albumSongs = MusicQuery.getSongsByAlbum(getApplicationContext(),
                                songSettings.getString("name", ""), songSettings.getString("artname", ""));
                    }
                    AppState.playQueue = AppState.albumSongs;
                    currentSong = AppState.albumSongs.get(AppState.songPosition);
                } else if (sourceType.equals("playlist")) {
                    Log.d("PLAYLIST", "PROBLEM");
                    if (AppState.playlistItems.size() == 0) {
                        AppState.playlistItems = (MusicQuery.getPlaylistSongs(SongService.this, songSettings.getLong("playid", 0)));
                    }
                    AppState.playQueue = (ArrayList<Song>) AppState.playlistItems;
                    currentSong = AppState.playlistItems.get(AppState.songPosition);
                } else if (sourceType.equals("artist")) {

                    if (AppState.artistSongs.size() == 0) {
                        AppState.artistSongs = MusicQuery.getSongsByArtist(getApplicationContext(), songSettings.getString("artname", ""));
                    }
                    AppState.playQueue = AppState.artistSongs;
                    currentSong = AppState.artistSongs.get(AppState.songPosition);
                } else if (sourceType.equals("genre")) {

                    if (AppState.genreSongs.size() == 0) {
                        AppState.genreSongs = MusicQuery.getGenreSongs(getApplicationContext(), songSettings.getLong("genid", 0));
                    }
                    AppState.playQueue = AppState.genreSongs;
                    currentSong = AppState.genreSongs.get(AppState.songPosition);
                } else if (sourceType.equals("folder")) {
                    // Folder mode plays one file: position_folder indexes AppState.folderNames,
                    // and the folder list is kept in folderPaths. playQueue keeps its previous
                    // value.
                    currentSong = MusicQuery.getSongByPath(AppState.folderNames.get(songSettings.getInt("position_folder", 0)), this);
                    AppState.currentSong = currentSong;
                    AppState.folderPaths = AppState.folderNames;

                } else if (sourceType.equals("fav")) {
                    // Favorites are always reloaded from the database here; playQueue keeps its
                    // previous value.
                    AppState.favoriteSongs = new ArrayList<Song>(new FavoriteSongDatabase(this).getAll());
                    currentSong = AppState.favoriteSongs.get(AppState.songPosition);
                }
                else if (sourceType.equals("intent")) {
                    // Intent mode plays the path held in AppState.searchText; playQueue keeps its
                    // previous value.
                    currentSong = (MusicQuery.getSongByPath(AppState.searchText, this));
                } else {
                    // An empty source type plays from the full list of non-hidden songs.
                    if (AppState.allSongs.size() == 0) {
                        AppState.allSongs = MusicQuery.getSongsExcludingHidden(this);
                    }
                    currentSong = AppState.allSongs.get(AppState.songPosition);
                    AppState.playQueue = AppState.allSongs;
                }
            }

            // Runs before startPlayback, which updates the remote control client only when one
            // exists.
            if (remoteControlEnabled) {
                registerMediaButton();
            }

            String trackPath = currentSong.getPath();
            // With AppState.isShuffled set, the song is chosen but neither started nor given a
            // notification; the history entry below is still written.
            if (!AppState.isShuffled) {
                startPlayback(trackPath, currentSong);
                updateNotification();
            }
            PlayHistoryDatabase db = new PlayHistoryDatabase(this);
            PlaylistEntry entry = new PlaylistEntry(currentSong.getSongId(), currentSong.toString(), currentSong.getArtist(), currentSong.getAlbum(),
                    currentSong.getAlbumId()+ "", currentSong.getAlbumArt(), currentSong.getPath(),
                    currentSong.getDateAdded()+ "", currentSong.getPath(),0);
            // Keyed by the song id narrowed to int.
            db.save(entry, (int)currentSong.getSongId());

//        Tell the home screen widgets to refresh their play/pause state
             try {
                 // Explicit component intents, so each widget provider receives the broadcast
                 // directly; both carry the current title.
                 Intent lastIntent = new Intent(this, StandardWidget.class);
                 lastIntent.setAction("com.fourhorsemen.muiscplayer.playpause");
                 lastIntent.putExtra("title", currentSong.toString());
                 sendBroadcast(lastIntent);
                 Intent lastIntentWhite = new Intent(this, StandardWidgetWhite.class);
                 lastIntentWhite.setAction("com.fourhorsemen.muiscplayer.playpause");
                 lastIntentWhite.putExtra("title", currentSong.toString());
                 sendBroadcast(lastIntentWhite);
             }
             catch(Exception e) {
                 e.printStackTrace();
             }

        // Installed last, so they exist only after a start command that got this far. Each start
        // replaces the previous handlers in AppState.
        AppState.mainHandler = new Handler(new SongLoadHandler(this));
        AppState.uiHandler = new Handler(new SeekHandler(this));
        AppState.serviceHandler = new Handler(new PlaybackControlHandler(this));
        }
        catch (Exception e) {
            e.printStackTrace();
        }


        // If the process is killed, the system does not recreate the service on its own; a new
        // start intent is needed.
        return START_NOT_STICKY;
    }

    /**
     * Returns null before onCreate and after onDestroy has released the player.
     */
    public static MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Rebuilds the notification from scratch on each call. It finds the title, album and album id
     * of the current song, picks dark or light layouts, wires the buttons, sets the art and the
     * play/pause visibility, and then posts the notification through startForeground. It reads the
     * shuffle preference directly rather than shuffleEnabled, but uses the shuffleSeed field
     * loaded earlier.
     */
    @SuppressLint("NewApi")
    final void updateNotification() {
        //--------------------------- get info from preferences

        String songTitle = "";
        String albumName = "";
        long albumID = 0;
        final SharedPreferences songSettings = getSharedPreferences("noti", MODE_PRIVATE);

        final SharedPreferences shuffleSettings = getSharedPreferences("shuffle", MODE_PRIVATE);
        final boolean shuffle = shuffleSettings.getBoolean("shuffle", false);

        // -------------------------- get artist and album name, and albumArt

        if (shuffle) {
            // Rebuilds the shuffled list only when it is empty, using the same seeded shuffle as
            // onStartCommand, so index songPosition matches the playing track.
            if (AppState.shuffledQueue.size() == 0) {
                ArrayList<Song> songs = MusicQuery.getSongsExcludingHidden(this);
                Collections.shuffle(songs, new Random(shuffleSeed));
                AppState.shuffledQueue = songs;
            }
            songTitle = AppState.shuffledQueue.get(AppState.songPosition).getName();
            albumName = AppState.shuffledQueue.get(AppState.songPosition).getAlbum();
            albumID = AppState.shuffledQueue.get(AppState.songPosition).getAlbumId();
        } else if (sourceType.equals("album")) {

            if (AppState.albumSongs.size() == 0) {
                AppState.albumSongs = MusicQuery.getSongsByAlbum(getApplicationContext(),
                        songSettings.getString("name", ""), songSettings.getString("artname", ""));
            }
            // An index past the end leaves the title and album blank and the album id at 0.
            try {
                songTitle = AppState.albumSongs.get(AppState.songPosition).getName();
                albumName = AppState.albumSongs.get(AppState.songPosition).getAlbum();
                albumID = AppState.albumSongs.get(AppState.songPosition).getAlbumId();
            } catch (IndexOutOfBoundsException e) {

            }
        } else if (sourceType.equals("artist")) {
            if (AppState.artistSongs.size() == 0) {
                AppState.artistSongs = MusicQuery.getSongsByArtist(getApplicationContext(), songSettings.getString("artname", ""));
            }
            try {
                songTitle = AppState.artistSongs.get(AppState.songPosition).getName();
                albumID = AppState.artistSongs.get(AppState.songPosition).getAlbumId();
                albumName = AppState.artistSongs.get(AppState.songPosition).getAlbum();
            } catch (IndexOutOfBoundsException e) {
                albumName = "";
            }
        } else if (sourceType.equals("genre")) {
            if (AppState.genreSongs.size() == 0) {
                AppState.genreSongs = MusicQuery.getGenreSongs(getApplicationContext(), songSettings.getLong("genid", 0));
            }
            try {
                songTitle = AppState.genreSongs.get(AppState.songPosition).getName();
                albumName = AppState.genreSongs.get(AppState.songPosition).getAlbum();
                albumID = AppState.genreSongs.get(AppState.songPosition).getAlbumId();
            } catch (IndexOutOfBoundsException e) {

            }
        } else if (sourceType.equals("playlist")) {
            if (AppState.playlistItems.size() == 0) {
                AppState.playlistItems = MusicQuery.getPlaylistSongs(SongService.this, songSettings.getLong("playid", 0));
            }
            try {
                songTitle = AppState.playlistItems.get(AppState.songPosition).getName();
                albumName = AppState.playlistItems.get(AppState.songPosition).getAlbum();
                albumID = AppState.playlistItems.get(AppState.songPosition).getAlbumId();
            } catch (IndexOutOfBoundsException e) {

            }

        }
        else if (sourceType.equals("folder")) {
            // Loads the folder song only when AppState.currentSong is unset; otherwise the song
            // chosen in onStartCommand is shown.
            if (AppState.currentSong == null) {
                currentSong = MusicQuery.getSongByPath(AppState.folderNames.get(songSettings.getInt("position_folder", 0)), this);
                AppState.currentSong = currentSong;
            }
            try {
                songTitle = AppState.currentSong.getName();
                albumName = AppState.currentSong.getAlbum();
                albumID = AppState.currentSong.getAlbumId();
            } catch (IndexOutOfBoundsException e) {

            }
        }

        else if (sourceType.equals("fav")) {

            // Here favorites are loaded only when the list is null, and the album id comes from
            // currentSong rather than from the list.
            if (AppState.favoriteSongs == null) {
                AppState.favoriteSongs = new ArrayList<Song>(new FavoriteSongDatabase(this).getAll());
                currentSong = AppState.favoriteSongs.get(AppState.songPosition);
            }
            try {
                songTitle = AppState.favoriteSongs.get(AppState.songPosition).getName();
                albumName = AppState.favoriteSongs.get(AppState.songPosition).getAlbum();
                albumID = currentSong.getAlbumId();
            } catch (IndexOutOfBoundsException e) {

            }
        }
        else if (sourceType.equals("intent")) {

                try {
                    // Uses currentSong, which onStartCommand chose from the intent path.
                    songTitle = currentSong.getName();
                    albumName = currentSong.getAlbum();
                    albumID = currentSong.getAlbumId();
                } catch (IndexOutOfBoundsException e) {

                }

        }

        else {

            if (AppState.allSongs.size() == 0) {
                AppState.allSongs = MusicQuery.getSongsExcludingHidden(getApplicationContext());
            }
            try {
                songTitle = AppState.allSongs.get(AppState.songPosition).getName();
                albumName = AppState.allSongs.get(AppState.songPosition).getAlbum();
                albumID = AppState.allSongs.get(AppState.songPosition).getAlbumId();
            } catch (IndexOutOfBoundsException e) {
                // Past the end of the full list, the first song is shown instead.
                songTitle = AppState.allSongs.get(0).getName();
                albumName = AppState.allSongs.get(0).getAlbum();
                albumID = AppState.allSongs.get(0).getAlbumId();
            }
        }

        // -------------------------- Notification view elements

        if (getSharedPreferences("DARK",MODE_PRIVATE).getBoolean("dark",true)) {
            smallNotificationViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.custom_notification);
            bigNotificationViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.big_notification);
        }
        else {
            smallNotificationViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.custom_notification_white);
            bigNotificationViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.big_notification_white);
        }

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From Android 8.0 a notification is shown only on a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so this can
            // run on every update.
            notificationManager.createNotificationChannel(new NotificationChannel("playback",
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
                // The builder supplies only the icon and title; the custom RemoteViews assigned
                // below replace its standard content.
                notification = new NotificationCompat.Builder(getApplicationContext(), "playback").setSmallIcon(R.drawable.notification_tune)
                        .setContentTitle(songTitle)
                        .build();
        setPendingIntents(smallNotificationViews);
        setPendingIntents(bigNotificationViews);
        notification.contentView = smallNotificationViews;
        if (bigLayoutEnabled) {
            notification.bigContentView = bigNotificationViews;
        }

        // -----------------------Updating UI elements with info

        try {
            // If the art fails to load, the error is printed and the notification is posted
            // without art.
            albumArt = MusicQuery.loadAlbumArt(getApplicationContext(), albumID);
            notification.contentView.setImageViewBitmap(R.id.imageViewAlbumArt, albumArt);
            if (bigLayoutEnabled) {
                notification.bigContentView.setImageViewBitmap(R.id.imageViewAlbumArt, albumArt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With AppState.isShuffled set, the Play button shows and the notification is not marked
        // ongoing. Otherwise Pause shows, and the ongoing flag keeps the notification from being
        // swiped away.
        if(AppState.isShuffled) {
            Log.d("ELLI", "WORK");
            notification.contentView.setViewVisibility(R.id.btnPause, View.GONE);
            notification.contentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);

            if (bigLayoutEnabled) {
                notification.bigContentView.setViewVisibility(R.id.btnPause, View.GONE);
                notification.bigContentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);
            }
        }
        else {
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            Log.d("ALLI", "WORK");
            notification.contentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
            notification.contentView.setViewVisibility(R.id.btnPlay, View.GONE);
            if (bigLayoutEnabled) {
                notification.bigContentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
                notification.bigContentView.setViewVisibility(R.id.btnPlay, View.GONE);
            }
        }

        notification.contentView.setTextViewText(R.id.textSongName, songTitle);
        notification.contentView.setTextViewText(R.id.textAlbumName, albumName);

        if (bigLayoutEnabled) {
            notification.bigContentView.setTextViewText(R.id.textSongName, songTitle);
            notification.bigContentView.setTextViewText(R.id.textAlbumName, albumName);
        }

        // start service in the foreground
        startForeground(notificationId, notification);

        // After startForeground has posted the notification, stopForeground(false) leaves the
        // foreground state but keeps the notification on screen.
        if(AppState.isShuffled) {
            stopForeground(false);
        }
    }

    /**
     * Attaches one broadcast to each button of the given views and is called for both the small
     * and big layouts. All use request code 0, but their actions differ, so each gets its own
     * PendingIntent; FLAG_UPDATE_CURRENT reuses an existing one and replaces its extras.
     */
    public void setPendingIntents(RemoteViews smallNotificationViews) {
        Intent previous = new Intent("com.fourhorsemen.muiscplayer.previous");

        Intent delete = new Intent("com.fourhorsemen.muiscplayer.delete");

        Intent pause = new Intent("com.fourhorsemen.muiscplayer.pause");

        Intent next = new Intent("com.fourhorsemen.muiscplayer.next");

        Intent play = new Intent("com.fourhorsemen.muiscplayer.play");

        Intent open = new Intent("com.fourhorsemen.muiscplayer.open");

        // From Android 8.0 an implicit broadcast reaches no receiver declared in the manifest, so
        // each action is addressed to this app.
        previous.setPackage(getPackageName());
        delete.setPackage(getPackageName());
        pause.setPackage(getPackageName());
        next.setPackage(getPackageName());
        play.setPackage(getPackageName());
        open.setPackage(getPackageName());

        // This PendingIntent carries the previous action and goes on btnPrevious; the open action
        // is wired to gf at the end.
        PendingIntent pOpen = PendingIntent.getBroadcast(getApplicationContext(), 0, previous, PendingIntent.FLAG_UPDATE_CURRENT);
        smallNotificationViews.setOnClickPendingIntent(R.id.btnPrevious, pOpen);

        PendingIntent pDelete = PendingIntent.getBroadcast(getApplicationContext(), 0, delete, PendingIntent.FLAG_UPDATE_CURRENT);
        smallNotificationViews.setOnClickPendingIntent(R.id.btnDelete, pDelete);

        PendingIntent pPause = PendingIntent.getBroadcast(getApplicationContext(), 0, pause, PendingIntent.FLAG_UPDATE_CURRENT);
        smallNotificationViews.setOnClickPendingIntent(R.id.btnPause, pPause);

        PendingIntent pNext = PendingIntent.getBroadcast(getApplicationContext(), 0, next, PendingIntent.FLAG_UPDATE_CURRENT);
        smallNotificationViews.setOnClickPendingIntent(R.id.btnNext, pNext);

        PendingIntent pPlay = PendingIntent.getBroadcast(getApplicationContext(), 0, play, PendingIntent.FLAG_UPDATE_CURRENT);
        smallNotificationViews.setOnClickPendingIntent(R.id.btnPlay, pPlay);

        PendingIntent pMain = PendingIntent.getBroadcast(getApplicationContext(), 0, open, PendingIntent.FLAG_UPDATE_CURRENT);
        smallNotificationViews.setOnClickPendingIntent(R.id.gf, pMain);
    }

    /**
     * Tears down in a fixed order: the receiver, the effects, audio focus and the timer, then the
     * saved queue and position. Only after that does the "end" preference decide whether the
     * player is released.
     */
    @Override
    public void onDestroy() {
        try {
            // Throws IllegalArgumentException when the receiver was never registered, as when no
            // start command ran; that case is ignored.
            unregisterReceiver(headsetReceiver);
        } catch (IllegalArgumentException e) {

        }
        // The equalizer, virtualizer and bass boost are released on every destroy, including the
        // early-return path below.
        if (SongService.equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
        if (virtualizer != null) {
            virtualizer.release();
            virtualizer = null;
        }
        if (bassBoost != null) {
            bassBoost.release();
            bassBoost = null;
        }
        audioManager.abandonAudioFocus(this);
        if (timer != null) {
            timer.cancel();
        }
        // The queue is saved as JSON in "playing_queue": folder mode stores the folder paths under
        // "folders", and every other mode stores playQueue under "queue". Any exception skips the
        // save silently.
        try {
            Gson gson = new Gson();
            final SharedPreferences prefs = this.getSharedPreferences("playing_queue", MODE_PRIVATE);
            final SharedPreferences.Editor editor = prefs.edit();
            if(sourceType.equals("folder")) {
                editor.putString("folders", gson.toJson(AppState.folderPaths, ArrayList.class));

            }
            else {
                editor.putString("queue", gson.toJson(AppState.playQueue, ArrayList.class));

            }
            editor.commit();
        } catch (Exception e) {

        }

        final SharedPreferences notisettings = this.getSharedPreferences("noti", MODE_PRIVATE);
        final SharedPreferences.Editor notieditor = notisettings.edit();
        // Written before the branch below, so "sno" and the "duration" value of 1 are stored on
        // both paths.
        notieditor.putInt("sno", AppState.songPosition);
        notieditor.putInt("duration", 1);
        notieditor.commit();

        // When the one-shot "end" flag is set, it is cleared, playback is paused and the
        // notification removed. The method then returns with the player still allocated and
        // without calling super.onDestroy.
        if (getSharedPreferences("end", MODE_PRIVATE).getBoolean("end", false)) {
            Log.d("mini", "mint");
            final SharedPreferences sharedPreferences = getSharedPreferences("end", MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("end", false);
            editor.commit();
            PlaybackControls.pause(this);
            stopForeground(true);
            return;
        } else {
            if (mediaPlayer != null) {

                // Stopped, released and nulled, so the static accessors see no player.
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            super.onDestroy();
        }
    }

    /**
     * Loads and starts one track synchronously. reset clears the previous source, prepare blocks
     * until the file is ready, and playback resumes at the "seek" offset saved in "noti" (0 if
     * none). Only IOException is handled here, with a toast; other exceptions reach the caller.
     */
    @SuppressLint("NewApi")
    final void startPlayback(String trackPath, Song song) {

        try {
            // Lock screen metadata and the playing state are set before the file is opened, so
            // they change even if loading then fails.
            if (remoteControlEnabled) {
                updateMetadata(song);
                remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
            }

            mediaPlayer.reset();
            mediaPlayer.setDataSource(trackPath);
            mediaPlayer.prepare();
            final SharedPreferences settings = getSharedPreferences("noti", MODE_PRIVATE);
            mediaPlayer.seekTo(settings.getInt("seek", 0));
            mediaPlayer.start();
        } catch (IOException e) {
            Toast.makeText(this, "This song can't be played", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Does its work only while remoteControlClient is null, so the setup runs once per service
     * instance. It registers the receiver named by NotificationBroadcast for media buttons and
     * builds a RemoteControlClient around a broadcast to that component; any exception is ignored.
     */
    @SuppressLint("NewApi")
    private void registerMediaButton() {

        mediaButtonComponent = new ComponentName(getApplicationContext(), new NotificationBroadcast().getReceiverName());
        try {
            if (remoteControlClient == null) {

                audioManager.registerMediaButtonEventReceiver(mediaButtonComponent);

                Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);

                mediaButtonIntent.setComponent(mediaButtonComponent);

                PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);

                remoteControlClient = new RemoteControlClient(mediaPendingIntent);

                audioManager.registerRemoteControlClient(remoteControlClient);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Replaces all lock screen metadata for the given song. editMetadata(true) clears earlier
     * values, and the default artwork is used when no album art loads. It also requests audio
     * focus again each time a track starts.
     */
    @SuppressLint("NewApi")
    private void updateMetadata(Song song) {

        if (remoteControlClient != null) {
            RemoteControlClient.MetadataEditor editor = remoteControlClient.editMetadata(true);
            editor.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, song.getAlbum());
            editor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, song.getArtist());
            editor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, song.getName());
            currentArt = MusicQuery.loadAlbumArt(getApplicationContext(), song.getAlbumId());
            if (currentArt == null) {
                currentArt = BitmapFactory.decodeResource(getResources(), R.drawable.default_album_art);
            }
            editor.putBitmap(100, currentArt);
            editor.apply();
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

}
