/*
 * Shows the current play queue in a list where rows can be removed by swiping left and reordered
 * by dragging; for folder queues it shows folder paths instead. onCreate reads an int "status"
 * from the "noti" preferences and turns it into a queue type string. That string goes to the
 * adapter and to every removal, and it also decides whether rows come from AppState.folderPaths or
 * AppState.playQueue. Rows are appended to the songs list the adapter was built around. A
 * broadcast receiver is registered in onStart and unregistered in onStop, and a save task runs
 * when the activity is destroyed.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PlayingQActivity extends AppCompatActivity implements ItemTouchListener
{

    String queueType;

    QueueAdapter queueAdapter;
    private IntentFilter filter;
    /**
     * Backing list handed to QueueAdapter in onCreate; the load methods append to this same
     * instance and then notify the adapter.
     */
    List<SongRow> songs = new ArrayList<>();
    private List<SongRow> pendingSongs = new ArrayList<>();
    private List<Song> trackItems = new ArrayList<>();
    private List<String> paths = new ArrayList<>();
    @Override
    public void onStop(){
        PlayingQActivity.this.unregisterReceiver(updateReceiver);
        super.onStop();
    }
    @Override
    public void onStart(){
        // onCreate runs before onStart, so filter is already built here; registration lasts until
        // onStop.
        PlayingQActivity.this.registerReceiver(updateReceiver, filter);
        super.onStart();
    }
    @Override
    protected void onResume(){
        super.onResume();
    }
    private RecyclerView recyclerView;
    private RelativeLayout mainContent;
    private Toolbar toolbar;
    private TextView noSongsText;
    int savedIndex = 0, savedOffset = 0;

    /**
     * Adds one row per queued song, titled with the song's toString(), after any rows already
     * present; an empty queue shows the no-songs text instead.
     */
    public void loadTracks() {
        List<Song> songList = AppState.playQueue;
        for (Song currentSong : songList) {
            SongRow song = new SongRow();
            song.setTitle(""+currentSong.toString());
            songs.add(song);
        }
        queueAdapter.notifyDataSetChanged();

        if(AppState.playQueue.size() == 0){
            noSongsText.setVisibility(View.VISIBLE);
        } else {
            noSongsText.setVisibility(View.GONE);
        }
    }

    public void loadPaths(){
        List<String> pathList = AppState.folderPaths;
        for(String path : pathList){
            // Keeps the text after the last '/', so "/sdcard/Music/Rock" gives "Rock"; a path with
            // no '/' gives lastIndexOf -1 and the whole string is kept.
            String displayName = path.substring(path.lastIndexOf("/") + 1 , path.length());
            SongRow song = new SongRow();
            song.setTitle(""+displayName);
            song.setPath(path);
            songs.add(song);
        }
        queueAdapter.notifyDataSetChanged();

        if(AppState.folderPaths.size() == 0){
            noSongsText.setVisibility(View.VISIBLE);
        } else {
            noSongsText.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing_q);
        filter = new IntentFilter();
        // This is the only action in the filter, so it is the only broadcast updateReceiver gets
        // while registered.
        filter.addAction("com.fourhorsemen.broadcast.UPDATE_POSITIOn");

        SharedPreferences status = getSharedPreferences("noti", MODE_PRIVATE);

        // Status maps to a queue type: 0 gives "", 1 "albumb", 4 "genre", 5 "playlist", 6
        // "folder", 7 "fav", 8 "intent"; any other value, such as 2 or 3, falls through to
        // "artist".
        if (status.getInt("status", 0) == 0) {

            queueType = "";

        } else if (status.getInt("status", 0) == 1) {

            queueType = "albumb";

        } else if (status.getInt("status", 0) == 4) {

            queueType = "genre";

        } else if (status.getInt("status", 0) == 5) {

            queueType = "playlist";

        } else if (status.getInt("status", 0) == 6) {

            queueType = "folder";

        }
        else if (status.getInt("status", 0) == 7) {

            queueType = "fav";

        }
        else if (status.getInt("status", 0) == 8) {

            queueType = "intent";

        }
        else {

            queueType = "artist";

        }


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mainContent = (RelativeLayout) findViewById(R.id.main_content);
        recyclerView = (RecyclerView) findViewById(R.id.playing_q_recy);
        queueAdapter = new QueueAdapter(PlayingQActivity.this, songs,queueType);
         final MusicPlayerView musicPlayerView = new MusicPlayerView();
        noSongsText = (TextView) findViewById(R.id.no_songs);

        toolbar.setTitle(getResources().getString(R.string.playing_q));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        assert toolbar != null;
        toolbar.setNavigationOnClickListener(new BackClickListener2(this));

        final LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(queueAdapter);

        // The same object is added below as item decoration, touch listener and scroll listener,
        // and it reports rows dragged by the R.id.reorder handle to QueueMoveListener.
        musicPlayerView.setDragHandleId(R.id.reorder);
        // No drag directions (0) and left swipes only; a swipe comes back through onItemSwiped.
        SwipeTouchCallback swipe = new SwipeTouchCallback(0, ItemTouchHelper.LEFT,this);
        ItemTouchHelper mOrderHelper = new ItemTouchHelper(swipe);
        mOrderHelper.attachToRecyclerView(recyclerView);

        SharedPreferences prefs = getSharedPreferences("DARK", MODE_PRIVATE);
        boolean dark = prefs.getBoolean("dark", true);

        if(dark){
            mainContent.setBackgroundColor(getResources().getColor(R.color.black));
            noSongsText.setTextColor(getResources().getColor(R.color.white_6f));
        } else {
            mainContent.setBackgroundColor(getResources().getColor(R.color.white));
            noSongsText.setTextColor(getResources().getColor(R.color.black_6f));
        }

        SharedPreferences theme = getSharedPreferences("themes", MODE_PRIVATE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            // The "themes" preference holds a drawable resource id, defaulting to
            // main_theme_default; View.setBackground needs API 16, hence the version check.
            toolbar.setBackground(getResources().getDrawable(theme.getInt("theme", R.drawable.main_theme_default)));
        }

        musicPlayerView.setOnItemMovedListener(new QueueMoveListener(this));
        recyclerView.addItemDecoration(musicPlayerView);
        recyclerView.addOnItemTouchListener(musicPlayerView);
        recyclerView.addOnScrollListener(musicPlayerView.getScrollListener());

        // Must come after queueAdapter and noSongsText are assigned, since both load methods use
        // them.
        if(queueType.equals("folder")){
            loadPaths();
        } else {
            loadTracks();
        }


    }

    @Override
    public void onDestroy() {


        // The save task starts before super.onDestroy, while the activity's state is still intact.
        new SaveQueueTask(this).execute();
        super.onDestroy();
    }


    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // The adapter gets the swiped row's position together with the queue type chosen in
        // onCreate.
        queueAdapter.removeItemAndNotify(position,queueType);
    }
    /**
     * Created as a field initializer, so it exists before onStart registers it.
     */
    BroadcastReceiver updateReceiver = new UpdatePositionReceiver(this);
}
