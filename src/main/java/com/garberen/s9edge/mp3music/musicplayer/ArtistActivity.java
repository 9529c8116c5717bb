/*
 * Shows one artist's page, with the artist named by the launching intent's "name" extra, a
 * collapsing header, and a two-page pager holding a horizontal album strip and a song list.
 * onCreate builds the header, the pager and the song adapter. initViews then binds the views,
 * applies the theme, starts the song load and album load, requests artist info from LastFmService
 * and attaches the click handlers. initViews reads contentPager, artistTab, collapsingToolbar,
 * curvedView, backButton and songAdapter, so it must run after onCreate has set them. Album and
 * song data pass through the static AppState fields recentPlayed and recentSongs.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.garberen.s9edge.mp3music.musicplayer.LastFm.ArtistQuery;
import com.garberen.s9edge.mp3music.musicplayer.LastFm.LastFmService;
import com.garberen.s9edge.mp3music.musicplayer.adapter.ArtistPagerAdapter;
import com.garberen.s9edge.mp3music.musicplayer.adapter.SongListAdapter2;

import java.util.ArrayList;
import java.util.List;

public class ArtistActivity extends AppCompatActivity {

    /**
     * Backing list of songAdapter, handed over at construction, so rows added here are what the
     * song list shows once the adapter is notified.
     */
    private List<SongRow> artistRows = new ArrayList<>();
    private RecyclerView commonRecy;
    private ArrayList<Song> artistSongs;
    private AppBarLayout appBar;
    private CollapsingToolbarLayout collapsingToolbar;
    ImageView albumArt;
    private ViewPager contentPager;
    private com.garberen.s9edge.mp3music.musicplayer.adapter.ArtistPagerAdapter pagerAdapter;
    private SmartTabLayout artistTab;
    private ImageButton backButton;
    private ImageView curvedView;
    private FastScroller commonRecyHandle;
    private TextView artistName,deleteText,shuffleText,addSongsText,addToQueueText,albumInfoText;
    TextView noOfSongs,noOfAlbum,albumInfo,albumText,activityTitle;
    private RelativeLayout addToQueue,addSongs,shuffle;
    private CoordinatorLayout mainLayout;
    com.garberen.s9edge.mp3music.musicplayer.adapter.SongListAdapter2 songAdapter;
    RelativeLayout sortBy;


    /**
     * Backing list of albumAdapter, given to it in initViews; loadAlbums appends to it.
     */
    private List<AlbumItem> albumRows = new ArrayList<>();
    private RecyclerView artistAlbumRecy;
    private AlbumAdapter albumAdapter;
    /**
     * Refers to the same list stored in AppState.recentPlayed by loadAlbums.
     */
    ArrayList<Song> albumSongs;


    public void loadArtists() {
        // Song loading is handed to ArtistLoadTask, which receives this activity and runs as an
        // AsyncTask with no parameters.
        new ArtistLoadTask(this).execute(new Void[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist);
        try
        {
            setContentView(R.layout.activity_artist);
        }
        catch (Exception e)
        {
        }




        appBar=(AppBarLayout)findViewById(R.id.appbarLayout);
        collapsingToolbar=(CollapsingToolbarLayout)findViewById(R.id.collapsingToolbar);
        albumArt=(ImageView)findViewById(R.id.albumArt);
        curvedView = (ImageView) findViewById(R.id.curvedView);
        backButton = (ImageButton) findViewById(R.id.backButton);



        contentPager=(ViewPager)findViewById(R.id.contentPager);
        artistTab=(SmartTabLayout)findViewById(R.id.artistTab);



        // The pager adapter gets these two page layouts in this order, tagged "ArtistFragment";
        // songAdapter uses the same tag.
        int[] screens = new int[]{R.layout.layout_artist_view,R.layout.layout_recyclerview};
        pagerAdapter=new ArtistPagerAdapter(this,screens,"ArtistFragment");
        // Created here, before any songs exist, so initViews can attach it to commonRecy; it
        // starts over the empty artistRows.
        songAdapter = new SongListAdapter2(this,artistRows,"ArtistFragment");
        contentPager.setAdapter(pagerAdapter);

        // AppBarOffsetListener is told about each vertical offset change as the header collapses
        // or expands.
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));


    }

    /**
     * Binds the labels, buttons and lists that applyTheme and the handlers below use. applyTheme
     * runs only after every view it colours has been found, or those fields would still be null.
     */
    public void initViews()
    {
        activityTitle=(TextView)findViewById(R.id.activityTitle);
        artistName=(TextView)findViewById(R.id.artistName);
        deleteText = (TextView)findViewById(R.id.deleteText);
        shuffleText=(TextView)findViewById(R.id.shuffleText);
        noOfSongs = (TextView)findViewById(R.id.noOfSongs);
        noOfAlbum=(TextView)findViewById(R.id.noOfAlbum);
        albumInfoText=(TextView)findViewById(R.id.albumInfoText);
        albumInfo=(TextView)findViewById(R.id.albumInfo);
        albumText=(TextView)findViewById(R.id.albumText);
        addSongsText=(TextView)findViewById(R.id.addSongsText);
        addToQueueText=(TextView)findViewById(R.id.addToQueueText);
        addToQueue=(RelativeLayout)findViewById(R.id.addToQueue);
        mainLayout=(CoordinatorLayout)findViewById(R.id.mainMain);
        addSongs=(RelativeLayout)findViewById(R.id.addSongs);
        shuffle=(RelativeLayout)findViewById(R.id.shuffle);
        sortBy=(RelativeLayout)findViewById(R.id.sortBy);

        artistAlbumRecy=(RecyclerView)findViewById(R.id.artistAlbumRecy);
        commonRecyHandle=(FastScroller)findViewById(R.id.commonRecyHandle);
        commonRecy=(RecyclerView)findViewById(R.id.commonRecy);

        applyTheme();
        // Links the tab strip to contentPager so tab labels and selection follow the pager's
        // pages.
        artistTab.setViewPager(contentPager);


        LinearLayoutManager llm = new LinearLayoutManager(this);
        commonRecy.setLayoutManager(llm);
        commonRecy.setAdapter(songAdapter);

        // Called after songAdapter is attached to commonRecy, so the adapter is in place when
        // ArtistLoadTask produces rows.
        loadArtists();

        //artist album recycler view

        LinearLayoutManager llm1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        artistAlbumRecy.setLayoutManager(llm1);
        albumAdapter = new AlbumAdapter(this,albumRows);
        artistAlbumRecy.setAdapter(albumAdapter);
        // albumAdapter must exist before this call, since loadAlbums starts by clearing it.
        loadAlbums();
        artistAlbumRecy.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), artistAlbumRecy, new ArtistItemClickListener(this)));



        backButton.setOnClickListener(new ArtistBackClickListener(this));
        // getExtras() returns null when the intent carries no extras, so every use of the "name"
        // extra here and in loadAlbums needs the launcher to have put it.
        artistName.setText(getIntent().getExtras().getString("name"));

        // The Last.fm lookup is wrapped so any exception it throws is printed and the four click
        // listeners below are still attached.
        try {
            LastFmService.getInstance(ArtistActivity.this).fetchArtistInfo(new ArtistQuery(getIntent().getExtras().getString("name")),new ArtistInfoListener(ArtistActivity.this));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        addSongs.setOnClickListener(new ArtistPlayClickListener(ArtistActivity.this));
        addToQueue.setOnClickListener(new ArtistAddSongsClickListener(ArtistActivity.this));
        shuffle.setOnClickListener(new ShuffleAllClickListener(ArtistActivity.this));
        sortBy.setOnClickListener(new ArtistSortClickListener(ArtistActivity.this));
    }

    /**
     * Picks colours from the "dark" flag in the private "DARK" preferences. A missing flag
     * defaults to true, so the dark palette applies until something stores false. Both branches
     * set the same views, with white and black swapped; secondary counts and info use the
     * translucent white_6f or black_6f.
     */
    private void applyTheme()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("DARK",Context.MODE_PRIVATE);
        Boolean mode = sharedPreferences.getBoolean("dark", true);
        if(mode){
            contentPager.setBackgroundColor(getResources().getColor(R.color.black));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
            collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.black));
            curvedView.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_black_flat_down));
            artistName.setTextColor(getResources().getColor(R.color.white));
            deleteText.setTextColor(getResources().getColor(R.color.white));
            shuffleText.setTextColor(getResources().getColor(R.color.white));
            noOfSongs.setTextColor(getResources().getColor(R.color.white_6f));
            noOfAlbum.setTextColor(getResources().getColor(R.color.white_6f));
            albumInfoText.setTextColor(getResources().getColor(R.color.white));
            albumInfo.setTextColor(getResources().getColor(R.color.white_6f));
            albumText.setTextColor(getResources().getColor(R.color.white));
            activityTitle.setTextColor(getResources().getColor(R.color.white));
            addSongsText.setTextColor(getResources().getColor(R.color.white));
            addToQueueText.setTextColor(getResources().getColor(R.color.white));
            commonRecyHandle.setBubbleColor(getResources().getColor(R.color.white));
            commonRecyHandle.setHandleColor(getResources().getColor(R.color.white));
            commonRecyHandle.setTrackColor(getResources().getColor(R.color.black));
            artistTab.setBackgroundColor(getResources().getColor(R.color.black));
            artistTab.setSelectedIndicatorColors(getResources().getColor(R.color.white));
            artistTab.setDefaultTabTextColor(getResources().getColor(R.color.white));
            collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));


        }
        else
        {
            contentPager.setBackgroundColor(getResources().getColor(R.color.white));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
            collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.white));
            curvedView.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_white_flat_down));
            artistName.setTextColor(getResources().getColor(R.color.black));
            deleteText.setTextColor(getResources().getColor(R.color.black));
            shuffleText.setTextColor(getResources().getColor(R.color.black));
            addSongsText.setTextColor(getResources().getColor(R.color.black));
            addToQueueText.setTextColor(getResources().getColor(R.color.black));
            noOfSongs.setTextColor(getResources().getColor(R.color.black_6f));
            noOfAlbum.setTextColor(getResources().getColor(R.color.black_6f));
            albumInfoText.setTextColor(getResources().getColor(R.color.black));
            albumInfo.setTextColor(getResources().getColor(R.color.black_6f));
            albumText.setTextColor(getResources().getColor(R.color.black));
            activityTitle.setTextColor(getResources().getColor(R.color.black));
            commonRecyHandle.setBubbleColor(getResources().getColor(R.color.black));
            commonRecyHandle.setHandleColor(getResources().getColor(R.color.black));
            commonRecyHandle.setTrackColor(getResources().getColor(R.color.white));
            artistTab.setBackgroundColor(getResources().getColor(R.color.white));
            artistTab.setSelectedIndicatorColors(getResources().getColor(R.color.black));
            artistTab.setDefaultTabTextColor(getResources().getColor(R.color.black));
            collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Queries the albums of the intent's artist through MusicQuery.getAlbumsByArtist and publishes
     * the result in AppState.recentPlayed. Each Song becomes an AlbumItem of album title, no
     * image, artist and album id, so three returned songs give three strip entries. It clears
     * albumAdapter first and notifies it once after the loop.
     */
    void loadAlbums()
    {
        albumAdapter.clearItems();
        AppState.recentPlayed = MusicQuery.getAlbumsByArtist(this,getIntent().getExtras().getString("name"));
        albumSongs = AppState.recentPlayed;
        Log.d("ALBUMSIZZE",albumSongs.size()+"");
        for (int j = 0; j < albumSongs.size(); j++) {
            Song song = albumSongs.get(j);
            AlbumItem albumItem = new AlbumItem(song.getAlbum(), null, song.getArtist(), song.getAlbumId());
            albumRows.add(albumItem);
        }
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * Turns each Song in AppState.recentSongs into a SongRow with the song's string form as title,
     * its artist, formatted text from getDateAdded, its album id and the Song itself. It appends
     * to artistRows without clearing it and does not notify songAdapter.
     */
    void loadSongs()
    {
        artistSongs = AppState.recentSongs;
        for (int j = 0; j < artistSongs.size(); j++) {
            Song song = artistSongs.get(j);
            SongRow songRow = new SongRow(song.toString(), song.getArtist(), MusicQuery.formatDuration(song.getDateAdded()), song.getAlbumId(), song);
            artistRows.add(songRow);
        }
    }
}
