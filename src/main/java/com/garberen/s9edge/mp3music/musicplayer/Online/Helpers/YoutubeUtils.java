/*
 * Holds app-wide static state and helpers for the online player. It keeps request URL prefixes
 * that callers finish by appending a query or ID, and the playback flags, history and queue lists
 * that the service and its listeners share. It also holds broadcast action and preference key
 * strings, a running-service check, and conversions from ISO durations to milliseconds and from
 * milliseconds to display text.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Helpers;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YoutubeUtils
{
    private static String apiKey = "YOUR_YOUTUBE_API_KEY";
    public static String suggestUrl = "http://suggestqueries.google.com/complete/search?client=youtube&ds=yt&client=firefox&q=";
    public static String searchVideoUrl = "https://www.googleapis.com/youtube/v3/search?key=" + apiKey + "&part=snippet,id&type=video&maxResults=50&q=";
    public static String searchPlaylistUrl = "https://www.googleapis.com/youtube/v3/search?key=" + apiKey + "&part=snippet,id&type=playlist&maxResults=50&q=";
    public static String playlistItemsUrl = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&key=" + apiKey + "&playlistId=";
    public static String videoDetailsUrl = "https://www.googleapis.com/youtube/v3/videos?t&part=contentDetails,snippet&key=" + apiKey + "&id=";
    public static boolean isPaused = true;
    public static boolean isShuffleOn = false;
    /**
     * Index into videoHistory of the current video; PreviousClickListener steps it back and wraps
     * it to the last entry.
     */
    public static int currentIndex = 0;

    public static String updateButtonAction = "Update_Button";
    public static String playPauseAction = "star_stop";
    public static String themeTransparentKey = "Transparent";
    public static String firstTimeKey = "FirstTime";
    public static String ratingsKey = "Ratings";
    public static boolean isAdEnabled = true;

    public static List<String> videoHistory = new ArrayList<>();
    public static List<String> queue = new ArrayList<>();

    /**
     * Scans every service the ActivityManager reports as running and compares fully qualified
     * class names, so the match is by class, not by instance.
     */
    public static boolean isServiceRunning(Class<?> serviceClass, Context context)
    {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static Map<String, String> playlistIds = new PlaylistMap();

    /**
     * Builds text with two-digit minutes and seconds and an unpadded hour prefix only when hours
     * exist; for example 3723000 ms gives sec 3, min 2 and hr 1 and returns "1:02:03", while 65000
     * ms returns "01:05".
     */
    public static String formatTime(long ms)
    {
        String time = "";
        long sec = (ms / 1000) % 60;
        long min = (ms / 60000) % 60;
        long hr = ms / 3600000;
        time += sec < 10 ? "0" + sec : sec + "";
        String mi = min < 10 ? "0" + min : min + "";
        time = mi + ":" + time;
        time = hr > 0 ? hr + ":" + time : time;
        return time;
    }

    // Converts an ISO 8601 duration such as "PT1H2M3S" to milliseconds
    public static long parseIsoDuration(String dur)
    {
        // Drops the first two characters (the "PT"), then takes H, M and S in that order, each
        // time parsing the digits before the letter and cutting the string past it; "PT1H2M3S"
        // adds 3600000, then 120000, then 3000 for 3723000 ms, and an absent unit is skipped.
        String si = dur.substring(2);

        Object[][] format = {{"H",3600},{"M",60},{"S",1}};
        long second = 0;
        int index;

        for(int i=0;i<format.length;i++)
        {
            index = si.indexOf((String)format[i][0]);
            if( index != -1)
            {
                String s = si.substring(0,index);
                int v = Integer.parseInt(s);
                second += (v*((int)format[i][1]))*1000;
                si = si.substring(s.length()+1);
            }
        }

        return second;
    }
}
