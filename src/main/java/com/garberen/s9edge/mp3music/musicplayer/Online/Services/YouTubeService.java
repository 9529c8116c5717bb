/*
 * Runs a floating YouTube player as a started service. onCreate inflates a small player overlay
 * and a full-screen saver overlay, adds the player window through WindowManager, and finds the
 * views. It then registers three receivers (screen state, button update, play/pause) and wires
 * click, touch and seek handling to helper classes given this service. Each onStartCommand stops
 * SongService if it is running, takes a videoID extra, rebuilds the player view and requests video
 * details through a Volley queue. Many fields are package-private or static so those helpers and
 * the static updatePlayPauseButtons can read and change them, and onDestroy undoes the window and
 * receiver setup.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.YoutubePlayerView;
import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.YoutubeUtils;
import com.garberen.s9edge.mp3music.musicplayer.Online.Recievers.LockScreenReceiver;
import com.garberen.s9edge.mp3music.musicplayer.SongService;
import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class YouTubeService extends Service implements SeekBar.OnSeekBarChangeListener {

    /**
     * Static, so the last built notification is kept on the class; showNotification replaces it on
     * every call.
     */
    private static Notification notification;
    private LockScreenReceiver lockScreenReceiver;

    /**
     * Two overlay roots: playerLayout is the small floating player added in onCreate, and
     * saverLayout is the full-screen saver added only by showSaver; listeners in this package read
     * and reset them.
     */
    View playerLayout,saverLayout;
    WindowManager windowManager,saverWindowManager;
    WindowManager.LayoutParams playerParams,saverParams;

    private ContentResolver contentResolver;

    RelativeLayout clickLayout;
    private RelativeLayout mainLayout;
    RelativeLayout mainRelLayout;

    /**
     * Buttons are static so the static updatePlayPauseButtons can reach them; each onCreate
     * overwrites them with the views of the newest layout.
     */
    static ImageButton cancelButton;
    private static ImageButton lockButton;
    private static ImageButton minimizeButton;

    private static ImageButton previousButton;
    private static ImageButton nextButton;
    private static ImageButton playButton;
    private static ImageButton pauseButton;
    private static ImageButton unlockButton;
    private static ImageButton recentsButton;
    private static ImageButton playlistButton;

    private com.android.volley.RequestQueue requestQueue;

    private RelativeLayout seekLayout;
    private RelativeLayout mediaControlsLayout;
    RelativeLayout nonClickableLayout;

    /**
     * Static and reassigned by each initPlayerView; loadVideo, PlayerReadyRunnable,
     * StopClickListener and onDestroy all use whichever view was set last.
     */
    static YoutubePlayerView youtubePlayer;

    TextView currentTimeView;
    TextView totalTimeView;

    private IntentFilter updateFilter;
    private IntentFilter pauseFilter;

    private RemoteViews remoteViews;

    SeekBar seekBar;

    private TextView songNameView;

    long positionMillis;
    /**
     * Playback state shared with the helper listeners: isPlayerReady turns true in
     * PlayerReadyRunnable, showPauseOnNotify is a one-shot flag cleared by showNotification after
     * use, and videoId stays empty until onStartCommand or a listener sets it.
     */
    boolean isPlayerReady = false;
    boolean isLoadingVideo = false;
    boolean showPauseOnNotify = false;
    String videoId = "";
    String lastVideoId = "";
    String songTitle = "";
    String countryKey = "";

    /**
     * Created while the service is constructed on the main thread, so runnables posted here run on
     * the main looper and may touch views.
     */
    Handler handler = new Handler();

    /**
     * Screen brightness read from system settings in onCreate; it keeps 100 when the setting is
     * missing.
     */
    int brightness = 100;
    Bitmap albumArt = null;

    /**
     * Posted on handler by PlayerReadyRunnable and removed by PreviousClickListener; built with
     * this before onCreate runs, when no views exist yet.
     */
    public Runnable positionUpdater = new ProgressUpdateRunnable(this);
    int screenWidth, screenHeight;

    /**
     * Registered in onCreate for YoutubeUtils.updateButtonAction and playPauseAction respectively,
     * and unregistered in onDestroy.
     */
    BroadcastReceiver updateReceiver = new PlaybackActionReceiver(this);
    BroadcastReceiver pauseReceiver = new PlayStatusReceiver(this);

    private ExecutorService executor;

    @Override
    public void onCreate() {
        super.onCreate();
        // The overlay is inflated from this service; with the app's theme it resolves the same
        // theme attributes (?attr/selectableItemBackground) as in the activities.
        setTheme(getApplicationInfo().theme);
        executor = Executors.newSingleThreadExecutor();

        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent because each root becomes its own window through WindowManager.
        playerLayout = li.inflate(com.garberen.s9edge.mp3music.musicplayer.R.layout.player_layout, null);
        saverLayout = li.inflate(R.layout.player_saver_layout,null);

        executor = Executors.newSingleThreadExecutor();

        // FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCH_MODAL let keys and touches outside this small
        // window reach the app underneath. Adding the window needs the overlay permission, or
        // addView throws; from Android O on, an app's overlay must use TYPE_APPLICATION_OVERLAY.
        playerParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // Fixed pixel size, centred; showSaver restores these same values when it re-adds the
        // window.
        playerParams.width = 450;
        playerParams.height = 370;
        playerParams.gravity = Gravity.CENTER;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) playerParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The window stays attached until StopClickListener or onDestroy removes it.
        windowManager.addView(playerLayout,playerParams);

        lockScreenReceiver = new LockScreenReceiver();

        // Screen on and off broadcasts reach only receivers registered at runtime, so this one is
        // registered here and unregistered at the end of onDestroy.
        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenStateFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(lockScreenReceiver, screenStateFilter);


        // All views come from playerLayout except unlockButton and songNameView, which live in
        // saverLayout.
        clickLayout = (RelativeLayout) playerLayout.findViewById(com.garberen.s9edge.mp3music.musicplayer.R.id.click);
        mainLayout = (RelativeLayout) playerLayout.findViewById(com.garberen.s9edge.mp3music.musicplayer.R.id.main);
        mainRelLayout = (RelativeLayout) playerLayout.findViewById(com.garberen.s9edge.mp3music.musicplayer.R.id.mainRel);
        seekLayout = (RelativeLayout) playerLayout.findViewById(com.garberen.s9edge.mp3music.musicplayer.R.id.seek_rel);

        cancelButton = (ImageButton) playerLayout.findViewById(com.garberen.s9edge.mp3music.musicplayer.R.id.cancel);
        minimizeButton = (ImageButton) playerLayout.findViewById(com.garberen.s9edge.mp3music.musicplayer.R.id.minimize);

        currentTimeView = (TextView) playerLayout.findViewById(com.garberen.s9edge.mp3music.musicplayer.R.id.current);
        totalTimeView = (TextView) playerLayout.findViewById(com.garberen.s9edge.mp3music.musicplayer.R.id.total);
        seekBar = (SeekBar) playerLayout.findViewById(com.garberen.s9edge.mp3music.musicplayer.R.id.seek);
        mediaControlsLayout = (RelativeLayout) playerLayout.findViewById(com.garberen.s9edge.mp3music.musicplayer.R.id.mediaControls);

        nextButton = (ImageButton) playerLayout.findViewById(com.garberen.s9edge.mp3music.musicplayer.R.id.next);
        pauseButton = (ImageButton) playerLayout.findViewById(com.garberen.s9edge.mp3music.musicplayer.R.id.pause);
        previousButton = (ImageButton) playerLayout.findViewById(com.garberen.s9edge.mp3music.musicplayer.R.id.previous);
        playButton = (ImageButton) playerLayout.findViewById(com.garberen.s9edge.mp3music.musicplayer.R.id.play);
        blackOverlay = (ImageView) playerLayout.findViewById(com.garberen.s9edge.mp3music.musicplayer.R.id.black);
        recentsButton = (ImageButton) playerLayout.findViewById(com.garberen.s9edge.mp3music.musicplayer.R.id.recents);
        playlistButton = (ImageButton) playerLayout.findViewById(com.garberen.s9edge.mp3music.musicplayer.R.id.playlist);
        lockButton = (ImageButton)playerLayout.findViewById(com.garberen.s9edge.mp3music.musicplayer.R.id.lock);
        unlockButton = (ImageButton)saverLayout.findViewById(com.garberen.s9edge.mp3music.musicplayer.R.id.lock_open);

        songNameView = (TextView)saverLayout.findViewById(R.id.name);
        nonClickableLayout  = (RelativeLayout)playerLayout.findViewById(R.id.non_clickable);

        // Queue for the video-details requests made by fetchVideoDetails; it is stopped in
        // onDestroy.
        requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(this);

        updateFilter = new IntentFilter();
        updateFilter.addAction(YoutubeUtils.updateButtonAction);

        pauseFilter = new IntentFilter();
        pauseFilter.addAction(YoutubeUtils.playPauseAction);

        contentResolver = getApplicationContext().getContentResolver();

        // Reading can throw SettingNotFoundException; the stack trace is printed and brightness
        // keeps its default.
        try
        {
            brightness = Settings.System.getInt(contentResolver,Settings.System.SCREEN_BRIGHTNESS);
            Log.d("BRIGHTNESS",brightness+"");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // Each registerReceiver here has a matching unregisterReceiver in onDestroy.
        registerReceiver(updateReceiver,updateFilter);
        registerReceiver(pauseReceiver,pauseFilter);

        // Zoom-in entry animation on the main player content.
        Animation myAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in_online);
        mainLayout.startAnimation(myAnimation);

        // Must run after every view it hides has been found above; the player opens with its
        // controls hidden.
        hideControls();

        cancelButton.setOnClickListener(new StopClickListener(this));

        minimizeButton.setOnClickListener(new RestoreSizeClickListener(this));

        mainRelLayout.setAlpha(1f);

        lockButton.setOnClickListener(new WriteSettingsClickListener(this));

        unlockButton.setOnClickListener(new CloseOverlayClickListener(this));

        // Touches on clickLayout go to DragTouchListener; showSaver later calls
        // setClickable(false) on this layout.
        clickLayout.setOnTouchListener(new DragTouchListener(this));

        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));

        nextButton.setOnClickListener(new NextClickListener(this));

        // Listener names are crossed: pauseButton gets PlayClickListener and playButton gets
        // PauseClickListener. This matches updatePlayPauseButtons, which shows playButton while
        // isPaused is true.
        pauseButton.setOnClickListener(new PlayClickListener(this));

        playButton.setOnClickListener(new PauseClickListener(this));

        previousButton.setOnClickListener(new PreviousClickListener(this));
    }

    @SuppressLint("NewApi")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ONSTARTCOMMAND","CALLED");

        // This check runs on every start command, not only the first, whenever SongService is
        // found running.
        if(MusicQuery.isServiceRunningByClass(SongService.class,this))  //Check if SongService is running. If yes, then stop the service.
        {
            PlaybackControls.pause(this);
            Toast.makeText(this, com.garberen.s9edge.mp3music.musicplayer.R.string.stopping_edge_offline, Toast.LENGTH_LONG).show();
            stopService(new Intent(YouTubeService.this,SongService.class));
        }

        // A null intent skips player setup; the system passes null when it restarts this sticky
        // service.
        if(intent == null)
        {
            return super.onStartCommand(null, flags, startId);
        }

        if(intent != null) {
            // Without a videoID extra the previous videoId is reused.
            if (intent.hasExtra("videoID")) {
                videoId = intent.getExtras().getString("videoID");
            }
        }

        // Each start rebuilds the player view and then requests details for videoId, even when it
        // is unchanged.
        initPlayerView(playerLayout);
        fetchVideoDetails();
        // 1 is START_STICKY: if the process is killed, the system recreates the service and calls
        // this method again with a null intent.
        return 1;
    }

    /**
     * Only valid after initPlayerView has assigned the static youtubePlayer.
     */
    public static void loadVideo(String videoId)
    {
        youtubePlayer.loadVideo(videoId);
    }

    /**
     * Binds the static youtubePlayer to the layout's player view, hands PlayerReadyRunnable the
     * layout's spinner, and schedules LoadFailureRunnable.
     */
    public void initPlayerView(View layout)
    {
        youtubePlayer = (YoutubePlayerView) layout.findViewById(com.garberen.s9edge.mp3music.musicplayer.R.id.life_changer);
        final ProgressBar progressBar = (ProgressBar) layout.findViewById(com.garberen.s9edge.mp3music.musicplayer.R.id.progressBar);
        youtubePlayer.initialize(this);

        youtubePlayer.setOnPlayerReadyRunnable(new PlayerReadyRunnable(this,progressBar));

        // A new local Handler posts the failure check after 20000 ms (20 s);
        // handler.removeCallbacks on the field cannot cancel it, and every call schedules another
        // one.
        Handler handler = new Handler();
        Runnable r  = new LoadFailureRunnable(this);
        handler.postDelayed(r,20000);
    }

    // Shows the full-screen saver overlay and turns the screen brightness down
    public void showSaver()
    {
        // Shows the non_clickable layout of the player.
        nonClickableLayout.setVisibility(View.VISIBLE);
        executor = Executors.newSingleThreadExecutor();

        getResources().getDisplayMetrics();

        executor = Executors.newSingleThreadExecutor();

        // Full-screen, opaque overlay window; from Android O the type is switched to
        // TYPE_APPLICATION_OVERLAY like the player window.
        saverParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.OPAQUE);
        saverParams.gravity = Gravity.CENTER;
        saverParams.dimAmount = 0.01f;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) saverParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        saverWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        saverWindowManager.addView(saverLayout,saverParams);

        // Resets the player to its 450x370 centred size and re-adds it after the saver, which
        // places it above the saver window.
        playerParams.width = 450;
        playerParams.height = 370;
        playerParams.gravity = Gravity.CENTER;
        windowManager.removeView(playerLayout);
        windowManager.addView(playerLayout,playerParams);

        // Controls and the cancel button are hidden, and the title is copied to the saver's name
        // text.
        hideControls();
        cancelButton.setVisibility(View.GONE);

        clickLayout.setClickable(false);
        songNameView.setText(songTitle);

        try {
            // Writing system settings needs the WRITE_SETTINGS grant; without it putInt throws and
            // the catch below only logs. Manual mode is set first so automatic brightness does not
            // override the 0 level.
            Settings.System.putInt(getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE,Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(getContentResolver(),Settings.System.SCREEN_BRIGHTNESS,0);
            saverParams.screenBrightness = 0.0f;
            Log.d("NOW",Settings.System.getInt(contentResolver,Settings.System.SCREEN_BRIGHTNESS)+"");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole notification on each call from a fresh RemoteViews, then posts it through
     * startForeground.
     */
    public void showNotification()
    {
        remoteViews = new RemoteViews(getApplicationContext().getPackageName(), com.garberen.s9edge.mp3music.musicplayer.R.layout.notification_layout);

        notification = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(com.garberen.s9edge.mp3music.musicplayer.R.drawable.notification_tune)
                .setContentTitle("")
                .build();

        notification.contentView = remoteViews;
        try
        {
            // albumArt may still be null; any exception from setting the bitmap is ignored.
            notification.contentView.setImageViewBitmap(com.garberen.s9edge.mp3music.musicplayer.R.id.imageViewAlbumArt,albumArt);
        }
        catch (Exception e)
        {
        }

        // Crossed like the in-window buttons: btnPlay shows while isPaused is true.
        if(YoutubeUtils.isPaused)
        {
            notification.contentView.setViewVisibility(com.garberen.s9edge.mp3music.musicplayer.R.id.btnPause,View.GONE);
            notification.contentView.setViewVisibility(com.garberen.s9edge.mp3music.musicplayer.R.id.btnPlay,View.VISIBLE);
        }
        else
        {
            notification.contentView.setViewVisibility(com.garberen.s9edge.mp3music.musicplayer.R.id.btnPause,View.VISIBLE);
            notification.contentView.setViewVisibility(com.garberen.s9edge.mp3music.musicplayer.R.id.btnPlay,View.GONE);
        }

        // One-shot override applied after the isPaused choice. It is cleared so later refreshes
        // follow isPaused again.
        if(showPauseOnNotify)
        {
            notification.contentView.setViewVisibility(com.garberen.s9edge.mp3music.musicplayer.R.id.btnPause,View.VISIBLE);
            notification.contentView.setViewVisibility(com.garberen.s9edge.mp3music.musicplayer.R.id.btnPlay,View.GONE);
            showPauseOnNotify = false;
        }

        notification.contentView.setTextViewText(com.garberen.s9edge.mp3music.musicplayer.R.id.textSongName,songTitle);

        // Click targets are bound on this RemoteViews before the notification is posted.
        bindNotificationButtons(remoteViews);

        // Id 121 is reused, so each call replaces the previous notification and keeps the service
        // in the foreground.
        startForeground(121,notification);
    }

    /**
     * Maps six notification views to broadcasts with package-specific actions: btnPrevious to
     * .previous, btnDelete to .delete, btnPause to .pause, btnNext to .next, btnPlay to .play and
     * gf to .open.
     */
    public void bindNotificationButtons(RemoteViews view)
    {
        Intent openPlaylists = new Intent("com.garberen.s9edge.mp3music.musicplayer.online.previous");
        Intent stopService = new Intent("com.garberen.s9edge.mp3music.musicplayer.online.delete");
        Intent pauseSong = new Intent("com.garberen.s9edge.mp3music.musicplayer.online.pause");
        Intent playNext = new Intent("com.garberen.s9edge.mp3music.musicplayer.online.next");
        Intent resumeSong = new Intent("com.garberen.s9edge.mp3music.musicplayer.online.play");
        Intent stopStartEdge = new Intent("com.garberen.s9edge.mp3music.musicplayer.online.open");

        // All use request code 0, but the actions differ, so each PendingIntent stays distinct
        // instead of FLAG_UPDATE_CURRENT merging them.
        PendingIntent p0 = PendingIntent.getBroadcast(getApplicationContext(), 0, openPlaylists, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent p1 = PendingIntent.getBroadcast(getApplicationContext(), 0, stopService, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent p2 = PendingIntent.getBroadcast(getApplicationContext(), 0, pauseSong, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent p3 = PendingIntent.getBroadcast(getApplicationContext(), 0, playNext, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent p4 = PendingIntent.getBroadcast(getApplicationContext(), 0, resumeSong, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent p5 = PendingIntent.getBroadcast(getApplicationContext(), 0, stopStartEdge, PendingIntent.FLAG_UPDATE_CURRENT);

        view.setOnClickPendingIntent(com.garberen.s9edge.mp3music.musicplayer.R.id.btnPrevious, p0);
        view.setOnClickPendingIntent(com.garberen.s9edge.mp3music.musicplayer.R.id.btnDelete, p1);
        view.setOnClickPendingIntent(com.garberen.s9edge.mp3music.musicplayer.R.id.btnPause, p2);
        view.setOnClickPendingIntent(com.garberen.s9edge.mp3music.musicplayer.R.id.btnNext, p3);
        view.setOnClickPendingIntent(com.garberen.s9edge.mp3music.musicplayer.R.id.btnPlay, p4);
        view.setOnClickPendingIntent(com.garberen.s9edge.mp3music.musicplayer.R.id.gf, p5);
    }

    public void fetchVideoDetails()
    {
        // Method 0 is GET in Volley; the URL is videoDetailsUrl plus videoId, and the reply goes
        // to VideoInfoResponseListener or, on failure, to VideoInfoErrorListener.
        com.android.volley.toolbox.StringRequest movieReq = new com.android.volley.toolbox.StringRequest(0, YoutubeUtils.videoDetailsUrl+videoId,
                new VideoInfoResponseListener(this), new VideoInfoErrorListener(this));

        requestQueue.add(movieReq);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Static so receivers and listeners can refresh the buttons from YoutubeUtils.isPaused alone;
     * it needs onCreate to have found the buttons and, since it changes views, must run on the
     * main thread.
     */
    public static void updatePlayPauseButtons()
    {
        Log.d("Status",YoutubeUtils.isPaused+"");
        if(YoutubeUtils.isPaused)
        {
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
        }
        else
        {
            pauseButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
        }
    }

    /**
     * Dimming image from R.id.black, hidden and shown with the other controls.
     */
    private ImageView blackOverlay;


    /**
     * Collapsed state, used at creation and by showSaver; showControls reverses it.
     */
    final void hideControls()
    {
        minimizeButton.setVisibility(View.GONE);
        seekLayout.setVisibility(View.GONE);
        mediaControlsLayout.setVisibility(View.GONE);
        blackOverlay.setVisibility(View.GONE);
        playlistButton.setVisibility(View.GONE);
        recentsButton.setVisibility(View.GONE);
        lockButton.setVisibility(View.GONE);
    }


    /**
     * Expanded state; playlist and recents stay hidden here too, while lock becomes visible.
     */
    final void showControls()
    {
        minimizeButton.setVisibility(View.VISIBLE);
        seekLayout.setVisibility(View.VISIBLE);
        mediaControlsLayout.setVisibility(View.VISIBLE);
        blackOverlay.setVisibility(View.VISIBLE);
        playlistButton.setVisibility(View.GONE);
        recentsButton.setVisibility(View.GONE);
        lockButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy()
    {
        Log.d("ONDESTROY","CALLED");

        // Paired with the registrations in onCreate; unregistering a receiver that is not
        // registered throws.
        unregisterReceiver(updateReceiver);
        unregisterReceiver(pauseReceiver);
        // Null when StopClickListener already removed the window.
        if(playerLayout!=null)
        {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(playerLayout);
            playerLayout=null;
        }
        // The saver window exists only after showSaver, so it is removed only while attached.
        if(saverLayout!=null && saverLayout.getParent()!=null)
        {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(saverLayout);
        }
        // Stops the Volley dispatcher threads.
        requestQueue.stop();

        if(youtubePlayer != null)
            youtubePlayer.destroy();
        unregisterReceiver(lockScreenReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
