/*
 * Shows one album's tracks: onCreate inflates the layout, finds its views, binds a
 * SongListAdapter2 in "Album" mode to a vertical RecyclerView, applies the light or dark colors
 * and starts LoadAlbumSongsTask. The album name and id come from the launching intent's extras and
 * set the title and the album art image. The songs list is the same instance handed to the
 * adapter, so code that fills it shares state with what the list shows. The back, add to queue,
 * add songs, shuffle and sort buttons each get a listener built with this activity.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garberen.s9edge.mp3music.musicplayer.adapter.SongListAdapter2;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends AppCompatActivity {
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView albumArt,curvedView;
    private ImageButton backButton;
    private TextView activityTitle,deleteText,shuffleText,addSongsText,addToQueueText;
    private RelativeLayout recyclerContent,addToQueueButton,
            addSongsButton,shuffleButton;
    /**
     * sortByButton, songAdapter and songs are package-private, so other classes in this package,
     * such as the listeners and task given this activity, can reach them.
     */
    RelativeLayout sortByButton;
    private CoordinatorLayout coordinatorLayout;
    private RecyclerView commonRecycler;
    SongListAdapter2 songAdapter;
    List<SongRow> songs=new ArrayList<>();
    /**
     * Reads the "DARK" flag, where a missing key means dark, and sets backgrounds, the collapsing
     * toolbar scrim, the curved header drawable and all five text colors to one palette; it uses
     * the view fields, so it must run only after onCreate has found them.
     */
    private void applyTheme() {
        SharedPreferences sharedPreferences = getSharedPreferences("DARK", MODE_PRIVATE);
        boolean isDark = sharedPreferences.getBoolean("dark", true);
        if (isDark) {
            recyclerContent.setBackgroundColor(getResources().getColor(R.color.black));
            coordinatorLayout.setBackgroundColor(getResources().getColor(R.color.black));
            collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.black));
            curvedView.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_black_flat_down));
            activityTitle.setTextColor(getResources().getColor(R.color.white));
            deleteText.setTextColor(getResources().getColor(R.color.white));
            shuffleText.setTextColor(getResources().getColor(R.color.white));
            addSongsText.setTextColor(getResources().getColor(R.color.white));
            addToQueueText.setTextColor(getResources().getColor(R.color.white));
        } else {
            recyclerContent.setBackgroundColor(getResources().getColor(R.color.white));
            coordinatorLayout.setBackgroundColor(getResources().getColor(R.color.white));
            collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.white));
            curvedView.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_white_flat_down));
            activityTitle.setTextColor(getResources().getColor(R.color.black));
            deleteText.setTextColor(getResources().getColor(R.color.black));
            shuffleText.setTextColor(getResources().getColor(R.color.black));
            addSongsText.setTextColor(getResources().getColor(R.color.black));
            addToQueueText.setTextColor(getResources().getColor(R.color.black));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        try {
            setContentView(R.layout.activity_album);
        }catch (Exception e){

        }
        appBarLayout = (AppBarLayout) findViewById(R.id.appbarLayout);
        collapsingToolbar=(CollapsingToolbarLayout)findViewById(R.id.collapsingToolbar);
        albumArt=(ImageView)findViewById(R.id.albumArt);
        curvedView=(ImageView)findViewById(R.id.curvedView);
        backButton=(ImageButton)findViewById(R.id.backButton);
        activityTitle=(TextView)findViewById(R.id.activityTitle);
        deleteText=(TextView)findViewById(R.id.deleteText);
        shuffleText=(TextView)findViewById(R.id.shuffleText);
        addSongsText=(TextView)findViewById(R.id.addSongsText);
        addToQueueText=(TextView)findViewById(R.id.addToQueueText);
        recyclerContent=(RelativeLayout)findViewById(R.id.mainRecyContent);
        addToQueueButton=(RelativeLayout)findViewById(R.id.addToQueue);
        coordinatorLayout=(CoordinatorLayout)findViewById(R.id.mainMain);
        addSongsButton=(RelativeLayout)findViewById(R.id.addSongs);
        shuffleButton=(RelativeLayout)findViewById(R.id.shuffle);
        sortByButton=(RelativeLayout)findViewById(R.id.sortBy);
        commonRecycler=(RecyclerView)findViewById(R.id.commonRecy);
        // The adapter is built over the songs field, which is still empty at this point.
        songAdapter=new SongListAdapter2(AlbumActivity.this,songs,"Album");
        applyTheme();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(AlbumActivity.this);
        commonRecycler.setLayoutManager(linearLayoutManager);
        commonRecycler.setAdapter(songAdapter);
        loadSongs();
        // The launching intent must carry extras with a "name" string for the title.
        activityTitle.setText(getIntent().getExtras().getString("name"));
        try {
            ImageLoader.getInstance().displayImage("content://media/external/audio/albumart/" + getIntent().getExtras().getLong("id"), albumArt, new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .showImageOnLoading(R.drawable.default_background)
                    .resetViewBeforeLoading(true)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        backButton.setOnClickListener(new AlbumCloseListener(AlbumActivity.this));
        addToQueueButton.setOnClickListener(new AlbumAddDialogListener(AlbumActivity.this));
        addSongsButton.setOnClickListener(new AlbumTrackDialogListener(AlbumActivity.this));
        shuffleButton.setOnClickListener(new ShuffleSongsClickListener(AlbumActivity.this));
        sortByButton.setOnClickListener(new AlbumSortClickListener(AlbumActivity.this));
    }
    /**
     * Hands this activity to LoadAlbumSongsTask and starts it with execute; the task's own code
     * decides how songs is filled.
     */
    public void loadSongs(){
        LoadAlbumSongsTask la=new LoadAlbumSongsTask(AlbumActivity.this);
        la.execute();

    }
}
