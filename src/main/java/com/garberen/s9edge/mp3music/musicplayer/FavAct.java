/*
 * Reuses the activity_playlist layout, colors it from the "DARK" preferences and hides the options
 * row. The list is rebuilt on every onResume through loadFavourites, so favourites changed on
 * another screen show on return. Taps pass through RecyclerTouchListener2 to FavItemClickListener.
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

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite songs, in the order FavoriteSongDatabase keeps them; a tap plays the favourites
 * from that row (the service reads the same list for status 7).
 */
public class FavAct extends AppCompatActivity {

    /**
     * The same list object is handed to the adapter, so rows added here are what the adapter shows
     * after notifyDataSetChanged.
     */
    private List<SongRow> rows = new ArrayList<>();
    private ThemedSearchAdapter adapter;
    private TextView titleText;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);

        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar);
        ImageView curvedView = (ImageView) findViewById(R.id.curvedView);
        ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
        RelativeLayout recyContent = (RelativeLayout) findViewById(R.id.mainRecyContent);
        LinearLayout optionsLayout = (LinearLayout) findViewById(R.id.optionsLayout);
        CoordinatorLayout mainLayout = (CoordinatorLayout) findViewById(R.id.mainMain);
        titleText = (TextView) findViewById(R.id.activityTitle);
        recyclerView = (RecyclerView) findViewById(R.id.commonRecy);

        SharedPreferences prefs = getSharedPreferences("DARK", MODE_PRIVATE);
        // With no stored value the dark colors are used.
        boolean dark = prefs.getBoolean("dark", true);
        int back = getResources().getColor(dark ? R.color.black : R.color.white);
        recyContent.setBackgroundColor(back);
        mainLayout.setBackgroundColor(back);
        collapsingToolbar.setContentScrimColor(back);
        curvedView.setBackgroundDrawable(getResources().getDrawable(dark ? R.drawable.curve_black_flat_down : R.drawable.curve_white_flat_down));
        titleText.setTextColor(getResources().getColor(dark ? R.color.white : R.color.black));
        titleText.setText(getResources().getText(R.string.favourites));
        // This screen does not use the options row.
        optionsLayout.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ThemedSearchAdapter(this, rows);
        recyclerView.setAdapter(adapter);
        // Touches go through RecyclerTouchListener2, which receives the list itself as well as the
        // click handler.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener2(this, recyclerView, new FavItemClickListener(this)));
        backButton.setOnClickListener(new FavActBackListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFavourites();
    }

    void loadFavourites() {
        // Cleared first because this runs on every resume; otherwise each return to the screen
        // would add the favourites again.
        adapter.clear();
        for (Song song : new FavoriteSongDatabase(this).getAll()) {
            // The first text of each row is the song's toString(); the Song itself is kept in the
            // row as well.
            rows.add(new SongRow(song.toString(), song.getArtist(), song.getAlbum(), song.getAlbumId(), song));
        }
        // One full refresh after every row has been added.
        adapter.notifyDataSetChanged();
    }
}
