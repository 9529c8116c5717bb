/*
 * Shows one playlist, whose id and name arrive as the "id" and "name" intent extras. loadSongs
 * queries the playlist's songs and keeps the whole list in AppState.selectedSongs. It then either
 * shows the empty view or adds rows for at most the first ten songs to the list behind the
 * adapter. The add-to-playlist and add-to-queue buttons hand the playlist id to SongMethods.
 * Shuffle picks a random song from AppState.selectedSongs, saves it under "lastTrack", rewinds and
 * pauses playback if SongService is running, and opens MainActivity with "check" set.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NannaHaduLast extends AppCompatActivity {

    private RecyclerView recyclerView;
    private SongAdapter songAdapter;
    /**
     * The adapter is built over this same list, so loadSongs adds rows here and then calls
     * notifyDataSetChanged.
     */
    private List<SongRow> songRow=new ArrayList<>();
    private RelativeLayout no_song,main;
    private ImageView image;
    private TextView no_data;
    private RelativeLayout addqueue,shuffle,addplaylist;

    private Toolbar toolbar;

    /**
     * Sized to the whole playlist but filled only for the rows shown.
     */
    private long[] trackIds;
    private String[] trackNames;
    private int[] trackNumbers;

    /* loads up to ten songs of the playlist into the list, or shows the empty view when there are none */

    private void loadSongs()
    {
        songAdapter.clearItems();

        // getExtras must be non-null; a missing "id" reads as 0.
        List<Song> songList=MusicQuery.getPlaylistSongs(this, getIntent().getExtras().getLong("id"));
        // The full list is stored, not just the rows shown, so shuffle can pick any song of the
        // playlist.
        AppState.selectedSongs =songList;
        if(songList.size()==0)
        {
            no_song.setVisibility(View.VISIBLE);
        }else
        {
            no_song.setVisibility(View.GONE);


            trackIds = new long[songList.size()];
            trackNames = new String[songList.size()];
            trackNumbers = new int[songList.size()];
            int len;

           // Caps the rows at ten. For 14 songs, len is 10, so indexes 0 to 9 of the arrays are
           // filled and 10 to 13 stay 0 or null; for 6 songs, len is 6.
           if (songList.size()<=10)
               len=songList.size();
            else
               len=10;

            for (int i = 0; i < len; i++) {
                Song theSong = songList.get(i);
                trackNames[i] = theSong.toString();
                trackNumbers[i] = theSong.getTrackNumber();
                trackIds[i] = theSong.getSongId();
                // Each row also carries the song itself plus the playlist name and id from the
                // extras.
                final SongRow songRows = new SongRow(theSong.toString(), theSong.getArtist(), MusicQuery.formatDuration(theSong.getDateAdded()), theSong.getAlbumId(), theSong, getIntent().getExtras().getString("name"), getIntent().getExtras().getLong("id"));
                songRow.add(songRows);
            }

            songAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nanna_hadu_last);

        no_song = (RelativeLayout)findViewById(R.id.no_song);
        no_song.setVisibility(View.GONE);
        no_data = (TextView)findViewById(R.id.no_data);
        image =(ImageView)findViewById(R.id.image);
        main = (RelativeLayout)findViewById(R.id.main_content);
        toolbar=(Toolbar)findViewById(R.id.toolbar);

        addqueue = (RelativeLayout)findViewById(R.id.addToQueue);
        shuffle =(RelativeLayout)findViewById(R.id.shuffle);
        addplaylist =(RelativeLayout)findViewById(R.id.add_to_playlist);

        // Configures the global ImageLoader instance with default settings before the adapter is
        // created.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
                SharedPreferences preferencesDark = getSharedPreferences("DARK",MODE_PRIVATE);

                // "dark" defaults to true; only light mode swaps the toolbar to the bluish
                // gradient.
                if(preferencesDark.getBoolean("dark", true)) {
                    no_data.setTextColor(getResources().getColor(R.color.white));
                    image.setImageDrawable(getResources().getDrawable(R.drawable.track));
                    main.setBackgroundColor(getResources().getColor(R.color.black));
                }
                else {
                    toolbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluish_gradient));
                    no_data.setTextColor((getResources().getColor(R.color.black)));
                    image.setImageDrawable(getResources().getDrawable(R.drawable.track_black));
                    main.setBackgroundColor(getResources().getColor(R.color.white));
                }


        //title comes from the intent extras
        toolbar.setTitle(getIntent().getExtras().getString("name"));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        setSupportActionBar(toolbar);

        //show home in toolbar and add onClickListener on that home
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        assert toolbar != null;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

        });

        recyclerView = (RecyclerView) findViewById(R.id.reccard);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        songAdapter = new SongAdapter(this,songRow);
        recyclerView.setAdapter(songAdapter);
        // Runs after the adapter is attached, so the rows that loadSongs adds appear at once.
        loadSongs();

        /* adds songs to this playlist */
        addplaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new SongMethods is made on each tap, bound to this playlist's id.
                SongMethods songMethods = new SongMethods(NannaHaduLast.this,getIntent().getExtras().getLong("id"));
                songMethods.showSongsDialog();
            }
        });

        /* picks a random song of the playlist and opens the home screen to play it */
        shuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int songNum=-1;
                Song theSong;

                List<Song> songList;

                songList= AppState.selectedSongs;
                // An empty playlist makes shuffle do nothing.
                if (songList.size() == 0)
                    return;
                Random randSong = new Random();
                // nextInt(size) gives 0 to size - 1; with 7 songs, any index from 0 to 6.
                songNum = randSong.nextInt(songList.size());
                theSong = songList.get(songNum);

                AppState.currentSong = theSong;

                SharedPreferences prefs = getSharedPreferences("lastTrack",MODE_PRIVATE);
                SharedPreferences.Editor edits = prefs.edit();
                // The id is narrowed to int for storage; apply writes in the background, while
                // currentSong is already set in memory.
                edits.putInt("id",(int)theSong.getSongId());
                edits.putString("name",theSong.getName());
                edits.apply();

                // Current playback is rewound and paused before the home screen opens with "check" set.
                if(MusicQuery.isServiceRunningByName(SongService.class.getName(), NannaHaduLast.this)){

                    PlaybackControls.seekTo(NannaHaduLast.this, 0);
                    PlaybackControls.pause(NannaHaduLast.this);
                }
                // finish closes this screen, so going back from the home screen does not return
                // here.
                Intent intent = new Intent(NannaHaduLast.this,MainActivity.class);
                intent.putExtra("check", true);
                startActivity(intent);
                finish();
            }
        });

        addqueue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same per-tap SongMethods as above, here calling addQueue.
                SongMethods songMethods = new SongMethods(NannaHaduLast.this,getIntent().getExtras().getLong("id"));
                songMethods.addQueue();
            }
        });
    }
}
