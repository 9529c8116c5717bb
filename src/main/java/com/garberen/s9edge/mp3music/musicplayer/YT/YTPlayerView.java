/*
 * Loads a fixed HTML page into the WebView when it is built. The page loads the iframe API, which
 * then calls onYouTubeIframeAPIReady to create a player that fills the page. play() posts a
 * runnable to the view's queue, and the runnable calls the page's playVideo(). That function does
 * nothing until the player object exists.
 */
package com.garberen.s9edge.mp3music.musicplayer.YT;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The test page's player: a WebView holding a YouTube iframe-API player page whose playVideo()
 * function PlayVideoRunnable calls; VideoChromeClient supplies the video poster.
 */
public class YTPlayerView extends WebView {

    private static final String PLAYER_PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>html,body{margin:0;height:100%;background:#000}#player{width:100%;height:100%}</style>"
            + "</head><body><div id=\"player\"></div>"
            + "<script src=\"https://www.youtube.com/iframe_api\"></script><script>"
            + "var player;"
            + "function onYouTubeIframeAPIReady(){player=new YT.Player('player',{width:'100%',height:'100%',"
            + "playerVars:{playsinline:1}});}"
            + "function playVideo(){if(player&&player.playVideo){player.playVideo();}}"
            + "</script></body></html>";

    private PlayerCallback playerCallback;

    public YTPlayerView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public YTPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // JavaScript is needed for the iframe API and for playVideo(). Dropping the gesture
        // requirement lets playVideo() start media without a tap on the page.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        setWebChromeClient(new VideoChromeClient(this));
        // The page string is loaded with that base URL as its origin rather than as a bare data
        // page.
        loadDataWithBaseURL("https://www.youtube.com", PLAYER_PAGE, "text/html", "utf-8", null);
    }

    public void setPlayerCallback(PlayerCallback callback) {
        playerCallback = callback;
    }

    /**
     * Plays on the UI thread, whichever thread asks.
     */
    public void play() {
        post(new PlayVideoRunnable(this));
    }
}
