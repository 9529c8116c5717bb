/*
 * The main screen of the music player. On creation it restores the last play queue from shared
 * preferences, choosing the target list by a stored play status code. It then builds the
 * navigation drawer, the playing-queue list, the tabbed library fragments and the mini player bar,
 * and starts billing setup. Views and playback state sit in static fields so that static helpers
 * such as updateNowPlaying, refreshSongList and setThemeBackground can be called without an
 * instance, but only after onCreate has bound those views. The status code picks the AppState
 * list, for example 0 all songs, 1 album, 2 artist, 4 genre, 5 playlist, 6 folder, 7 sorted, 8 a
 * single path and 11 shuffled. onDestroy writes the queue or the folder list back as JSON for the
 * next launch.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bloom.Hoko;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.garberen.s9edge.mp3music.musicplayer.Fragments.AlbumFragment;
import com.garberen.s9edge.mp3music.musicplayer.Fragments.ArtistFragment;
import com.garberen.s9edge.mp3music.musicplayer.Fragments.PlaylistFragment;
import com.garberen.s9edge.mp3music.musicplayer.adapter.SongListAdapter;
import com.garberen.s9edge.mp3music.musicplayer.edge.EdgeServiceImpl;
import com.garberen.s9edge.mp3music.musicplayer.edge.ThemeSelectorDialog;
import com.garberen.s9edge.mp3music.musicplayer.util.BillingHelper;
import com.garberen.s9edge.mp3music.musicplayer.util.BillingResult;
import com.garberen.s9edge.mp3music.musicplayer.util.Inventory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Implements OnCheckedChangeListener for serviceSwitch, whose checked state starts or stops
 * EdgeServiceImpl through onCheckedChanged.
 */
public class MainActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    RelativeLayout splashLayout;
    /**
     * Assigned in onCreate; the static updateNowPlaying and showFirstSong use it to decode album
     * art and default images and to resolve a song from a path.
     */
    static Context staticContext;
    static ImageButton playButton;
    private static ImageButton previousButton;
    private static ImageButton nextButton;
    static ImageButton pauseButton;
    static Bitmap albumArt;
    /**
     * Holds the song last resolved by updateNowPlaying; it keeps its old value when that method
     * fails partway, because all its exceptions are swallowed.
     */
    static Song currentSong;
    static ImageView albumArtView;
    static TextView songNameText;
    private boolean unusedFlag;
    private static ImageView logoView;
    RelativeLayout splashRelLayout;
    private Bitmap[] bitmaps;
    private SmartTabLayout tabLayout;
    private LinearLayout searchLayout;
    private LinearLayout backgroundLayout;
    /**
     * The "noti" preferences file, whose "status" key selects the play source and whose "sno" key
     * holds the current song position.
     */
    private static SharedPreferences notiPrefs;
    public static RelativeLayout heliLayout;
    public static View adView;
    public static View adContainer;
    /**
     * The static updateNowPlaying reads preferences and queries media through this context, so
     * before onCreate assigns it that method fails inside its try and changes nothing.
     */
    static Context appContext;
    private static TextView edgePlayerText;
    private static TextView quotesText;
    ImageButton shuffleButton;
    static SongListAdapter songAdapter;
    BillingHelper billingHelper;
    private static RelativeLayout mainBackgroundLayout;
    ViewPager viewPager;
    /**
     * Play source code read from "noti"/"status" (default 0); onCreate and onResume force it to 11
     * whenever the "shuffle" preference is on, and onDestroy uses it to choose what to persist.
     */
    static int playStatus = 0;
    /**
     * Backing list handed to songAdapter in onCreate; refreshSongList appends one SongRow per
     * queue entry or folder path.
     */
    static List<SongRow> songItems = new ArrayList<>();
    private IntentFilter updateFilter;
    private RelativeLayout rootLayout;
    private AlbumFragment albumFragment;
    /**
     * When it equals "folder", refreshSongList lists folder paths instead of the play queue; each
     * restore branch in onCreate resets it to "".
     */
    static String currentPath = "";
    private ArtistFragment artistFragment;
    private FolderListFragment folderFragment;
    private SongsFragment allSongsFragment;
    private PlaylistFragment playlistFragment;
    private GenreFragment genreFragment;
    private RelativeLayout minimizedLayout;
    private RelativeLayout quickShareLayout;
    private RelativeLayout equalizerLayout;
    private RelativeLayout musicCutterLayout;
    private RelativeLayout settingsLayout;
    private RelativeLayout timerLayout;
    private RelativeLayout followLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout themesLayout;
    private Button upgradeButton;
    DrawerLayout drawerLayout;
    public RecyclerView recyclerView;
 
    private static Toolbar toolbar;
    private static TextView playingQueueText, noSongsText;
    private Switch serviceSwitch;
    private static AnimationDrawable toolbarAnimation;
    private static AnimationDrawable backgroundAnimation;
    int pendingIndex = 0;
    private static String temporaryKey = "temporary";
    /**
     * Name of the preferences file read when request code 100 returns; onCreate reads the same
     * file by its literal name.
     */
    private static String themeKey = "themes";
    private NavigationView navigationView;
    private ActionBarDrawerToggle drawerToggle;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Set in onCreate, so getInstance returns null before the first activity has been created.
     */
    static MainActivity instance;
    /**
     * False from onPause and onDestroy, true again from onResume.
     */
    boolean isActive = true;
    /**
     * Keeps showSplashQuote to a single call per activity instance even if the splash branch runs
     * again.
     */
    private boolean splashShown = false;
    /**
     * Used as a preferences file name: the artist tab's grid flag is read from the file "grid",
     * while the album tab reads it from "isgrid".
     */
    private String viewMode = "grid";
    /**
     * Registered in onStart against updateFilter and unregistered in onStop, so it only receives
     * broadcasts while the activity is visible.
     */
    BroadcastReceiver updateReceiver = new UpdateReceiver(this);
    /**
     * Mirrors the persistent back-press counter in "backk"/"times", which grows by one on every
     * press and is never reset here.
     */
    int backPressCount = 0;
    /**
     * Set by a back press when the double-press exit mode is on; a later press that finds it true
     * calls finish.
     */
    boolean exitPending = false;


    /**
     * Applies one theme drawable to both the toolbar and the main background and configures their
     * cross-fades. The resource must inflate to an AnimationDrawable or the casts throw
     * ClassCastException. It needs onCreate to have bound the static views, and it does not start
     * the animations; onResume does that.
     */
    public static void setThemeBackground(int background) {
        toolbar.setBackgroundResource(background);
        mainBackgroundLayout.setBackgroundResource(background);

        // Each frame fades in over 500 ms and fades out over 5000 ms, so consecutive frames
        // overlap in a slow blend.
        toolbarAnimation = (AnimationDrawable) toolbar.getBackground();
        toolbarAnimation.setEnterFadeDuration(500);
        toolbarAnimation.setExitFadeDuration(5000);

        backgroundAnimation = (AnimationDrawable) mainBackgroundLayout.getBackground();
        backgroundAnimation.setEnterFadeDuration(500);
        backgroundAnimation.setExitFadeDuration(5000);
        
    }

    /**
     * Handles three request codes: 101 returns from the overlay-permission screen, 99 from
     * SettingsActivity, and 100 from theme selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 101) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // Checking the switch again fires onCheckedChanged with true, which this time
                // passes the overlay check and starts the service or shows the theme dialog.
                if (Settings.canDrawOverlays(this)) {

                    serviceSwitch.setChecked(true);
                }

            }

        }

        else if (requestCode == 99) {

            // If setupViewPager never ran (storage permission was missing), these fragment fields
            // are null; the resulting NullPointerException is caught and nothing is reloaded.
            try {
                if(albumFragment.created) {
                    albumFragment.loadArtworkAsync();
                    // The album tab's layout flag comes from the "isgrid" file, key "grid",
                    // default false, so list view is the fallback.
                    SharedPreferences showGrid = getSharedPreferences("isgrid", Context.MODE_PRIVATE);
                    boolean grided = showGrid.getBoolean("grid", false);

                    if(grided) {
                        albumFragment.showGridView();
                    } else {
                        albumFragment.showListView();
                    }
                }

                // The artist tab reloads and rebuilds its layout only if its view exists, reading
                // the flag from the file named by viewMode.
                if(artistFragment.created) {
                    artistFragment.reloadData();
                    SharedPreferences showGrid = getSharedPreferences(viewMode, Context.MODE_PRIVATE);
                    boolean grided = showGrid.getBoolean("grid", false);

                    if(grided) {
                        artistFragment.setupGridView();
                    } else{
                        artistFragment.setupListView();
                    }
                }

                // The songs tab reloads only once its view has been created; otherwise it loads
                // fresh when created.
                if(allSongsFragment.viewCreated) {
                   allSongsFragment.reloadSongs();
                }

            } catch (Exception e){
                e.printStackTrace();
            }
        }

        else if(requestCode == 100) {
            // The theme is stored as a drawable resource id in "themes"/"theme", falling back to
            // main_theme_default here (onCreate falls back to main_theme_sky).
            SharedPreferences prefs = getSharedPreferences(themeKey, MODE_PRIVATE);
            int background = prefs.getInt("theme", R.drawable.main_theme_default);
            Toast.makeText(this, "Theme successfully changed", Toast.LENGTH_LONG).show();
            // Below API 16 the backgrounds are not replaced, so the casts that follow read
            // whatever backgrounds the views already carry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                toolbar.setBackground(getResources().getDrawable(background));
                mainBackgroundLayout.setBackground(getResources().getDrawable(background));
            }
            // These casts run without a ClassCastException guard, so the chosen theme resource
            // must be an animation list.
            toolbarAnimation = (AnimationDrawable) toolbar.getBackground();
            toolbarAnimation.setEnterFadeDuration(500);
            toolbarAnimation.setExitFadeDuration(5000);

            backgroundAnimation = (AnimationDrawable) mainBackgroundLayout.getBackground();
            backgroundAnimation.setEnterFadeDuration(500);
            backgroundAnimation.setExitFadeDuration(5000);
    }

    }



    /**
     * Request codes 1 and 11 are recognised, but a grant leads to no further action here;
     * unrecognised codes are passed to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        switch (requestCode) {
            case 11: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Stops both background animations while the activity is hidden; onResume starts them again if
     * they are not running.
     */
    @Override
    public void onPause() {
        isActive = false;

        if(toolbarAnimation != null && toolbarAnimation.isRunning())
        toolbarAnimation.stop();

        if(backgroundAnimation != null && backgroundAnimation.isRunning())
        backgroundAnimation.stop();
        super.onPause();
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);
        // Called after restoration so the drawer toggle icon matches whether the drawer is
        // actually open.
        drawerToggle.syncState();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can reload its resources after a rotation or similar change.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Releases the billing helper and then saves the current queue so the next onCreate can
     * restore it.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        isActive = false;

        if(billingHelper != null) {

            billingHelper.dispose();
            billingHelper = null;
        }

        try {
            Gson gson = new Gson();
            new ActivityStringListToken(this).getType();
            SharedPreferences queueSaver = getSharedPreferences("playing_queue", MODE_PRIVATE);
            SharedPreferences.Editor editor = queueSaver.edit();

            // Status 6 saves the folder paths under "folders"; every other status saves
            // AppState.playQueue under "queue". These are the keys onCreate reads back.
            if (playStatus == 6) {
                String savedList = gson.toJson(AppState.folderPaths, ArrayList.class);
                editor.putString("folders", savedList);
            } else {
                String jsonItems = gson.toJson(AppState.playQueue, ArrayList.class);
                editor.putString("queue", jsonItems);
            }

            // commit writes synchronously, so the data is on disk before the activity is torn
            // down; any exception while serialising skips the write and leaves the previous
            // values.
            editor.commit();

        } catch (Exception e) {}
    }

    /**
     * Static accessor to the most recently created activity; null until onCreate has run.
     */
    public static MainActivity getInstance() {

        return instance;
    }

    /**
     * Shows a random quote on the splash view when the "splash" preference is on (default true). A
     * SlideOutRunnable is scheduled 2500 ms later only when storage permission is already held;
     * without it, this method schedules nothing.
     */
    private void showSplashQuote() {

        SharedPreferences pref = getSharedPreferences("splash", MODE_PRIVATE);
        boolean show = pref.getBoolean("splash", true);

        if (show) {

            String quotes[] = new String[] {
                    "Music is the wine that fills the cup of silence",
                    "When the words fail, Music speaks" ,
                    "You are what you listen to...",
                    "Music is safe kind of high",
                    "Music is strongest form of magic",
                    "Music is not in notes, But in the silence in between",
                    "One good thing about music, When it hits you, You feel no pain",
                    "Music gives soul to the universe,wings to the mind,flight to the imagination and life to everything",
                    "Music heals everything",
                    "Music can change the world because it can change the people",
                    "Music is the movement of sound to reach the soul for the education of the virtue"

            };

            int choice;
            Random rand = new Random();
            // nextInt(11) returns 0 to 10, exactly the indices of the eleven quotes above; adding
            // a quote needs this bound raised to match.
            choice = rand.nextInt(11);
            quotesText.setText(quotes[choice]);

            if(AppState.hasStoragePermission(this)) {
                // The Handler is created on the main thread here, so the runnable runs on the UI
                // thread.
                new Handler().postDelayed(new SlideOutRunnable(this), 2500);
            }

        }
    }

    /**
     * Rebuilds the playing-queue rows and the empty-state text. The source is chosen by the static
     * currentPath, not by the argument: "folder" lists AppState.folderPaths, anything else lists
     * AppState.playQueue. It must run after onCreate has created songAdapter and bound
     * noSongsText.
     */
    static void refreshSongList(String type) {

        songAdapter.clearSongs();
        songAdapter.setListType(currentPath);
        int size = 0;

        try {

            if(currentPath.equals("folder")) {
                 size = AppState.folderPaths.size();

                if(size != 0) {

                    noSongsText.setVisibility(View.GONE);
                } else {
                    noSongsText.setVisibility(View.VISIBLE);
                }

                for(String name: AppState.folderPaths) {
                    // Only the last path segment becomes the title: "/storage/music/Rock" gives
                    // "Rock"; a path with no slash gives index -1 + 1 = 0 and keeps the whole
                    // string; a trailing slash gives an empty title.
                    int lastSlash = name.lastIndexOf("/");
                    String nameString = name.substring(lastSlash + 1, name.length());
                    SongRow row = new SongRow();
                    row.setTitle(nameString);
                    songItems.add(row);
                }

            } else {
                 size = AppState.playQueue.size();

                if(size != 0) {
                    noSongsText.setVisibility(View.GONE);
                } else {
                    noSongsText.setVisibility(View.VISIBLE);
                }

                for (Song song : AppState.playQueue) {
                    SongRow row = new SongRow();
                    // Each queue row shows Song.toString(); the empty-string prefix makes the
                    // argument a String.
                    row.setTitle("" + song.toString());
                    songItems.add(row);
                }
            }

        } catch (NullPointerException npe) {
            noSongsText.setVisibility(View.VISIBLE);
        }

        // Runs on both paths so the adapter always redraws whatever was collected.
        songAdapter.notifyDataSetChanged();

    }
    /**
     * Colours the drawer and the playing-queue label from the "DARK"/"dark" preference, which
     * defaults to true, so dark is the default.
     */
    private void applyDarkTheme() {

        SharedPreferences prefs = getSharedPreferences("DARK", MODE_PRIVATE);
        boolean changeTheme = prefs.getBoolean("dark", true);

        if(changeTheme) {

            navigationView.setBackgroundColor(getResources().getColor(R.color.black));
            playingQueueText.setTextColor(getResources().getColor(R.color.white));

        } else {
            navigationView.setBackgroundColor(getResources().getColor(R.color.white));
            playingQueueText.setTextColor(getResources().getColor(R.color.black));

        }
    }

    /**
     * Restores playback state before any views are built. It then wires the drawer, the queue
     * list, billing, theme backgrounds, tabs (only with storage permission), the edge-service
     * switch and the mini player. The order matters: the status must be known before the saved
     * JSON is assigned, and the player views must be bound before updateNowPlaying runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Hoko.x(this);
        // Replaces the default window transition with a slide from the bottom when this activity
        // opens.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
        setContentView(R.layout.activity_main);
        // Read first because the status decides which AppState list the saved JSON below is
        // assigned to.
        playStatus = getSharedPreferences("noti", MODE_PRIVATE).getInt("status", 0);

        // A JSON parse failure is printed and startup continues with whatever lists AppState
        // already holds.
        try {
            Gson gson = new Gson();
            Type stringType = new PlaylistNameListToken(this).getType();
            Type listType = new SongListToken(this).getType();
            SharedPreferences queuePrefs = getSharedPreferences("playing_queue", MODE_PRIVATE);

            if(playStatus == 11) {
                String tempQueue = queuePrefs.getString("queue", "");
                ArrayList<Song> songList = gson.fromJson(tempQueue, listType);
                AppState.playQueue = songList;
                // The shuffled queue and the play queue become the same list object, so a change
                // to one is seen through the other.
                AppState.shuffledQueue = AppState.playQueue;
                currentPath = "";
            }
            else if(playStatus == 6) {

                String tempFolders = queuePrefs.getString("folders", "");

                // An empty string means no folder list was saved, and the existing lists are kept.
                if(!tempFolders.equals("")) {
                    List<String> folderList = gson.fromJson(tempFolders, stringType);
                    AppState.folderPaths = folderList;
                    // folderNames aliases folderPaths, which updateNowPlaying indexes for status
                    // 6.
                    AppState.folderNames = AppState.folderPaths;
                    currentPath = "";
                }

            } else {
                String tempQueue = queuePrefs.getString("queue", "");

                if(!tempQueue.equals("")) {
                    ArrayList<Song> songList = gson.fromJson(tempQueue, listType);
                    AppState.playQueue = songList;

                    // The restored queue goes to the list that matches the status; any code not
                    // listed here (2, 3, 8 and others) falls through to artistSongs.
                    if(playStatus == 0) {
                        AppState.allSongs = AppState.playQueue;
                        currentPath = "";
                    } else if(playStatus == 1) {
                        AppState.albumSongs = AppState.playQueue;
                        currentPath = "";
                    } else if(playStatus == 4) {
                        AppState.genreSongs = AppState.playQueue;
                        currentPath = "";
                    } else if(playStatus == 5) {
                        AppState.playlistItems = AppState.playQueue;
                        currentPath = "";
                    } else if(playStatus == 7) {
                        AppState.sortedSongs = AppState.playQueue;
                        currentPath = "";
                    } else {
                        AppState.artistSongs = AppState.playQueue;
                        currentPath = "";
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        splashRelLayout = (RelativeLayout) findViewById(R.id.splashRel);
        quotesText = (TextView) findViewById(R.id.quotes);

        upgradeButton = (Button) findViewById(R.id.upgradePremium);

        quickShareLayout = (RelativeLayout) findViewById(R.id.quickShare);
        equalizerLayout = (RelativeLayout) findViewById(R.id.equalizer);
        musicCutterLayout = (RelativeLayout) findViewById(R.id.musicCutter);
        settingsLayout = (RelativeLayout) findViewById(R.id.settings);
        timerLayout = (RelativeLayout) findViewById(R.id.timer);
        followLayout = (RelativeLayout) findViewById(R.id.follow);
        feedbackLayout = (RelativeLayout) findViewById(R.id.feedback);
        shareLayout = (RelativeLayout) findViewById(R.id.share);
        themesLayout = (RelativeLayout) findViewById(R.id.themes);

        // The splash overlay is visible by default and hidden only when "splash"/"splash" is
        // false.
        SharedPreferences p = getSharedPreferences("splash", MODE_PRIVATE);
        boolean splash = p.getBoolean("splash", true);

        if (splash) {
            splashRelLayout.setVisibility(View.VISIBLE);

            if (!splashShown) {
                splashShown = true;
                showSplashQuote();
            }
        }

        else
            splashRelLayout.setVisibility(View.GONE);

        upgradeButton.setOnClickListener(new PurchaseMenuClickListener(this));
        timerLayout.setOnClickListener(new ContextMenuClickListener(this));
        equalizerLayout.setOnClickListener(new EqualizerClickListener(this));
        settingsLayout.setOnClickListener(new SettingsClickListener(this));
        themesLayout.setOnClickListener(new ThemesClickListener(this));
        musicCutterLayout.setOnClickListener(new SongCutterClickListener(this));
        quickShareLayout.setOnClickListener(new QuickShareClickListener(this));
        followLayout.setOnClickListener(new InfoDialogClickListener(this));
        shareLayout.setOnClickListener(new ShareAppClickListener(this));
        feedbackLayout.setOnClickListener(new EmailFeedbackClickListener(this));

        playingQueueText = (TextView) findViewById(R.id.playingQueueText);
        noSongsText = (TextView) findViewById(R.id.noSongsInQ);
        recyclerView = (RecyclerView) findViewById(R.id.commonRecy);

        toolbar = (Toolbar) findViewById(R.id.toolbarsea);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.showLyrics);
        // The adapter shares songItems, so the rows refreshSongList appends become visible on
        // notifyDataSetChanged.
        songAdapter = new SongListAdapter(this, songItems, true, currentPath);

        // One MusicPlayerView acts as item decoration, touch listener and scroll listener for drag
        // reordering; rows are dragged by the view with id reorder, and moves are reported to
        // SongActionListener.
        MusicPlayerView playerView = new MusicPlayerView();

        setSupportActionBar(toolbar);

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerLayout.setBackgroundColor(getResources().getColor(R.color.black));

        LinearLayoutManager llmanager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llmanager);
        recyclerView.setAdapter(songAdapter);

        playerView.setViewHandleId(R.id.reorder);
        playerView.setOnItemMovedListener(new SongActionListener(this));
        recyclerView.addItemDecoration(playerView);
        recyclerView.addOnItemTouchListener(playerView);
        recyclerView.addOnScrollListener(playerView.getScrollListener());

        // Fills the queue drawer from the lists restored above.
        refreshSongList(currentPath);

        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        applyDarkTheme();

        // Universal Image Loader must be initialised before any image is loaded through
        // ImageLoader.getInstance(), so this runs before the tab fragments are created further
        // down.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        String vase = getResources().getString(R.string.vase);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        // Published here so getInstance works for code triggered by the billing callbacks and tabs
        // set up below.
        instance = this;
        rootLayout = (RelativeLayout) findViewById(R.id.heli);
        billingHelper = new BillingHelper(this, vase);
        billingHelper.enableDebugLogging(true);

        SharedPreferences adPreferences = getSharedPreferences("isadfree", 0);
        BillingSetupListener listener = new BillingSetupListener(this);
        billingHelper.setBillingListener(listener);

        // The purchase listener receives the "isadfree" preferences, and setup success hands over
        // to it, chaining the two callbacks.
        BillingPreferencesListener purchaseListener = new BillingPreferencesListener(this, adPreferences);
        BillingSetupSuccessListener setupListener = new BillingSetupSuccessListener(this, purchaseListener);
        billingHelper.startSetup(setupListener);

        SharedPreferences shuffleChecker = getSharedPreferences("shuffle", MODE_PRIVATE);
        boolean isShuffled = shuffleChecker.getBoolean("shuffle", false);


        // Turns the boolean helper into a PackageManager constant; only a granted state loads
        // songs, any other state shows the permission dialog.
        int permissionCheck = AppState.hasStoragePermission(this) == true ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;

        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {

            // With shuffle on, the status becomes 11 and the shuffled queue is built only when
            // empty. The stored seed (default 0) makes Collections.shuffle give the same order
            // every time, so a saved "sno" position still points at the same song.
            if(isShuffled) {
                playStatus = 11;
                Log.d("I VALUE", "" + playStatus);

                if(AppState.shuffledQueue.size() <= 0) {
                    ArrayList<Song> shuffledList = MusicQuery.getSongsExcludingHidden(this);
                    long seed = shuffleChecker.getLong("seed", 0);
                    Collections.shuffle(shuffledList, new Random(seed));
                    AppState.shuffledQueue = shuffledList;
                }

            } else {
                // All songs are queried only when the list is empty; a null list throws, which is
                // caught and reported with a toast.
                try {
                    if (AppState.allSongs.size() <= 0)
                        AppState.allSongs = MusicQuery.getSongsExcludingHidden(this);
                } catch (NullPointerException npe) {
                    Toast.makeText(this, "Can't load songs at the moment, Please try again layer", Toast.LENGTH_LONG).show();
                }
            }

        }
        else {

            // Without storage permission a dialog offers to grant it or exit, and the tabs below
            // are skipped.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                    R.style.MyMaterialTheme1_Base));
            AlertDialog alertDialog = dialogBuilder.setTitle(getString(R.string.permision_required))
                    .setMessage(getString(R.string.read_write))
                    .setNegativeButton(getString(R.string.deny),
                            new ExitDialogListener(this))
                    .setPositiveButton(getString(R.string.grant_permiison),
                            new GrantPermissionListener(this)).create();
            alertDialog.setOnShowListener(new DialogButtonColorListener(this, alertDialog));
            alertDialog.show();
        }
        // Only broadcasts with this action reach updateReceiver once onStart registers it.
        updateFilter = new IntentFilter();
        updateFilter.addAction("com.fourhorsemen.broadcast.UPDATE");

        SharedPreferences prefs = getSharedPreferences("themes", MODE_PRIVATE);
        // The theme id falls back to main_theme_sky when none has been chosen.
        int background = prefs.getInt("theme", R.drawable.main_theme_sky);

        mainBackgroundLayout = (RelativeLayout) findViewById(R.id.relative);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            toolbar.setBackground(getResources().getDrawable(background));
            mainBackgroundLayout.setBackground(getResources().getDrawable(background));
        }
        
        // If the theme drawable is not an animation list the casts fail and are ignored, leaving
        // the previous animation references in place.
        try {
            toolbarAnimation = (AnimationDrawable) toolbar.getBackground();
            toolbarAnimation.setEnterFadeDuration(500);
            toolbarAnimation.setExitFadeDuration(5000);

            backgroundAnimation = (AnimationDrawable) mainBackgroundLayout.getBackground();
            backgroundAnimation.setEnterFadeDuration(500);
            backgroundAnimation.setExitFadeDuration(5000);
        } catch (ClassCastException cce) {}

        notiPrefs = getSharedPreferences("noti", MODE_PRIVATE);
        appContext = this;
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpagertab);
        heliLayout = (RelativeLayout) findViewById(R.id.heli);


        // The tab fragments exist only when permission is held; otherwise the fragment fields stay
        // null, which onActivityResult tolerates through its catch.
        if(AppState.hasStoragePermission(this)) {
            setupViewPager(viewPager);

            ZoomPageTransformer transformer = new ZoomPageTransformer(this);
            viewPager.setPageTransformer(false, transformer);
            tabLayout.setViewPager(viewPager);

            TabSetupTask tabSetupTask = new TabSetupTask(this);
            tabSetupTask.execute();

        }
        
        shuffleButton = (ImageButton) findViewById(R.id.shuffle_fab);

        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));

        SharedPreferences prefs1 = getSharedPreferences("DARK", MODE_PRIVATE);
        boolean changeTheme = prefs1.getBoolean("dark", true);

        // The tab strip and root layout take the same dark flag as applyDarkTheme; only the light
        // branch also restyles the shuffle button.
        if (changeTheme) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.black_gg));
            rootLayout.setBackgroundColor(getResources().getColor(R.color.black));
            tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.white));
            tabLayout.setDefaultTabTextColor(getResources().getColor(R.color.white_gg));
        } else {

            tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
            tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.black));
            tabLayout.setDefaultTabTextColor(getResources().getColor(R.color.black_gg));
            shuffleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_blue_gradient));
            rootLayout.setBackgroundColor(getResources().getColor(R.color.white));

        }


        staticContext = this;
        splashLayout = (RelativeLayout) findViewById(R.id.Splash);
        edgePlayerText = (TextView) findViewById(R.id.edgeplayer);
        logoView = (ImageView) findViewById(R.id.logo);
        serviceSwitch = (Switch) findViewById(R.id.serviceSwitch);

        // The switch is set to match the running service before its listener is attached, so this
        // initial setChecked neither starts nor stops the service.
        if (MusicQuery.isServiceRunningByClass(EdgeServiceImpl.class, this)) {
            serviceSwitch.setChecked(true);
        } else {
            serviceSwitch.setChecked(false);
        }

        if (serviceSwitch != null) {
            serviceSwitch.setOnCheckedChangeListener(this);
        }
        Animation slide = AnimationUtils.loadAnimation(this, R.anim.slide_in);
        edgePlayerText.startAnimation(slide);
        Animation slide2 = AnimationUtils.loadAnimation(this, R.anim.slide_in2);
        logoView.startAnimation(slide2);

        minimizedLayout = (RelativeLayout) findViewById(R.id.minimin);
        backgroundLayout = (LinearLayout) findViewById(R.id.background);
        searchLayout = (LinearLayout) findViewById(R.id.searchh);
       
        
        getSupportFragmentManager();
        
        albumArtView = (ImageView) findViewById(R.id.imageround);
        songNameText = (TextView) findViewById(R.id.nameofmusic);

        // Runs after albumArtView and songNameText are bound but before the control buttons; its
        // own updatePlayPauseButtons call may meet null buttons and swallow the exception, which
        // is why the buttons are updated again once bound.
        updateNowPlaying(playStatus);

        nextButton = (ImageButton) findViewById(R.id.btnnext);
        previousButton = (ImageButton) findViewById(R.id.btnPrevious);
        pauseButton = (ImageButton) findViewById(R.id.btnpause);
        playButton = (ImageButton) findViewById(R.id.btnplay);
        // TextView marquee scrolling only runs while the view is selected, so this lets a marquee
        // ellipsize set in the layout move the long title.
        songNameText.setSelected(true);
        updatePlayPauseButtons();

        shuffleButton.setOnClickListener(new ShuffleClickListener3(this));
        pauseButton.setOnClickListener(new EdgeServiceClickListener(this));
        RippleView rippleView = (RippleView) findViewById(R.id.clickmadu);
        rippleView.setOnClickListener(new NowPlayingClickListener(this));
        playButton.setOnClickListener(new PlaybackToggleClickListener(this));
        previousButton.setOnClickListener(new NotiStatusClickListener(this));
        nextButton.setOnClickListener(new RepeatClickListener3(this));


        staticContext = this;

    }

    public void onUnusedToggle(boolean unused) {

    }

    /**
     * Builds the seven tabs in display order: songs, albums, artists, playlists, folders, genres,
     * online. The first six fragments are kept in fields so onActivityResult can reload them. A
     * null pager makes setAdapter throw, and that exception is printed.
     */
    void setupViewPager(ViewPager viewPager) {
        TabFragmentAdapter adapter = new TabFragmentAdapter(this, getSupportFragmentManager());
        allSongsFragment = new SongsFragment();
        albumFragment = new AlbumFragment();
        playlistFragment = new PlaylistFragment();
        artistFragment = new ArtistFragment();
        folderFragment = new FolderListFragment();
        genreFragment = new GenreFragment();
        adapter.addFragment(allSongsFragment, getString(R.string.all_s));
        adapter.addFragment(albumFragment, getString(R.string.alb));
        adapter.addFragment(artistFragment, getString(R.string.art));
        adapter.addFragment(playlistFragment, getString(R.string.playl));
        String folder = getString(R.string.Folder);
        adapter.addFragment(folderFragment, folder.toUpperCase());
        adapter.addFragment(genreFragment, getString(R.string.gen));
        // The online search tab: its search box reports focus to onUnusedToggle.
        adapter.addFragment(new com.garberen.s9edge.mp3music.musicplayer.Fragments.OnlineFragment(), getString(R.string.online_tab));

        try {
            viewPager.setAdapter(adapter);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered before super.onStart and paired with unregistration in onStop, so every register
     * call is matched.
     */
    @Override
    public void onStart() {

        registerReceiver(updateReceiver, updateFilter);
        super.onStart();
    }

    @Override
    public void onStop() {

        unregisterReceiver(updateReceiver);
        super.onStop();
    }

    final void reserved() {
    }

    /**
     * Starts or stops EdgeServiceImpl from the switch. On API 23 and above the overlay permission
     * is required: without it, the system overlay settings screen opens with request 101 and
     * onActivityResult re-checks the switch once permission is granted. When turning on, the theme
     * dialog is shown while the "show" preference is true (default); otherwise the service starts
     * directly.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (Settings.canDrawOverlays(this)) {
                
                if (isChecked) {

                    SharedPreferences isFav = getSharedPreferences("backk", 0);
                    boolean op = isFav.getBoolean("", true);

                    if(!AppState.isRepeat && op) {
                        
                    }
                    
                    SharedPreferences themePref = getSharedPreferences(AppState.themeKey, MODE_PRIVATE);
                    boolean showThemeDialog = themePref.getBoolean("show", true);

                    if(showThemeDialog) {
                        new ThemeSelectorDialog(this, true).show();
                    } else {
                        Intent intent = new Intent(this, EdgeServiceImpl.class);
                        startService(intent);
                    }


                } else {
                    Intent intent = new Intent(this, EdgeServiceImpl.class);
                    stopService(intent);
                }

            } else {

                Intent edgeIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(edgeIntent, 101);

                serviceSwitch.setChecked(false);
            }

        } else { //Not an android M Device
            if (isChecked) {
                SharedPreferences themePref = getSharedPreferences(AppState.themeKey, MODE_PRIVATE);
                boolean showThemeDialog = themePref.getBoolean("show", true);

                if(showThemeDialog) {
                    new ThemeSelectorDialog(this, true).show();
                } else {
                    Intent intent = new Intent(this, EdgeServiceImpl.class);
                    startService(intent);
                }

            } else {
                Intent intent = new Intent(this, EdgeServiceImpl.class);
                stopService(intent);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    /**
     * Handles the toolbar menu. The settings entry uses request 99 so the tabs reload on return,
     * the queue entry refreshes and opens the right-hand drawer, and unknown ids go to the
     * superclass, which decides the return value.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == R.id.action_equalizer) {

            Intent i = new Intent(this,EqualizerActivity.class);
            startActivity(i);

        }
        else if(id == R.id.playingQueueSongs) {

            refreshSongList(currentPath);
            drawerLayout.openDrawer(Gravity.RIGHT);

        }
        else if (id ==  R.id.action_settings)
        {
            startActivityForResult(new Intent(this, SettingsActivity.class), 99);
        }
        else if(id == R.id.searchMusic) {

            startActivity(new Intent(this, NewHudukoAct.class));
        }
        else if(id == R.id.videoToAudio) {
            startActivity(new Intent(this, MpAct.class));
        }
        else if(id == R.id.publicPost) {
            startActivity(new Intent(this, com.garberen.s9edge.mp3music.musicplayer.Fragments.PostAct.class));
        }
        else if(id == R.id.about) {
            startActivity(new Intent(this, AboutAct.class));
        }
        else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }


    /**
     * Resolves the current song from the list for the given play type and shows its title and
     * album art. The position comes from "noti"/"sno"; each type fills its list from MusicQuery
     * only when empty, using keys stored in "noti". For example, type 1 with sno 3 and an empty
     * album list loads the album named by "name" and "artname" and shows its fourth song. Every
     * exception, including an index out of range, is swallowed and the old display stays.
     */
    public static void updateNowPlaying(int playType) {

        // Folder playback clears currentPath first, so refreshSongList below lists the play queue
        // rather than folder paths.
        if(playType == 6)
            currentPath = "";

        refreshSongList("");

        try {

            SharedPreferences prefs = appContext.getSharedPreferences("noti", MODE_PRIVATE);
            AppState.songPosition = prefs.getInt("sno", 0);

            if (playType == 0) {

                if(AppState.allSongs.size() == 0)
                    AppState.allSongs = MusicQuery.getSongsExcludingHidden(appContext);

                currentSong = AppState.allSongs.get(AppState.songPosition);
                // The title line is built as "name artist-album", and the same pattern repeats in
                // each branch.
                songNameText.setText(currentSong.getName() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum());

            } else if (playType == 1) {

                Log.d("AlbumNameStored" + prefs.getString("artname", ""), prefs.getString("name", ""));
                if(AppState.albumSongs.size() == 0)
                    AppState.albumSongs = MusicQuery.getSongsByAlbum(appContext, prefs.getString("name", ""), prefs.getString("artname", ""));

                currentSong = AppState.albumSongs.get(AppState.songPosition);
                songNameText.setText(currentSong.getName() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum());
                Log.d("AlbumNameStored2" + prefs.getString("artname", ""), currentSong.getName() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum());
            }

            else if (playType == 2) {

                if(AppState.artistSongs.size() == 0)
                    AppState.artistSongs = MusicQuery.getSongsByArtist(appContext, prefs.getString("artname", ""));

                currentSong = AppState.artistSongs.get(AppState.songPosition);
                songNameText.setText(currentSong.getName() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum());

            } else if (playType == 4) {

                if(AppState.genreSongs.size() == 0)
                    AppState.genreSongs = MusicQuery.getGenreSongs(appContext, prefs.getLong("genid", 0));

                currentSong = AppState.genreSongs.get(AppState.songPosition);
                songNameText.setText(currentSong.getName() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum());

            } else if (playType == 5) {

              if(AppState.playlistItems.size() == 0)
                  AppState.playlistItems = MusicQuery.getPlaylistSongs(appContext, prefs.getLong("playid", 0));

                currentSong = AppState.playlistItems.get(AppState.songPosition);
                songNameText.setText(currentSong.getName() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum());

            } else if (playType == 6) {

                // Folder playback keeps its own list of paths as JSON in the "folder" preferences,
                // separate from the "folders" key in "playing_queue".
                if(AppState.folderNames.size() == 0) {
                    Type type = new StringListToken().getType();
                    SharedPreferences folderPrefs = appContext.getSharedPreferences("folder", MODE_PRIVATE);
                    String json = folderPrefs.getString("folder", "");
                    Gson gson = new Gson();
                    List<String> songsList = gson.fromJson(json, type);
                    AppState.folderNames = songsList;
                }

                // Folder entries are file paths, so the song is looked up one path at a time
                // instead of indexing a Song list.
                currentSong = MusicQuery.getSongByPath(AppState.folderNames.get(AppState.songPosition), appContext);
                songNameText.setText(currentSong.getName() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum());

            } else if (playType == 7) {

                // The favourites database is queried only when the list is null, not when it is
                // empty.
                if(AppState.sortedSongs == null) {
                    FavoriteSongDatabase favoritesDb = new FavoriteSongDatabase(appContext);
                    AppState.sortedSongs = favoritesDb.getAll();
                    currentSong = AppState.sortedSongs.get(AppState.songPosition);
                }

                currentSong = AppState.sortedSongs.get(AppState.songPosition);
                songNameText.setText(currentSong.getName() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum());

            } else if(playType == 8) {

                // Type 8 plays a single file path stored under "path_intent"; the song position is
                // not used.
                AppState.searchText = prefs.getString("path_intent", "");
                currentSong = MusicQuery.getSongByPath( AppState.searchText, staticContext);
                songNameText.setText(currentSong.getName() + " " +  currentSong.getArtist() + "-" + currentSong.getAlbum());

            } else if(playType == 11) {

                // The rebuild uses the same stored seed as onCreate, so the shuffled order and
                // therefore the meaning of "sno" stay consistent between the two.
                if(AppState.shuffledQueue.size() == 0)
                {
                    SharedPreferences shufflePrefs = appContext.getSharedPreferences("shuffle", MODE_PRIVATE);
                    long seed = shufflePrefs.getLong("seed", 0);
                    ArrayList<Song> shuffledSongs = MusicQuery.getSongsExcludingHidden(appContext);
                    Collections.shuffle(shuffledSongs, new Random(seed));
                    AppState.shuffledQueue = shuffledSongs;
                }

                currentSong = AppState.shuffledQueue.get(AppState.songPosition);
                songNameText.setText(currentSong.getName() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum());
            }


            // A null result falls back to the bundled default background image.
            albumArt = MusicQuery.loadAlbumArt(staticContext, Long.valueOf(currentSong.getAlbumId()));

            updatePlayPauseButtons();



            if (albumArt != null) {
                albumArtView.setImageBitmap(albumArt);
            } else {
                albumArtView.setImageBitmap(BitmapFactory.decodeResource(staticContext.getResources(), R.drawable.default_background));
            }


            if (albumArt != null) {
                albumArtView.setImageBitmap(albumArt);
            } else {
                albumArtView.setImageBitmap(BitmapFactory.decodeResource(staticContext.getResources(), R.drawable.default_background));
            }
        } catch (Exception e) {

        }

    }

    /**
     * Shows the play button and hides pause when AppState.isShuffled is true, and the reverse
     * otherwise. The NullPointerException catch lets it run before the buttons are bound.
     */
    public static void updatePlayPauseButtons() {
        try {
            if (AppState.isShuffled) {
                pauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
            } else {
                pauseButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
            }
        } catch (NullPointerException npe) {}
    }

    /**
     * Switches to the all-songs source (status 0) and shows the song at the current position with
     * its album art or the default image; failures are printed and leave the display unchanged.
     */
    public void showFirstSong() {

        try {
            refreshSongList(currentPath);
            playStatus = 0;
            Song song = AppState.allSongs.get(AppState.songPosition);
            songNameText.setText(song.getName() + " " + song.getArtist() + "-" + song.getAlbum());
            albumArt = MusicQuery.loadAlbumArt(staticContext, Long.valueOf(song.getAlbumId()));
            if (albumArt != null)
                albumArtView.setImageBitmap(albumArt);
            else
                albumArtView.setImageBitmap(BitmapFactory.decodeResource(staticContext.getResources(), R.drawable.default_background));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the status instead of trusting the field, so values written to "noti" while the
     * activity was paused are picked up; as in onCreate, shuffle overrides it to 11. Then it
     * refreshes the player bar and restarts the animations onPause stopped.
     */
    @Override
    protected void onResume() {

        isActive = true;
        SharedPreferences notiPrefs = getSharedPreferences("noti", MODE_PRIVATE);
        playStatus = notiPrefs.getInt("status", 0);
        SharedPreferences shufflePrefs = getSharedPreferences("shuffle", MODE_PRIVATE);
        boolean isShuffled = shufflePrefs.getBoolean("shuffle", false);

        if(isShuffled)
            playStatus = 11;
        super.onResume();
        updateNowPlaying(playStatus);
        updatePlayPauseButtons();

        if(toolbarAnimation != null && !toolbarAnimation.isRunning())
        {
            toolbarAnimation.start();
        }

        if(backgroundAnimation != null && !backgroundAnimation.isRunning())
        {
            backgroundAnimation.start();
        }

    }

    /**
     * Same visibility rule as updatePlayPauseButtons but without its null guard, so it needs the
     * buttons already bound.
     */
    public void refreshPlayPauseButtons() {

        if (AppState.isShuffled) {
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
        } else {
            pauseButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
        }

    }

    public Bitmap[] getAlbumBitmaps() {
        return bitmaps;
    }


    /**
     * Counts every back press in "backk"/"times". When "stta"/"status" is true it works as
     * press-twice-to-exit: the first press sets exitPending and shows a snackbar, and a press
     * while the flag is still set finishes the activity. A ResetFlagRunnable is posted 2000 ms
     * later. When the preference is false, a RatingDialog opens on each press and the activity
     * does not close.
     */
    @Override
    public void onBackPressed() {

        SharedPreferences prefs = getSharedPreferences("backk", MODE_PRIVATE);
        backPressCount = prefs.getInt("times", 0);

        SharedPreferences.Editor editor = getSharedPreferences("backk", MODE_PRIVATE).edit();

        backPressCount++;
        editor.putInt("times", backPressCount);
        editor.commit();

        SharedPreferences preferences = getSharedPreferences("stta", MODE_PRIVATE);
        boolean val = preferences.getBoolean("status", false);

        if(val) {
            if(exitPending) {
                finish();
            }

            exitPending = true;
            Snackbar.make(coordinatorLayout, R.string.press_back_again_to_exit, Snackbar.LENGTH_LONG).show();
            new Handler().postDelayed(new ResetFlagRunnable(this), 2000);
        }
        else {
            new RatingDialog(this, this).show();
        }

    }

    public void onEventCallback(BillingResult purchaseResult, Inventory lastUser) {

    }
}
