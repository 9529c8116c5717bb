/*
 * Holds the app's shared state as public static fields: song lists for each browsing source, the
 * play queue and its positions, playback flags, message handlers and a search request prefix. It
 * also offers two static checks, one for storage permission and one for network connectivity.
 * Other classes read and reassign these fields directly. After one field is assigned another's
 * list, both names refer to the same list object.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppState {
    public static ArrayList<Song> allSongs = new ArrayList<Song>();
    public static ArrayList<Song> albumSongs = new ArrayList<Song>();
    public static ArrayList<Song> compilationSongs = new ArrayList<Song>();
    public static ArrayList<Song> folderSongs = new ArrayList<Song>();
    public static ArrayList<Song> playlistSongs = new ArrayList<Song>();
    public static List<Song> playlistItems = new ArrayList<Song>();
    public static List<Song> sortedSongs = new ArrayList<Song>();
    public static List<Song> shuffledQueue = new ArrayList<Song>();
    /**
     * AddConfirmListener appends to this list, QueueMoveListener reads it by row index, and
     * SaveQueueTask serializes it as JSON.
     */
    public static ArrayList<Song> playQueue = new ArrayList<Song>();
    public static List<String> folderPaths = new ArrayList<String>();
    public static ArrayList<Song> favoriteSongs = new ArrayList<Song>();
    public static ArrayList<Song> recentSongs = new ArrayList<Song>();
    public static ArrayList<Song> searchResults = new ArrayList<Song>();
    /**
     * ShuffleClickListener5 casts this list to ArrayList, so any replacement assigned here must
     * also be an ArrayList or that shuffle fails.
     */
    public static List<Song> selectedSongs = new ArrayList<Song>();
    public static List<String> searchKeys = new ArrayList<String>();
    public static ArrayList<Song> downloadedSongs = new ArrayList<Song>();
    public static List<String> albumNames = new ArrayList<String>();
    public static List<String> playlistNames = new ArrayList<String>();
    public static List<String> folderNames = new ArrayList<String>();
    public static List<Object> extraItems = new ArrayList<Object>();
    public static String searchText = new String();
    /**
     * All three positions start at zero. ShuffleClickListener5 resets songPosition to 0 when it
     * starts a shuffled run.
     */
    public static int queuePosition = 0;
    public static int songPosition = 0;
    public static int seekPosition = 0;

    /**
     * No Handler is created here, so each handler stays null until some code assigns it.
     */
    public static Handler uiHandler;
    public static Handler mainHandler;
    public static Handler serviceHandler;
    public static ArrayList<Song> tempSongs = new ArrayList<Song>();
    public static ArrayList<Song> recentPlayed = new ArrayList<Song>();
    public static ArrayList<Song> artistSongs = new ArrayList<Song>();
    public static ArrayList<Song> genreSongs = new ArrayList<Song>();
    /**
     * Only isShuffled starts true. isPlaying, isPaused and isRepeat take Java's default of false.
     */
    public static boolean isPlaying, isPaused, isShuffled = true, isRepeat;
    public static boolean isLoading = false;
    /** Set from the billing inventory when the now-playing themes are bought (isPaused is playback's). */
    public static boolean nowThemesUnlocked;
    /**
     * This key is read only while searchUrl is built during class initialization, so searchUrl
     * keeps the key's value from that moment.
     */
    private static String apiKey = "YOUR_API_KEY";
    /**
     * The URL ends with "q=", so callers append the search text to ask for up to 50 video results
     * carrying the snippet and id parts.
     */
    public static String searchUrl = "https://www.googleapis.com/youtube/v3/search?key="
            + apiKey + "&part=snippet,id&type=video&maxResults=50&q=";
    public static String themeKey = "edge_theme";
    public static String rewardKey = "reward_ads";
    /**
     * Arrays.asList returns a fixed-size list, so set works but add or remove throw
     * UnsupportedOperationException.
     */
    public static List<Integer> themeLayouts = Arrays.asList(
            R.layout.edge_first_theme

    );
    public static Song currentSong;
    public static String currentTitle;
    public static String currentArtist;


    /**
     * The result is true only when the check returns PERMISSION_GRANTED.
     * checkCallingOrSelfPermission also counts the app's own process as the caller.
     */
    public static boolean hasStoragePermission(Context context) {
        int permission = context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns false both when getActiveNetworkInfo returns null, meaning there is no active
     * network, and when a network exists but is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
