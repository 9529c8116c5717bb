/*
 * Builds a home screen of four horizontal album-style strips plus two navigation tiles over an
 * animated background. onCreate binds each strip's RecyclerView to its own AlbumAdapter and item
 * list, then runs the three loaders in turn. Each loader clears its adapter, fills the backing
 * list and per-strip name and id arrays, toggles that strip's empty text, and notifies the
 * adapter. Each strip then gets its own item click listener, and the background animation runs
 * only between onStart and onStop.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen with four horizontal strips: top songs, top played entries from PlayQueueWriter, top
 * entries from PlayQueueStore, and MediaStore playlists ordered by last modification.
 */
public class BegaBaroKelsa extends AppCompatActivity {

    private RelativeLayout firstLayout, secondLayout;
    private RecyclerView topSongsRecy, topPlayedRecy, topGenreRecy, latestPlayRecy;
    private AlbumAdapter topSongsAdapter;
    private AlbumAdapter topPlayedAdapter, topGenreAdapter;
    private AlbumAdapter latestPlayAdapter;
    private AnimatedBackgroundDrawable background;
    private List<AlbumItem> topSongItems = new ArrayList<>();
    private List<AlbumItem> topPlayedItems = new ArrayList<>();
    private List<AlbumItem> latestPlayItems = new ArrayList<>();
    private List<AlbumItem> topGenreItems = new ArrayList<>();

    /**
     * Parallel name and id arrays, filled by the loaders at matching indexes.
     */
    String topSongNames[], topPlayedNames[], topGenreNames[], latestPlayNames[];
    long topSongIds[], topPlayedIds[], topGenreIds[], latestPlayIds[];

    private TextView topSongsEmptyText, topPlayedEmptyText, topGenreEmptyText, latestEmptyText;

    /**
     * Held only during loadLatestPlayed, which closes it and sets it back to null.
     */
    private Cursor cursor;
    /**
     * Asks MediaStore for external playlists, newest-modified first, returning only _ID and NAME.
     * loadLatestPlayed reads them by position as columns 0 and 1, so this projection order must
     * stay. ContentResolver.query may return null, and the caller owns closing the cursor.
     */
    public static final Cursor queryPlaylists(Context context) {
        return context.getContentResolver().query(
                MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.Playlists._ID,
                        MediaStore.Audio.Playlists.NAME,
                },
                null,
                null,
                MediaStore.Audio.Playlists.DATE_MODIFIED + " DESC");
    }

    /**
     * Shows at most six entries from PlayQueueWriter. The arrays are sized to the full entry
     * count, but only the first min(count, 6) slots are filled; with 10 entries both arrays have
     * length 10 and six items are shown. Each AlbumItem uses the entry name as both title and
     * subtitle, plus the entry id. getAll() must return at least that many entries, or list.get
     * throws.
     */
    void loadTopPlayed()
    {
        topPlayedAdapter.clearItems();
        PlayQueueWriter playDb = new PlayQueueWriter(BegaBaroKelsa.this);
        if(playDb.countEntries()==0)
            topPlayedEmptyText.setVisibility(View.VISIBLE);
        else
            topPlayedEmptyText.setVisibility(View.GONE);
        topPlayedNames = new String[playDb.countEntries()];
        topPlayedIds = new long[playDb.countEntries()];
        int counter = (playDb.countEntries() >=6) ? 6 : playDb.countEntries();
        List<PlaylistEntry> list = playDb.getAll();

        for (int j = 0; j < counter; j++)
        {
            topPlayedNames[j] = list.get(j).getName();
            topPlayedIds[j] = list.get(j).getId();
            AlbumItem albumItem = new AlbumItem(list.get(j).getName(), null, list.get(j).getName(), list.get(j).getId());
            topPlayedItems.add(albumItem);
        }
        topPlayedAdapter.notifyDataSetChanged();
    }

    /**
     * Same six-entry cap and partially filled arrays as loadTopPlayed, backed by PlayQueueStore.
     */
    void loadTopGenre()
    {
        topGenreAdapter.clearItems();
        Log.d("Here","IN");
        PlayQueueStore topkDb = new PlayQueueStore(BegaBaroKelsa.this);
        if(topkDb.countEntries()==0)
            topGenreEmptyText.setVisibility(View.VISIBLE);
        else
            topGenreEmptyText.setVisibility(View.GONE);
        topGenreNames = new String[topkDb.countEntries()];
        topGenreIds = new long[topkDb.countEntries()];
        int counter = (topkDb.countEntries() >=6) ? 6 : topkDb.countEntries();
        List<PlaylistEntry> list = topkDb.getAll();

        for (int j = 0; j < counter; j++)
        {
            topGenreNames[j] = list.get(j).getName();
            topGenreIds[j] = list.get(j).getId();
            AlbumItem albumItem = new AlbumItem(list.get(j).getName(), null, list.get(j).getName(), list.get(j).getId());
            topGenreItems.add(albumItem);
        }
        topGenreAdapter.notifyDataSetChanged();
    }


    public void loadLatestPlayed()
    {
        latestPlayAdapter.clearItems();
        // Fixed capacity of 1000 slots, with index as the write position.
        latestPlayIds = new long[1000];
        latestPlayNames = new String[1000];
        cursor = queryPlaylists(BegaBaroKelsa.this);
        int index =0;
        // A null or empty cursor leaves the strip empty and shows latestEmptyText.
        if (cursor != null && cursor.moveToFirst()){
            do {
                // Column 0 is _ID and column 1 is NAME, matching the projection in queryPlaylists.
                latestPlayIds[index] = cursor.getLong(0);
                latestPlayNames[index++] = cursor.getString(1);
                AlbumItem albumItem = new AlbumItem(cursor.getString(1),null,cursor.getString(1),cursor.getLong(0));
                latestPlayItems.add(albumItem);
            }while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        // index counts the rows read, so three playlists give index 3 and the text is hidden; no
        // rows leave it at 0 and show the text.
        latestEmptyText.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        latestPlayAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bega_baro_kelsa);

        background = new AnimatedBackgroundDrawable();
        findViewById(R.id.view).setBackgroundDrawable(background);

        firstLayout = (RelativeLayout) findViewById(R.id.first);
        secondLayout = (RelativeLayout) findViewById(R.id.second);
        // The two top tiles open their own destinations through RecentlyAddedClickListener and
        // HomeClickListener.
        secondLayout.setOnClickListener(new RecentlyAddedClickListener(BegaBaroKelsa.this));
        firstLayout.setOnClickListener(new HomeClickListener(BegaBaroKelsa.this));
        topSongsRecy = (RecyclerView) findViewById(R.id.mytoprec);
        topPlayedRecy = (RecyclerView) findViewById(R.id.mytopplayrec);
        topGenreRecy = (RecyclerView) findViewById(R.id.mytopgenrerec);
        latestPlayRecy = (RecyclerView) findViewById(R.id.latestplayrec);
        topSongsEmptyText = (TextView) findViewById(R.id.use_mus);
        // All empty-state texts start hidden. Only the top played, top genre and latest playlists
        // loaders turn theirs on.
        topSongsEmptyText.setVisibility(View.GONE);
        topPlayedEmptyText = (TextView) findViewById(R.id.use_mus1);
        topPlayedEmptyText.setVisibility(View.GONE);
        topGenreEmptyText = (TextView) findViewById(R.id.use_mus2);
        topGenreEmptyText.setVisibility(View.GONE);
        latestEmptyText = (TextView) findViewById(R.id.use_mus3);
        latestEmptyText.setVisibility(View.GONE);

        //top songs recycler view
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        topSongsRecy.setLayoutManager(llm);
        topSongsAdapter = new AlbumAdapter(this, topSongItems);
        topSongsRecy.setAdapter(topSongsAdapter);
        // Tells the RecyclerView that adapter changes do not alter its own size, and keeps up to
        // 20 off-screen item views so scrolling back does not rebind them.
        topSongsRecy.setHasFixedSize(true);
        topSongsRecy.setItemViewCacheSize(20);
        topSongsRecy.setDrawingCacheEnabled(true);
        topSongsRecy.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        //top playlist recycler view
        LinearLayoutManager llm1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        topPlayedRecy.setLayoutManager(llm1);
        topPlayedAdapter = new AlbumAdapter(this, topPlayedItems);
        topPlayedRecy.setAdapter(topPlayedAdapter);
        // Each loader runs only after its adapter is created and attached, since it first calls
        // clearItems on that adapter.
        loadTopPlayed();

        //top genre recycler view
        LinearLayoutManager llm2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        topGenreRecy.setLayoutManager(llm2);
        topGenreAdapter = new AlbumAdapter(this, topGenreItems);
        topGenreRecy.setAdapter(topGenreAdapter);
        loadTopGenre();

        //latest modified playlist recycler view
        LinearLayoutManager llm3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        latestPlayRecy.setLayoutManager(llm3);
        latestPlayAdapter = new AlbumAdapter(this, latestPlayItems);
        latestPlayRecy.setAdapter(latestPlayAdapter);
        loadLatestPlayed();

        // Each strip gets a different click listener; the playlist strip filled by
        // loadLatestPlayed uses AlbumItemClickListener.
        topSongsRecy.addOnItemTouchListener(new RecyclerTouchCallbackListener(getApplicationContext(), topSongsRecy, new SongItemClickListener(this)));
        topPlayedRecy.addOnItemTouchListener(new RecyclerTouchCallbackListener(getApplicationContext(), topPlayedRecy, new PlaylistItemClickListener(this)));
        latestPlayRecy.addOnItemTouchListener(new RecyclerTouchCallbackListener(getApplicationContext(), latestPlayRecy, new AlbumItemClickListener(this)));
        topGenreRecy.addOnItemTouchListener(new RecyclerTouchCallbackListener(getApplicationContext(), topGenreRecy, new GenreItemClickListener(this)));
    }


    @Override
    protected void onStart()
    {
        super.onStart();
        // Animation starts when the screen becomes visible and stops in onStop, so it does not run
        // while the activity is hidden.
        background.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        background.stop();
    }
}
