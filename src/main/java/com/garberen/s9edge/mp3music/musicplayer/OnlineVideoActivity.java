/*
 * Shows online video search results in a list. onCreate takes the term from the launching intent,
 * shows it as the toolbar title, and queues one Volley GET to AppState.searchUrl with the encoded
 * term. VideoSearchResponseListener and VideoSearchErrorListener receive the reply; the progress
 * bar is made visible before the request is sent. The activity finishes as soon as it is paused,
 * and onDestroy stops the request queue.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.RequestHelper;
import com.garberen.s9edge.mp3music.musicplayer.Online.adapter.ResultAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists online video results for the term passed in the "search" extra.
 */
public class OnlineVideoActivity extends AppCompatActivity {
    private RecyclerView resultsList;
    private Toolbar toolbar;
    private String searchTerm = "";
    private RequestQueue requestQueue;
    ResultAdapter videoAdapter;
    ProgressBar progressBar;
    /**
     * Backing list for videoAdapter; the adapter is built over this same list object.
     */
    List<RequestHelper> videos = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_video);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        progressBar = (ProgressBar)findViewById(R.id.onlineProgress);
        resultsList = (RecyclerView)findViewById(R.id.onlinerec);
        try {
            // With no extras getExtras returns null and the next call throws; the catch keeps
            // searchTerm as the empty string.
            Bundle bundle = getIntent().getExtras();
            searchTerm = bundle.getString("search");
        } catch (Exception ignored) {
        }
        requestQueue= Volley.newRequestQueue(this);
        videoAdapter = new ResultAdapter(this,videos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        toolbar.setTitle(searchTerm);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        // The up arrow is handled by CloseActivityListener.
        toolbar.setNavigationOnClickListener(new CloseActivityListener(this));
        StringRequest searchRequest = null;
        progressBar.setVisibility(View.VISIBLE);
        resultsList.setAdapter(videoAdapter);
        resultsList.setLayoutManager(layoutManager);
        // The term is encoded so it stays a single query parameter.
        searchRequest = new StringRequest(
                StringRequest.Method.GET, AppState.searchUrl+Uri.encode(searchTerm), new VideoSearchResponseListener(this), new VideoSearchErrorListener(this));


        // Queuing starts the request; onCreate returns without waiting for the reply.
        requestQueue.add(searchRequest);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on every pause means leaving the screen, even briefly, ends the activity, and
        // onDestroy then stops the queue.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so no pending request starts after the
        // activity is destroyed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
