/*
 * Shows one playlist's songs, chosen by the "id" and "name" intent extras, under a collapsing
 * header with shuffle, add-to-queue, add-songs and delete buttons. onCreate binds the views,
 * applies dark or light colours, and then picks one of two adapters. Ordinary playlists get
 * SongListAdapter with drag reordering. Ids -1 and -2 get SongListAdapter2, an options row
 * weighted for three buttons, and no delete row. In both cases loadSongs fills the shared songs
 * list from MusicQuery and assigns AppState.selectedSongs. The static removePlaylist deletes a
 * playlist row from the media store by id.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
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

import com.garberen.s9edge.mp3music.musicplayer.adapter.SongListAdapter;
import com.garberen.s9edge.mp3music.musicplayer.adapter.SongListAdapter2;

import java.util.ArrayList;
import java.util.List;

public class PlaylistActivity extends AppCompatActivity {

    long playlistId;
    private AppBarLayout appBar;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView albumArt;
    private ImageView curvedView;
    private ImageButton backButton;
    private TextView titleText, deleteText, shuffleText, addSongsText, addToQueueText;
    private RelativeLayout recyContent, addToQueueButton, addSongsButton, shuffleButton, deleteButton, deleteLayout;
    private LinearLayout optionsLayout;
    private CoordinatorLayout mainLayout;

    private RecyclerView recyclerView;
    SongListAdapter songAdapter;
    private SongListAdapter2 playlistAdapter;
    /**
     * Rows shared with whichever adapter onCreate chooses; loadSongs appends to this list after
     * that adapter is created and cleared.
     */
    private List<SongRow> songs = new ArrayList<>();

    /**
     * Reads the "dark" flag from the "DARK" preferences, defaulting to true, and sets backgrounds,
     * toolbar scrim, curve image and all five labels to match. It dereferences the view fields, so
     * it must run after they are bound in onCreate.
     */
    private void applyTheme() {

        SharedPreferences prefs = getSharedPreferences("DARK", MODE_PRIVATE);
        boolean dark = prefs.getBoolean("dark", true);

        if (dark) {

            recyContent.setBackgroundColor(getResources().getColor(R.color.black));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
            collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.black));
            curvedView.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_black_flat_down));

            titleText.setTextColor(getResources().getColor(R.color.white));
            deleteText.setTextColor(getResources().getColor(R.color.white));
            shuffleText.setTextColor(getResources().getColor(R.color.white));
            addSongsText.setTextColor(getResources().getColor(R.color.white));
            addToQueueText.setTextColor(getResources().getColor(R.color.white));

        } else {

            recyContent.setBackgroundColor(getResources().getColor(R.color.white));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
            collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.white));
            curvedView.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_white_flat_down));

            titleText.setTextColor(getResources().getColor(R.color.black));
            deleteText.setTextColor(getResources().getColor(R.color.black));
            shuffleText.setTextColor(getResources().getColor(R.color.black));
            addSongsText.setTextColor(getResources().getColor(R.color.black));
            addToQueueText.setTextColor(getResources().getColor(R.color.black));

        }
    }

    /**
     * Queries the playlist again and adds one row per song, in query order. Each row holds the
     * title from toString(), the artist, a time text from MusicQuery.formatDuration, the album id,
     * the song itself and the playlist's name and id.
     */
    final void loadSongs() {
        SharedPreferences sp = getSharedPreferences("shuffle", MODE_PRIVATE);
        // Requires the launching intent to carry extras; if getExtras() returns null this line
        // throws.
        AppState.selectedSongs = MusicQuery.getPlaylistSongs(this, getIntent().getExtras().getLong("id"));
        List<Song> songList = AppState.selectedSongs;

        for (int i = 0; i < songList.size(); i++) {
            Song currentSong = songList.get(i);
            SongRow song = new SongRow(currentSong.toString(), currentSong.getArtist(), MusicQuery.formatDuration(currentSong.getDateAdded()), currentSong.getAlbumId(), currentSong,
                    getIntent().getExtras().getString("name"), getIntent().getExtras().getLong("id"));
            songs.add(song);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);


        appBar = (AppBarLayout) findViewById(R.id.appbarLayout);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar);
        albumArt = (ImageView) findViewById(R.id.albumArt);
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
        deleteButton = (RelativeLayout) findViewById(R.id.delete);
        recyclerView = (RecyclerView) findViewById(R.id.commonRecy);

        // If the "id" extra is missing, getLong returns 0, which then counts as an ordinary
        // playlist in the check below.
        playlistId = getIntent().getExtras().getLong("id");
        // Assigned here before the adapter is built because SongListAdapter takes this list in its
        // constructor; loadSongs queries and assigns it again afterwards.
        AppState.selectedSongs = MusicQuery.getPlaylistSongs(this, playlistId);

        applyTheme();
        backButton.setOnClickListener(new PlaylistBackListener(this));
        titleText.setText(getIntent().getExtras().getString("name"));


        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);


        // Ids -1 and -2 are special playlists that cannot be reordered or deleted
        if ((playlistId != -1) && (playlistId != -2)) {
            songAdapter = new SongListAdapter(this, songs, AppState.selectedSongs);
            recyclerView.setAdapter(songAdapter);
            final MusicPlayerView musicPlayerView = new MusicPlayerView();
            musicPlayerView.setDragHandleId(R.id.reorder);
            musicPlayerView.setOnItemMovedListener(new PlaylistMoveListener(this));
            recyclerView.addItemDecoration(musicPlayerView);
            recyclerView.addOnItemTouchListener(musicPlayerView);
            recyclerView.addOnScrollListener(musicPlayerView.getScrollListener());
            // Cleared first because loadSongs only appends; the same order is kept in the other
            // branch.
            songAdapter.clearSongs();
            loadSongs();

        } else {

            // With the delete row hidden, the options bar is weighted for the three buttons that
            // remain.
            optionsLayout.setWeightSum(3);

            deleteLayout.setVisibility(View.GONE);
            addSongsText.setText(getResources().getText(R.string.add_to_playlist));

            playlistAdapter = new SongListAdapter2(this, songs, "Playlist");
            recyclerView.setAdapter(playlistAdapter);
            playlistAdapter.clearSongs();
            loadSongs();
        }

        // These listeners are attached in both branches; each gets the activity so it can reach
        // playlistId and the adapters.
        shuffleButton.setOnClickListener(new ShuffleClickListener5(this));
        addToQueueButton.setOnClickListener(new PlaylistAddClickListener(this));
        deleteButton.setOnClickListener(new PlaylistDeleteListener(this));
        addSongsButton.setOnClickListener(new PlaylistPlayListener(this));


    }

    /**
     * Builds the selection "_id IN (<id>)" from the numeric id, so id 12 gives "_id IN (12)" and
     * matches that one playlist; the count the resolver returns is ignored.
     */
    public static void removePlaylist(Context context, long id) {
        Uri uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
        context.getContentResolver().delete(uri, MediaStore.Audio.Playlists._ID + " IN (" + id + ")", null);
    }
}
