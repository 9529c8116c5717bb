/*
 * Runs the player screen. It registers a callback on the player view, schedules playback five
 * seconds later on the main thread, and sends one GET request for search suggestions through a
 * Volley queue, which only logs the reply. The queue is created in onCreate and stopped in
 * onDestroy.
 */
package com.garberen.s9edge.mp3music.musicplayer.YT;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garberen.s9edge.mp3music.musicplayer.R;

public class YTMainActivity extends AppCompatActivity {

    private static String apiKey = "YOUR_API_KEY";
    private static String channelId = "YOUR_CHANNEL_ID";
    /**
     * This string is built once, when the class loads, from apiKey and channelId, so reassigning
     * either of them later does not change it.
     */
    private static String searchUrl =
            "https://www.googleapis.com/youtube/v3/search?key=" + apiKey + "&channelId=" + channelId
                    + "&part=snippet,id&order=date&maxResults=20";

    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.garberen.s9edge.mp3music.musicplayer.R.layout.activity_ytmain);

        final YTPlayerView webView = (YTPlayerView) findViewById(com.garberen.s9edge.mp3music
                .musicplayer.R.id.webView);
        webView.setPlayerCallback(new YTMainListener(this));

        // Handler() takes the current thread's looper, which in onCreate is the main one, so
        // DelayedPlayRunnable runs on the UI thread 5000 ms later.
        new Handler().postDelayed(new DelayedPlayRunnable(this, webView), 5000L);
        requestQueue = Volley.newRequestQueue
                (this);

        // The query text is fixed in the URL. The reply goes to ResponseListener and any failure
        // goes to ErrorListener.
        String url = "http://suggestqueries.google.com/complete/search?client=youtube&ds=yt&client=firefox&q=hav";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new ResponseListener(this), new ErrorListener
                (this));
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onDestroy that comes before onCreate has created the queue.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

}
