/*
 * Lets the user search song titles, artists or albums and build a selection from the results.
 * onCreate applies light or dark colors from the "DARK" preference, focuses the search box with
 * the keyboard up, wires the tab, item and done listeners, and starts LoadListsTask. filterSongs
 * rebuilds the visible rows from one of three source arrays chosen by mode and records in filter
 * where each row came from. Taps in the main list go to ItemAddListener and taps in the horizontal
 * selection strip go to ItemRemoveListener. addSongsToPlaylist appends audio ids to a MediaStore
 * playlist in chunks.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class SwipePlayAct extends AppCompatActivity {
    private RecyclerView allSongsRecycler,selectRecycler;
    ThemedSearchAdapter adapter;
    SelectionAdapter selectAdapter;
    /**
     * The same list is handed to ThemedSearchAdapter in onCreate, so rows appended by filterSongs
     * are the rows the adapter was given.
     */
    private List<SongRow> songRowList = new ArrayList<SongRow>();
    /**
     * Source arrays for filterSongs: allTitles in mode 0, artists in mode 1, albums otherwise; the
     * one for the current mode must be non-null before filterSongs runs.
     */
    String[] allTitles,artists,albums;
    /**
     * 0 selects titles, 1 selects artists and any other value selects albums in filterSongs.
     */
    int mode;
    String searchText = "";
    /**
     * Rebuilt by each filterSongs call; entries past the current row count stay zero and carry no
     * meaning.
     */
    int[] filter;
    /**
     * Rows of the horizontal selection strip, handed to SelectionAdapter in onCreate.
     */
    List<SongRow> selectRows = new ArrayList<SongRow>();
    EditText searchBox;
    private RelativeLayout all,album,artist;
    private TextView allText,albumText,artistText, noDataText;
    private ImageView done,image;
    private RelativeLayout main,toolbarLay;
    RelativeLayout nolyrics;
    View v1,v2,v3;
    ArrayList<Song> songs, selectedSongs;
    ArrayList<Song> artistNames, albumNames;

    List<Long> trackIds = new ArrayList<Long>();
    List<String> trackTitles = new ArrayList<String>();
    List<String> trackPaths = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_play);
        allText = (TextView)findViewById(R.id.all_t);
        artistText = (TextView)findViewById(R.id.artist_t);
        albumText = (TextView)findViewById(R.id.album_t);
        noDataText = (TextView)findViewById(R.id.no_data);
        image = (ImageView)findViewById(R.id.ggg);
        done = (ImageView)findViewById(R.id.done);
        searchBox = (EditText) findViewById(R.id.myEditText);
        all = (RelativeLayout)findViewById(R.id.all_tracks);
        album = (RelativeLayout)findViewById(R.id.album);
        artist = (RelativeLayout)findViewById(R.id.darkTheme);
        toolbarLay = (RelativeLayout)findViewById(R.id.toolbarsea);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        v3 = findViewById(R.id.v3);
        main = (RelativeLayout)findViewById(R.id.main_content);
        // The preference defaults to true when unset. The dark branch paints the main area black
        // with white tab and toolbar panels and black text, and the other branch inverts each of
        // these colors.
        boolean dark  = getSharedPreferences("DARK",MODE_PRIVATE).getBoolean("dark",true);
        if(dark) {
            allText.setTextColor(getResources().getColor(R.color.black));
            artistText.setTextColor(getResources().getColor(R.color.black));
            albumText.setTextColor(getResources().getColor(R.color.black));
            noDataText.setTextColor(getResources().getColor(R.color.white));
            image.setImageDrawable(getResources().getDrawable(R.drawable.track));
            main.setBackgroundColor(getResources().getColor(R.color.black));
            searchBox.setTextColor(getResources().getColor(R.color.black));
            searchBox.setHintTextColor(getResources().getColor(R.color.black_g));
            all.setBackgroundColor(getResources().getColor(R.color.white));
            album.setBackgroundColor(getResources().getColor(R.color.white));
            artist.setBackgroundColor(getResources().getColor(R.color.white));
            toolbarLay.setBackgroundColor(getResources().getColor(R.color.white));
            done.setBackgroundResource(R.drawable.done_black);
        }else{
            allText.setTextColor(getResources().getColor(R.color.white));
            artistText.setTextColor(getResources().getColor(R.color.white));
            albumText.setTextColor(getResources().getColor(R.color.white));
            noDataText.setTextColor(getResources().getColor(R.color.black));
            image.setImageDrawable(getResources().getDrawable(R.drawable.track_black));
            main.setBackgroundColor(getResources().getColor(R.color.white));
            all.setBackgroundColor(getResources().getColor(R.color.black));
            album.setBackgroundColor(getResources().getColor(R.color.black));
            artist.setBackgroundColor(getResources().getColor(R.color.black));
            searchBox.setTextColor(getResources().getColor(R.color.white));
            searchBox.setHintTextColor(getResources().getColor(R.color.white_gg));
            toolbarLay.setBackgroundColor(getResources().getColor(R.color.black));
            done.setBackgroundResource(R.drawable.done);
        }
        // The first tab starts selected: its indicator v1 is shown and mode 0 makes filterSongs
        // search titles.
        v1.setVisibility(View.VISIBLE);
        mode = 0;
        done.setOnClickListener(new StartTaskClickListener(SwipePlayAct.this));
        // The empty-state layout starts visible and is hidden by filterSongs once it adds a row.
        nolyrics= (RelativeLayout) findViewById(R.id.noLyricsLayout);
        nolyrics.setVisibility(View.VISIBLE);
        // Set up click listeners for tabs
        all.setOnClickListener(new ShowFirstTabClickListener(SwipePlayAct.this));
        album.setOnClickListener(new ShowSecondTabClickListener(SwipePlayAct.this));
        artist.setOnClickListener(new ShowThirdTabClickListener(SwipePlayAct.this));
        // search stuff
        searchBox.setSelection(0);
        searchBox.requestFocus();
        searchBox.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        searchBox.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchBox, InputMethodManager.SHOW_IMPLICIT);
        // Each edit of the search box reaches this watcher, which is built with this activity.
        searcher = new SearchTextWatcher5(SwipePlayAct.this);
        searchBox.addTextChangedListener(searcher);

        allSongsRecycler = (RecyclerView) findViewById(R.id.allsongrec);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SwipePlayAct.this);
        allSongsRecycler.setLayoutManager(layoutManager);
        adapter = new ThemedSearchAdapter(SwipePlayAct.this,songRowList);
        allSongsRecycler.setAdapter(adapter);
        selectRecycler = (RecyclerView)findViewById(R.id.select);
        // Horizontal layout, so selected items line up in one scrolling row.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(SwipePlayAct.this,LinearLayoutManager.HORIZONTAL,false);
        selectRecycler.setLayoutManager(layoutManager2);
        selectAdapter = new SelectionAdapter(SwipePlayAct.this,selectRows);
        selectRecycler.setAdapter(selectAdapter);
        // Started only after both recyclers and adapters exist; it receives the activity and an
        // empty argument array.
        new LoadListsTask(SwipePlayAct.this).execute(new Void[0]);

        // Item taps are routed by position through RecyclerItemClickListener3 to a listener that
        // holds this activity.
        allSongsRecycler.addOnItemTouchListener(new RecyclerItemClickListener3(getApplicationContext(), allSongsRecycler ,new ItemAddListener(SwipePlayAct.this)));
        selectRecycler.addOnItemTouchListener(new RecyclerItemClickListener3(getApplicationContext(), selectRecycler ,new ItemRemoveListener(SwipePlayAct.this)));
    }

    ProgressDialog progress;

    ///// search stuff
    private TextWatcher searcher;
    /**
     * Rebuilds the result rows from the source array picked by mode. An empty search string turns
     * every entry into a row. Otherwise an entry matches when its first searchString.length()
     * characters, lowercased, contain the lowercased search, which acts as a case-insensitive
     * prefix test. For the search "ab", "Abba" gives the prefix "Ab" and matches, and "Cab" gives
     * "Ca" and does not. "A" is shorter than the search, so its prefix stays "" and it never
     * matches. Each row uses the entry as both of its first two texts, then "" and 0L.
     */
    void filterSongs(String searchString) {
        adapter.clear();
        // A fresh array on each call holds room for every entry of the current source array, and
        // at least 20000. filter[n] is the index in the source array of the n-th row shown.
        filter = new int[Math.max(20000, mode == 0 ? allTitles.length : mode == 1 ? artists.length : albums.length)];
        if (mode == 0) {
            int counter=0;
            for (int i = 0; i < allTitles.length; i++) {
                String prefix = "";
                if (searchString.equals(""))
                {  SongRow row = new SongRow(allTitles[i],
                        allTitles[i],
                        "",
                        0L);

                    songRowList.add(row);
                    // Keeps the source index, so the fourth row shown after filtering can map back
                    // to, say, allTitles[17].
                    filter[counter] = i;
                    counter++;
                    } else {
                    if (allTitles[i].length() >= searchString.length())
                    {prefix = allTitles[i].substring(0, searchString.length());}
                    if (prefix.toLowerCase().contains(searchString.toLowerCase())) {
                        SongRow row = new SongRow(allTitles[i],
                                allTitles[i],
                                "",
                                0L);
                        songRowList.add(row);
                        filter[counter] = i;
                        counter++;
                       }
                }
            }

            // The empty-state layout follows the size of songRowList: it is shown when the list
            // has no rows and hidden otherwise.
            if (songRowList.size() == 0) {
                nolyrics.setVisibility(View.VISIBLE);

            }else
                nolyrics.setVisibility(View.GONE);


        } else if (mode == 1) {
            int counter = 0;
            for (int i = 0; i < artists.length; i++) {
                String prefix = "";
                if (searchString.equals(""))
                {

                    SongRow row = new SongRow(artists[i],
                            artists[i],
                            "",
                            0L);
                   songRowList.add(row);
                    filter[counter] = i;
                    counter++;
                    } else {
                     if (artists[i].length() >= searchString.length())
                        prefix = artists[i].substring(0, searchString.length());
                     if (prefix.toLowerCase().contains(searchString.toLowerCase())) {
                        SongRow row = new SongRow(artists[i],
                                artists[i],
                                "",0L);
                       songRowList.add(row);
                        filter[counter] = i;
                        counter++;
                       }
                }
            }
            if (songRowList.size() == 0) {
               nolyrics.setVisibility(View.VISIBLE);

            }
            else
                nolyrics.setVisibility(View.GONE);
        } else {
            int counter = 0;
            for (int i = 0; i < albums.length; i++) {
                String prefix = "";
                if (searchString.equals("")) {

                        SongRow row = new SongRow(albums[i],
                                albums[i],
                                "",
                                0L);
                      songRowList.add(row);
                    filter[counter] = i;
                    counter++;
                      } else {
                    if (albums[i].length() >= searchString.length())
                        prefix = albums[i].substring(0, searchString.length());
                    if (prefix.toLowerCase().contains(searchString.toLowerCase())) {
                        SongRow row = new SongRow(albums[i],
                                albums[i],
                                "",
                                0L);
                        songRowList.add(row);
                        filter[counter] = i;
                        counter++;
                       }
                }
            }
            if (songRowList.size() == 0) {
                nolyrics.setVisibility(View.VISIBLE);

            }
            else
                nolyrics.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_play_swipe, menu);
        return true;
    }

    /**
     * Every menu selection is passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }


    /**
     * Static, so one array is shared by all instances and reused across chunks and calls. It is
     * reallocated only when the chunk size differs from its length, and its entries are
     * overwritten in place.
     */
    private static ContentValues[] mContentValuesCache=null;
    /**
     * Size of the current chunk. It is reset to 1000 at the start of each addSongsToPlaylist call
     * and cut down for a final, shorter chunk.
     */
    int mNumValues =1000;
    /**
     * Appends audioIds to the playlist with id playlistId. It reads max(play_order) from the
     * playlist's member URI and numbers new rows from one above it; if the query yields no cursor
     * or no row, numbering starts at 0. Ids are then inserted in chunks of up to 1000 with
     * consecutive play orders. Example: 2500 ids and a highest play_order of 9 give base 10,
     * chunks at offsets 0, 1000 and 2000, a last chunk of 500 that forces a new cache array, and
     * play orders 10 to 2509.
     */
    public void addSongsToPlaylist(Context ctx,Long[] audioIds,long playlistId){

        ContentResolver resolver = ctx.getContentResolver();
        // new members are appended after the highest play_order in the playlist
        String[] cols = new String[] {
                "max(play_order)"
        };
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        Cursor cur = null;
        int base = 0;

        try {
            cur = resolver.query(uri, cols, null, null, null);
            if (cur != null && cur.moveToFirst()) {
                base = cur.getInt(0);
                base += 1;
            }
        }
        finally {
            // The cursor is closed even when reading it throws.
            if (cur != null) {
                cur.close();
            }
        }

        // insert in chunks of at most 1000 rows
        mNumValues = 1000;
        for (int offset = 0; offset < audioIds.length; offset += 1000) {
            if ((mNumValues + offset) > audioIds.length) {
                mNumValues = audioIds.length - offset;
            }
            // bulkInsert sends the whole cache array, so its length must equal the chunk size; a
            // longer leftover array would resend rows from the previous chunk.
            if (mContentValuesCache==null || mContentValuesCache.length!=mNumValues){
                mContentValuesCache = new ContentValues[mNumValues];
            }
            for (int i = 0; i < mNumValues; i++) {
                if (mContentValuesCache[i]==null){
                    mContentValuesCache[i]= new ContentValues();
                }
                mContentValuesCache[i].put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, base + offset + i);
                mContentValuesCache[i].put(MediaStore.Audio.Playlists.Members.AUDIO_ID, audioIds[offset + i]);
            }
            resolver.bulkInsert(uri, mContentValuesCache);
        }
        // The count shown is the number of ids passed in, not a count returned by bulkInsert.
        Toast.makeText(ctx,audioIds.length + " songs inserted",Toast.LENGTH_SHORT).show();
    }
}
