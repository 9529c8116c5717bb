/*
 * Shows the songs of one folder on the shared playlist layout, coloured by the dark/light
 * preference. onCreate finds the views, hides the option buttons, binds SongListAdapter2 to the
 * rows list and only then starts FolderSongsLoadTask. displaySongs turns the songs list into rows,
 * so it shows nothing until that list has been filled.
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
 * Songs directly inside one folder, whose name ("name") and full path ("path") come in the
 * launching intent. FolderSongsLoadTask collects them (and their paths, in AppState.searchKeys,
 * which a row tap plays from).
 */
public class FolderActivity extends AppCompatActivity {

    /**
     * Package-visible; here only displaySongs reads it, turning each entry into one row.
     */
    ArrayList<Song> songs = new ArrayList<>();
    private List<SongRow> rows = new ArrayList<>();
    private SongListAdapter2 songAdapter;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView curvedView;
    private ImageButton backButton;
    private TextView titleText;
    private RelativeLayout recyContent;
    private LinearLayout optionsLayout;
    private CoordinatorLayout mainLayout;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar);
        curvedView = (ImageView) findViewById(R.id.curvedView);
        backButton = (ImageButton) findViewById(R.id.backButton);
        titleText = (TextView) findViewById(R.id.activityTitle);
        recyContent = (RelativeLayout) findViewById(R.id.mainRecyContent);
        optionsLayout = (LinearLayout) findViewById(R.id.optionsLayout);
        mainLayout = (CoordinatorLayout) findViewById(R.id.mainMain);
        recyclerView = (RecyclerView) findViewById(R.id.commonRecy);

        SharedPreferences prefs = getSharedPreferences("DARK", MODE_PRIVATE);
        // Defaults to true, so with no stored preference the screen is dark: black background and
        // white title.
        boolean dark = prefs.getBoolean("dark", true);
        int back = getResources().getColor(dark ? R.color.black : R.color.white);
        recyContent.setBackgroundColor(back);
        mainLayout.setBackgroundColor(back);
        collapsingToolbar.setContentScrimColor(back);
        curvedView.setBackgroundDrawable(getResources().getDrawable(dark ? R.drawable.curve_black_flat_down : R.drawable.curve_white_flat_down));
        titleText.setTextColor(getResources().getColor(dark ? R.color.white : R.color.black));
        // getExtras() is null for an intent without extras, and getString on it then throws, so
        // the launching intent must carry extras; an absent "name" key only yields null.
        titleText.setText(getIntent().getExtras().getString("name"));
        // A folder screen only lists and plays its songs.
        optionsLayout.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given this very rows list, so displaySongs fills it in place and notifies
        // rather than passing new data.
        songAdapter = new SongListAdapter2(this, rows, "Folder");
        recyclerView.setAdapter(songAdapter);
        backButton.setOnClickListener(new FolderBackListener(this));

        // Started after the adapter is attached, so the list is ready before any songs are
        // collected.
        new FolderSongsLoadTask(this).execute();
    }

    /**
     * Shows the collected songs, one row each, in the order their paths were saved.
     */
    void displaySongs() {
        songAdapter.clearSongs();
        for (Song song : songs) {
            // Folder rows put the song's path and 0L in the two slots where GenreActivity puts the
            // genre name and genre id.
            rows.add(new SongRow(song.toString(), song.getArtist(), MusicQuery.formatDuration(song.getDateAdded()),
                    song.getAlbumId(), song, song.getPath(), 0L));
        }
        songAdapter.notifyDataSetChanged();
    }
}
