/*
 * Shows the songs of one genre on the shared playlist layout, coloured by the dark preference.
 * onCreate finds every view, applies the theme, removes the delete slot and loads the songs
 * synchronously with loadSongs. Only after that does it wire the back, queue, shuffle and playlist
 * buttons. loadSongs replaces the static AppState.searchResults with this genre's songs and
 * rebuilds the rows from it, so anything reading that list afterwards sees this genre.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.adapter.SongListAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * Songs of one genre, whose id ("long") and name ("name") come in the launching intent. The songs
 * are kept in AppState.searchResults, the list the genre buttons (add to queue, shuffle, add to
 * playlist) and a row tap play from.
 */
public class GenreActivity extends AppCompatActivity {

    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView curvedView;
    private ImageButton backButton;
    private TextView titleText, deleteText, shuffleText, addSongsText, addToQueueText;
    private RelativeLayout recyContent, addToQueueButton, addSongsButton, shuffleButton, deleteLayout;
    private LinearLayout optionsLayout;
    private CoordinatorLayout mainLayout;
    private RecyclerView recyclerView;
    /**
     * Package-visible; it is built on the songs row list below, which loadSongs refills in place.
     */
    SongListAdapter2 songAdapter;
    /**
     * Display rows, one per entry of AppState.searchResults, in the same order.
     */
    private List<SongRow> songs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar);
        curvedView = (ImageView) findViewById(R.id.curvedView);
        backButton = (ImageButton) findViewById(R.id.backButton);
        titleText = (TextView) findViewById(R.id.activityTitle);
        deleteText = (TextView) findViewById(R.id.deleteText);
        shuffleText = (TextView) findViewById(R.id.shuffleText);
        addSongsText = (TextView) findViewById(R.id.addSongsText);
        addToQueueText = (TextView) findViewById(R.id.addToQueueText);
        recyContent = (RelativeLayout) findViewById(R.id.mainRecyContent);
        addToQueueButton = (RelativeLayout) findViewById(R.id.addToQueue);
        deleteLayout = (RelativeLayout) findViewById(R.id.deleteRel);
        optionsLayout = (LinearLayout) findViewById(R.id.optionsLayout);
        mainLayout = (CoordinatorLayout) findViewById(R.id.mainMain);
        addSongsButton = (RelativeLayout) findViewById(R.id.addSongs);
        shuffleButton = (RelativeLayout) findViewById(R.id.shuffle);
        recyclerView = (RecyclerView) findViewById(R.id.commonRecy);

        // The views must all be found first, because applyTheme colours them directly.
        applyTheme();
        titleText.setText(getIntent().getExtras().getString("name"));
        // A genre cannot be deleted here: the three other options share the row.
        optionsLayout.setWeightSum(3);
        deleteLayout.setVisibility(View.GONE);
        // The third option's label becomes add to playlist, matching the
        // SelectPlaylistClickListener set on that button below.
        addSongsText.setText(getResources().getText(R.string.add_to_playlist));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        songAdapter = new SongListAdapter2(this, songs, "Genre");
        recyclerView.setAdapter(songAdapter);
        // Runs on the UI thread inside onCreate, so the query finishes before any button is wired,
        // and every handler starts with AppState.searchResults already holding this genre.
        loadSongs();

        backButton.setOnClickListener(new FinishActivityClickListener(this));
        addToQueueButton.setOnClickListener(new AddSongsClickListener2(this));
        shuffleButton.setOnClickListener(new ShuffleClickListener(this));
        addSongsButton.setOnClickListener(new SelectPlaylistClickListener(this));
    }

    /**
     * Queries the genre's songs into AppState.searchResults and shows one row per song. Each row
     * carries the genre name and id, which a row tap stores for the service.
     */
    void loadSongs() {
        // Bundle.getLong returns 0 when "long" is absent, so a missing id still runs the query,
        // with genre id 0.
        long genreId = getIntent().getExtras().getLong("long");
        String genreName = getIntent().getExtras().getString("name");
        // The result replaces the shared static list outright, so whatever it held before is gone.
        AppState.searchResults = MusicQuery.getGenreSongs(this, genreId);
        songAdapter.clearSongs();
        // Rows are built from the same list the buttons use, so row i shows searchResults entry i.
        for (Song song : AppState.searchResults) {
            songs.add(new SongRow(song.toString(), song.getArtist(), MusicQuery.formatDuration(song.getDateAdded()),
                    song.getAlbumId(), song, genreName, genreId));
        }
        songAdapter.notifyDataSetChanged();
    }

    /**
     * Colours the screen from the "DARK" preference, default true: dark gives a black background
     * with white text, and light the reverse. The flag is read three times, each with the same
     * default.
     */
    private void applyTheme() {
        SharedPreferences prefs = getSharedPreferences("DARK", MODE_PRIVATE);
        int back = getResources().getColor(prefs.getBoolean("dark", true) ? R.color.black : R.color.white);
        int text = getResources().getColor(prefs.getBoolean("dark", true) ? R.color.white : R.color.black);
        recyContent.setBackgroundColor(back);
        mainLayout.setBackgroundColor(back);
        collapsingToolbar.setContentScrimColor(back);
        // The curve image takes its black or white version from the same flag as the background.
        curvedView.setBackgroundDrawable(getResources().getDrawable(prefs.getBoolean("dark", true)
                ? R.drawable.curve_black_flat_down : R.drawable.curve_white_flat_down));
        titleText.setTextColor(text);
        deleteText.setTextColor(text);
        shuffleText.setTextColor(text);
        addSongsText.setTextColor(text);
        addToQueueText.setTextColor(text);
    }
}
