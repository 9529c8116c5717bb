/*
 * An activity for searching track, album and artist names on the device or, when searchMode is 3
 * or more, an online source. onCreate wires the views, starts LoadMediaListsTask, fills a
 * four-column grid with recent searches saved in SharedPreferences, and attaches a TextWatcher to
 * the search field. performSearch reads the shared searchMode field to pick which name array to
 * scan. It puts matches into searchResults, the list behind songAdapter, and their array positions
 * into matchIndices. In online mode it sends a Volley GET instead. Voice input returns through
 * onActivityResult and is written into the search field.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.garberen.s9edge.mp3music.musicplayer.Fragments.OnlineFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewHudukoAct extends AppCompatActivity {

    RelativeLayout noResultsLayout;
    SearchAdapter songAdapter;
    private SearchResultAdapter recentsAdapter;
    private RequestQueue requestQueue;
    private RelativeLayout artistLayout;
    private RelativeLayout albumLayout;
    private RelativeLayout allTracksLayout;
    private ImageView headerImage;
    private TextView artistText;
    private TextView albumText;
    private TextView allText;
    private TextView noDataText;
    private TextView noSearchText;
    private RecyclerView allSongsList;
    private RecyclerView searchResultList;
    private List<AlbumItem> recentItems = new ArrayList<>();
    private ImageButton voiceButton;
    List<SongRow> searchResults = new ArrayList<>();
    ProgressDialog progressDialog;
    /**
     * Positions, in the scanned name array, of each row added to searchResults, in the same order;
     * reallocated by every local search.
     */
    int[] matchIndices;
    /**
     * performSearch scans allTrackNames for searchMode 0, albumNames for 1 and artistNames for 2;
     * a null array makes the local search fall into its catch and show the cant_search toast.
     */
    String[] artistNames, albumNames, allTrackNames;
    EditText searchInput;
    String lastQuery = "";
    /**
     * Chooses the search source: 0 tracks, 1 albums, 2 artists, 3 or more the online request;
     * onCreate starts it at 0.
     */
    int searchMode = 0;
    View indicatorOne, indicatorTwo, indicatorThree;
    /**
     * Recent queries as read from the "recents" preference; loadRecents replaces the whole list
     * rather than adding to it.
     */
    ArrayList<String> recentSearches = new ArrayList<>();
    Type listType = new StringListTypeToken3(this).getType();
    RelativeLayout hiddenLayout;

    private TextWatcher textWatcher;

    /**
     * Reads the "recents" key of the "recents" preferences file as a JSON array and wraps each
     * entry in an AlbumItem for the recents grid. An absent or empty value shows noSearchText and
     * leaves recentItems as it was. Example: a stored ["rock","jazz"] gives two AlbumItems named
     * rock and jazz, and noSearchText is hidden.
     */
    public void loadRecents(){
        SharedPreferences prefs = getSharedPreferences("recents",MODE_PRIVATE);
        Gson gson = new Gson();
        if(!prefs.getString("recents","").equals("")){
            // With the raw ArrayList class, Gson builds elements from whatever the JSON holds; a
            // JSON array of strings gives String elements, which the loop below relies on.
            recentSearches = gson.fromJson(prefs.getString("recents",""),ArrayList.class);
            noSearchText.setVisibility(View.GONE);
            // Cleared first so a second call replaces the grid instead of appending duplicates.
            recentItems.clear();
            for(String recent:recentSearches){
                AlbumItem recentItem = new AlbumItem();
                recentItem.setName(recent);
                recentItems.add(recentItem);
            }
            recentsAdapter.notifyDataSetChanged();
        }else{
            noSearchText.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode){
            case 1:
                if(resultCode==RESULT_OK && data!=null){
                    ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String query = results.get(0);
                    searchInput.setText(query);
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_huduko);

        searchResultList = (RecyclerView)findViewById(R.id.search_result);
        // Recent searches appear four to a row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 4);
        searchResultList.setLayoutManager(layoutManager);
        recentsAdapter = new SearchResultAdapter(this,recentItems);
        searchResultList.setAdapter(recentsAdapter);
        recentsAdapter.notifyDataSetChanged();
        allText = (TextView) findViewById(R.id.all_t);
        artistText = (TextView) findViewById(R.id.artist_t);
        albumText = (TextView) findViewById(R.id.album_t);
        noDataText = (TextView) findViewById(R.id.no_data);
        headerImage = (ImageView) findViewById(R.id.ggg);
        searchInput = (EditText) findViewById(R.id.myEditText);
        noSearchText = (TextView) findViewById(R.id.no_search);

        // One queue for the activity's lifetime; performSearch adds online requests to it and
        // onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);
        new LoadMediaListsTask(this).execute();

        // Hidden here; loadRecents below shows it again only when nothing is stored.
        noSearchText.setVisibility(View.GONE);
        allTracksLayout = (RelativeLayout) findViewById(R.id.all_tracks);
        albumLayout = (RelativeLayout) findViewById(R.id.album);
        artistLayout = (RelativeLayout) findViewById(R.id.darkTheme);
        indicatorOne = findViewById(R.id.v1);
        indicatorTwo = findViewById(R.id.v2);
        indicatorThree = findViewById(R.id.v3);
        voiceButton = (ImageButton) findViewById(R.id.voice);
        voiceButton.setOnClickListener(new VoiceSearchClickListener(this));

        // Tab one is marked and searchMode set to 0, so a search before any tab tap scans track
        // names.
        indicatorOne.setVisibility(View.VISIBLE);
        searchMode = 0;


        noResultsLayout = (RelativeLayout) findViewById(R.id.noLyricsLayout);
        hiddenLayout = (RelativeLayout) findViewById(R.id.hhide);

        noResultsLayout.setVisibility(View.VISIBLE);

        // Must run after recentsAdapter and noSearchText are assigned, since it uses both.
        loadRecents();

        allTracksLayout.setOnClickListener(new SongsTabClickListener(this));

        albumLayout.setOnClickListener(new AlbumsTabClickListener(this));

        artistLayout.setOnClickListener(new ArtistsTabClickListener(this));

        // Taps on a recent-search cell go to RecentSearchClickListener.
        searchResultList.addOnItemTouchListener(new RecyclerItemTouchListener2(getApplicationContext(), allSongsList, new RecentSearchClickListener(this)));

        // Simulate a tap on the search field so the keyboard opens right away
        searchInput.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        searchInput.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT requests the keyboard without forcing it, so the system may decline.
        imm.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
        textWatcher = new SearchTextWatcher2(this);
        searchInput.addTextChangedListener(textWatcher);
        allSongsList = (RecyclerView)     findViewById(R.id.allsongrec);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        allSongsList.setLayoutManager(mLayoutManager);
        // The adapter is built over searchResults, the same list object performSearch adds rows
        // to.
        songAdapter = new SearchAdapter(this, searchResults);
        allSongsList.setAdapter(songAdapter);
        // Taps on a result row go to SearchResultClickListener.
        allSongsList.addOnItemTouchListener(new RecyclerItemTouchListener2(getApplicationContext(), allSongsList, new SearchResultClickListener(this)));
    }

    /**
     * Runs one search for query in the source chosen by searchMode. Local modes compare
     * lower-cased names with the lower-cased query. songAdapter.clear() runs before either branch,
     * so it runs even when the online path is taken.
     */
    void performSearch(String query){
        songAdapter.clear();
        if(searchMode < 3) {
            try {
                // Room for 10000 matches per call; a 10001st match throws
                // ArrayIndexOutOfBoundsException, which the catch below turns into the cant_search
                // toast.
                matchIndices = new int[10000];
                int counter = 0;
                if(searchMode == 0) {
                    // Example: query "Love" over {"Lovely","Glove","Rain"} adds rows for Lovely
                    // and Glove and leaves matchIndices starting {0,1} with counter at 2.
                    for (int i = 0; i < allTrackNames.length; i++) {
                        // A name matches whenever it contains the query; a string that starts with
                        // or equals the query also contains it. An empty query matches every name.
                        if (allTrackNames[i].toLowerCase().contains(query.toLowerCase()) || allTrackNames[i].toLowerCase().startsWith(query.toLowerCase()) || allTrackNames[i].toLowerCase().equals(query.toLowerCase())) {
                            // Each row uses the name for both of its first two fields, with an
                            // empty third field and 0 as the last.
                            SongRow s = new SongRow(allTrackNames[i], allTrackNames[i], "", 0L);
                            searchResults.add(s);
                            matchIndices[counter++] = i;
                        }
                    }
                } else if(searchMode == 1){
                    for(int i = 0;i < albumNames.length;i++){
                        if (albumNames[i].toLowerCase().contains(query.toLowerCase()) || albumNames[i].toLowerCase().startsWith(query.toLowerCase()) || albumNames[i].toLowerCase().equals(query.toLowerCase())) {
                            SongRow s = new SongRow(albumNames[i], albumNames[i], "", 0L);
                            searchResults.add(s);
                            matchIndices[counter++] = i;
                        }
                    }
                }
                else {
                    for(int i = 0;i < artistNames.length;i++){
                        if (artistNames[i].toLowerCase().contains(query.toLowerCase()) || artistNames[i].toLowerCase().startsWith(query.toLowerCase()) || artistNames[i].toLowerCase().equals(query.toLowerCase())) {
                            SongRow s = new SongRow(artistNames[i], artistNames[i], "", 0L);
                            searchResults.add(s);
                            matchIndices[counter++] = i;
                        }
                    }
                }
                // With no match, noResultsLayout is shown; this method does not hide it.
                if (searchResults.size() == 0) {
                    noResultsLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Rows added before the exception stay in searchResults; only the toast reports
                // the failure.
                Toast.makeText(this, R.string.cant_search, Toast.LENGTH_LONG).show();
            }
        } else{
            // Online path: a ProgressDialog is shown, then a GET to SUGGEST_URL_PREFIX plus the
            // encoded query is queued. OnlineResultsListener receives the body and
            // VideoLoadErrorListener receives any failure.
            progressDialog = new ProgressDialog(this,R.style.StepTheme);
            progressDialog.show();
            StringRequest searchRequest = new StringRequest(
                    StringRequest.Method.GET, OnlineFragment.SUGGEST_URL_PREFIX + Uri.encode(query), new OnlineResultsListener(this), new VideoLoadErrorListener(this));
            requestQueue.add(searchRequest);
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads, so no queued search starts after the
        // activity is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
