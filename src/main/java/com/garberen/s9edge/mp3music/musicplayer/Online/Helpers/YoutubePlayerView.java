package com.garberen.s9edge.mp3music.musicplayer.Online.Helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The floating player's video: a WebView holding a YouTube iframe-API player page. initialize()
 * (re)loads the page; when the page's player is ready PlayerBridge runs the ready runnable, and
 * the other methods call the player's JavaScript.
 */
public class YoutubePlayerView extends WebView {

    static final String BRIDGE_NAME = "AndroidPlayer";

    private static final String PLAYER_PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>html,body{margin:0;padding:0;height:100%;background:#000;overflow:hidden}"
            + "#player{width:100%;height:100%}</style></head><body><div id=\"player\"></div>"
            + "<script src=\"https://www.youtube.com/iframe_api\"></script><script>"
            + "var player;"
            + "function onYouTubeIframeAPIReady(){player=new YT.Player('player',{width:'100%',height:'100%',"
            + "playerVars:{controls:0,playsinline:1,rel:0,showinfo:0},events:{"
            + "onReady:function(){" + BRIDGE_NAME + ".onReady();},"
            + "onStateChange:function(e){" + BRIDGE_NAME + ".onStateChange(e.data);}}});}"
            + "</script></body></html>";

    Runnable onPlayerReadyRunnable;

    public YoutubePlayerView(Context context) {
        super(context);
    }

    public YoutubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads a fresh player page; the context receives the end-of-video broadcast.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initialize(Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        removeJavascriptInterface(BRIDGE_NAME);
        addJavascriptInterface(new PlayerBridge(this, context), BRIDGE_NAME);
        loadDataWithBaseURL("https://www.youtube.com", PLAYER_PAGE, "text/html", "utf-8", null);
    }

    public void setOnPlayerReadyRunnable(Runnable runnable) {
        onPlayerReadyRunnable = runnable;
    }

    /**
     * Makes the ready player audible before the first video starts.
     */
    public void prepare() {
        callPlayer("unMute()");
    }

    public void loadVideo(String videoId) {
        callPlayer("loadVideoById('" + videoId.replaceAll("[^A-Za-z0-9_-]", "") + "')");
    }

    public void play() {
        callPlayer("playVideo()");
    }

    public void pause() {
        callPlayer("pauseVideo()");
    }

    public void seekTo(int seconds, boolean allowSeekAhead) {
        callPlayer("seekTo(" + seconds + "," + allowSeekAhead + ")");
    }

    private void callPlayer(String call) {
        loadUrl("javascript:if(window.player){player." + call + ";}");
    }
}
