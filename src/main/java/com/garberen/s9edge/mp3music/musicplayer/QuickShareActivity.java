/*
 * Lets the user share songs with another device through the Send Anywhere SDK, either by sending
 * local files to get a key or by entering a key to receive files. onCreate finds the views,
 * restores any active share key from preferences and wires each button to a listener that calls
 * back into this activity. The song list drives sending: loadAllSongs, filterSongs or
 * loadSongsFromCursor fill songSettings for the adapter and record in songIndexes which song each
 * row shows. sendSelected then turns the checked rows into files for startTransfer, and
 * receiveSong starts a download for the typed key.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.estmob.android.sendanywhere.sdk.ReceiveTask;
import com.estmob.android.sendanywhere.sdk.SendTask;
import com.estmob.android.sendanywhere.sdk.Task;
import com.garberen.s9edge.mp3music.musicplayer.panelstate.PanelSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuickShareActivity extends AppCompatActivity {

    /**
     * Names shown by showSection(0) in the received list; it must be filled before that call,
     * since the loop there reads its length.
     */
    String[] receivedNames;
    String[] otherNames;

    private RecyclerView recyclerView;

    //Lists the received songs

    private com.garberen.s9edge.mp3music.musicplayer.adapter.TitleListAdapter receivedAdapter;

    //Lists the songs that can be selected for sending

    com.garberen.s9edge.mp3music.musicplayer.adapter.SelectableListAdapter songAdapter;

    private TextWatcher searchWatcher;

    private ArrayList<Song> songs;

    /**
     * Maps each displayed row position to an index in songs, so a checked row can be traced back
     * to the song and its file path after filtering.
     */
    private int[] songIndexes;

    /**
     * Cursor results to get song IDS and names
     */
    Cursor cursor;

    private String[] songNames;

    //ArrayList to store songs received in QuickShare mode

    private List<SongRow> receivedRows = new ArrayList<>();

    //Arraylist of songs settings, each song will have settings of its own

    private List<com.garberen.s9edge.mp3music.musicplayer.panelstate.PanelSettings> songSettings = new ArrayList<>();

    /**
     * True while the songs panel is shown (set for both section types); onBackPressed uses it to
     * decide between hiding the panel and closing the activity.
     */
    boolean showingReceived = false;

    /**
     * Set in playlist mode (SongOrPlaylistListener), when one playlist may be sent
     */

    boolean singleSend = false;

    /**
     * Filled by sendSelected in multi-song mode and read by startTransfer when it builds the
     * SendTask.
     */
    File[] selectedFiles;

    /**
     * Stays null until loadSongsFromCursor first reads the cursor; after that, a non-null value
     * means the cached ids and names are reused.
     */
    long[] songIds = null;
    ArrayList<String> selectedSongs = new ArrayList<>();
    /**
     * Restored from the "cloud_share_status" preferences in onCreate when a share is still marked
     * active, and shown in senderKeyText.
     */
    String lastKey = "";
    /**
     * Time of day ("h : m") when the last key expires, set by SendTransferListener
     */
    String expiryTime;
    /**
     * Progress dialog to show the progress bar and other messages
     */
    ProgressDialog loadingDialog, sendingDialog;
    private RelativeLayout mainLayout, receiveLayout;
    RelativeLayout songsLayout, searchLayout, keyLayout;
    private ImageButton backButton;
    private Button needHelpButton, closeLyricsButton, receiveSongsButton, sendNowButton, cancelKeyButton;
    Button sendTheSongButton, songOrPlaylistButton, songsTagButton;
    private TextView activityTitleText, createdWithText, infoKeyText,
            timeText, expiresText;
    TextView senderKeyText;
    private ImageView sendAnyWhereIcon, quickShareIcon;
    EditText enterKeyEdit, searchEdit;
    String keyValue;

    /**
     * Receiver for countdown timestamp
     */

    BroadcastReceiver countdownReceiver = new CountdownReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    /**
     * Reads the "dark" flag (default true) from the "DARK" preferences and gives the same set of
     * views opposite colours in each branch. It dereferences the view fields, so it must run after
     * onCreate has looked them up.
     */
    private void applyTheme() {
        SharedPreferences sharedPreferences = getSharedPreferences("DARK", Context.MODE_PRIVATE);
        boolean dark = sharedPreferences.getBoolean("dark", true);
        if (dark) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
            songsLayout.setBackgroundColor(getResources().getColor(R.color.black));
            receiveLayout.setBackgroundResource(R.drawable.curve_white);
            sendAnyWhereIcon.setBackgroundResource(R.drawable.sendanywhere_white);
            quickShareIcon.setBackgroundResource(R.drawable.quick_share_black);
            needHelpButton.setBackgroundResource(R.drawable.curve_white_outline);
            needHelpButton.setTextColor(getResources().getColor(R.color.white));
            activityTitleText.setTextColor(getResources().getColor(R.color.white));
            createdWithText.setTextColor(getResources().getColor(R.color.white));
            closeLyricsButton.setBackgroundResource(R.drawable.curve_white_outline);
            closeLyricsButton.setTextColor(getResources().getColor(R.color.white));
            searchLayout.setBackgroundResource(R.drawable.curve_white_outline);
            keyLayout.setBackgroundResource(R.color.white);
            infoKeyText.setTextColor(getResources().getColor(R.color.black_6f));
            senderKeyText.setTextColor(getResources().getColor(R.color.black));
            cancelKeyButton.setBackgroundResource(R.drawable.curve_black_outline);
            cancelKeyButton.setTextColor(getResources().getColor(R.color.black));
        } else {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
            songsLayout.setBackgroundColor(getResources().getColor(R.color.white));
            receiveLayout.setBackgroundResource(R.drawable.curve_black);
            sendAnyWhereIcon.setBackgroundResource(R.drawable.sendanywhere_black);
            needHelpButton.setBackgroundResource(R.drawable.curve_black_outline);
            needHelpButton.setTextColor(getResources().getColor(R.color.black));
            createdWithText.setTextColor(getResources().getColor(R.color.black));
            activityTitleText.setTextColor(getResources().getColor(R.color.black));
            quickShareIcon.setBackgroundResource(R.drawable.quick_share_white);
            closeLyricsButton.setBackgroundResource(R.drawable.curve_black_outline);
            closeLyricsButton.setTextColor(getResources().getColor(R.color.black));
            searchLayout.setBackgroundResource(R.drawable.curve_black_outline);
            keyLayout.setBackgroundResource(R.color.black);
            infoKeyText.setTextColor(getResources().getColor(R.color.white_6f));
            senderKeyText.setTextColor(getResources().getColor(R.color.white));
            cancelKeyButton.setBackgroundResource(R.drawable.curve_white_outline);
            cancelKeyButton.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * <p>Adds a title entry for every song to {@link #songSettings} and maps each row to its
     * song index.</p>
     */

    void loadAllSongs() {
        // Every row maps to the song of the same index, so songIndexes is the identity mapping
        // here; any earlier filter mapping is overwritten.
        songIndexes = new int[songs.size()];
        int index;
        for (index = 0; index < songs.size(); index++) {
            Song song = songs.get(index);
            com.garberen.s9edge.mp3music.musicplayer.panelstate.PanelSettings songSettings = new com.garberen.s9edge.mp3music.musicplayer.panelstate.PanelSettings();
            songSettings.setTitle(song.toString());
            this.songSettings.add(songSettings);
            songIndexes[index] = index;
        }
        songAdapter.notifyDataSetChanged();
    }

    /**
     * Lists the songs whose titles start with the given prefix
     */
    void filterSongs(String prefix) {
        // Allocates the mapping only if none exists yet; its size equals the song count, which is
        // the most rows a filter can add.
        if (songIndexes == null)
            songIndexes = new int[songs.size()];

        int index = 0, addedIndex = 0;
        songAdapter.clearItems();
        while (index < songs.size()) {
            Song song = songs.get(index);
            // Takes the first prefix-length characters of the title, so the case-insensitive
            // contains check acts as a starts-with test. For example, prefix "ro" keeps "Rock"
            // ("Ro" matches) but drops "R", whose title is shorter and becomes "". An empty prefix
            // keeps every song.
            String name = song.toString().length() >= prefix.length() ? song.toString().substring(0, prefix.length()) : "";
            if (name.toLowerCase().contains(prefix.toLowerCase())) {
                PanelSettings songSettings = new PanelSettings();
                songSettings.setTitle(song.toString());
                this.songSettings.add(songSettings);
                // addedIndex counts the rows shown so far, so row n of the filtered list maps to
                // the nth matching song.
                songIndexes[addedIndex++] = index;
            }
            index++;
        }
        songAdapter.notifyDataSetChanged();
    }

    /**
     * Reads song ids and names from the cursor on first use, afterwards reuses them
     */
    void loadSongsFromCursor() {
        int index;
        songAdapter.clearItems();
        // The first call reads column 0 as the id and column 1 as the name of each row. It then
        // closes the cursor and clears the field, so later calls only rebuild rows from the cached
        // arrays. If the cursor was null, both arrays have length 0 and later calls list nothing.
        if (songIds == null) {
            songNames = new String[cursor != null ? cursor.getCount() : 0];
            songIds = new long[cursor != null ? cursor.getCount() : 0];
            if (cursor != null && cursor.moveToFirst()) {
                index = 0;
                do {
                    songIds[index] = cursor.getLong(0);
                    songNames[index] = cursor.getString(1);
                    PanelSettings songSettings = new PanelSettings();
                    songSettings.setTitle(songNames[index]);
                    this.songSettings.add(songSettings);
                    index++;
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        } else {
            for (index = 0; index < songIds.length; index++) {
                PanelSettings songSettings = new PanelSettings();
                songSettings.setTitle(songNames[index]);
                this.songSettings.add(songSettings);
            }
        }
        songAdapter.notifyDataSetChanged();

    }


    /**
     * @param intent Countdown intent for updating the countdown views
     */
    void updateCountdown(Intent intent) {
        // An intent without extras is ignored; one with extras but no "countdown" value falls back
        // to 0 and shows "00 : 00".
        if (intent.getExtras() == null)
            return;
        long countDown = intent.getLongExtra("countdown", 0);
        // The countdown is in milliseconds. For example, 125000 gives min = 2 and sec = (125000 -
        // 120000) / 1000 = 5, shown as "02 : 05" after the zero padding.
        long min = countDown / 60_000;
        long sec = (countDown - min * 60_000) / 1_000;
        String secText = sec < 10 ? "0" + sec : "" + sec;
        String minText = min < 10 ? "0" + min : "" + min;
        timeText.setText(minText + " : " + secText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_share);
        // Runs before any SendTask or ReceiveTask is built in this activity.
        Task.init("");
        mainLayout = (RelativeLayout) findViewById(R.id.mainContent);
        backButton = (ImageButton) findViewById(R.id.backButton);
        receiveLayout = (RelativeLayout) findViewById(R.id.receiveRel);
        searchLayout = (RelativeLayout) findViewById(R.id.searchRel);
        keyLayout = (RelativeLayout) findViewById(R.id.afterKeyRel);
        needHelpButton = (Button) findViewById(R.id.needHelp);
        receiveSongsButton = (Button) findViewById(R.id.receiveSongs);
        sendTheSongButton = (Button) findViewById(R.id.sendTheSong);
        enterKeyEdit = (EditText) findViewById(R.id.ed_enterKeyEdit);
        searchEdit = (EditText) findViewById(R.id.searchMusic);
        sendAnyWhereIcon = (ImageView) findViewById(R.id.sendAnyWhereIcon);
        quickShareIcon = (ImageView) findViewById(R.id.quickShareIcon);
        createdWithText = (TextView) findViewById(R.id.createdWith);
        activityTitleText = (TextView) findViewById(R.id.activityTitle);
        songOrPlaylistButton = (Button) findViewById(R.id.songOrPlaylist);
        songsTagButton = (Button) findViewById(R.id.songsTag);
        closeLyricsButton = (Button) findViewById(R.id.closeLyrics);
        sendNowButton = (Button) findViewById(R.id.sendNow);
        cancelKeyButton = (Button) findViewById(R.id.cancelKey);
        songsLayout = (RelativeLayout) findViewById(R.id.songsContent);
        recyclerView = (RecyclerView) findViewById(R.id.sendAnyWhereRecy);
        senderKeyText = (TextView) findViewById(R.id.senderKeyText);
        infoKeyText = (TextView) findViewById(R.id.infoKey);
        expiresText = (TextView) findViewById(R.id.expires);
        timeText = (TextView) findViewById(R.id.time);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        receivedAdapter = new com.garberen.s9edge.mp3music.musicplayer.adapter.TitleListAdapter(this, receivedRows);
        songAdapter = new com.garberen.s9edge.mp3music.musicplayer.adapter.SelectableListAdapter(this,
                songSettings);
        keyLayout.setVisibility(View.GONE);
        // Typing in the search box goes through QuickShareSearchWatcher, which holds this
        // activity.
        searchWatcher = new QuickShareSearchWatcher(this);
        searchEdit.addTextChangedListener(searchWatcher);

        // The song list is shared through AppState and queried only while it is empty, so songs
        // refers to that same shared list rather than to a fresh query.
        if (AppState.downloadedSongs.size() == 0)
            AppState.downloadedSongs = MusicQuery.getSongsExcludingHidden(this);
        songs = AppState.downloadedSongs;

        songsLayout.setVisibility(View.GONE);
        recyclerView.setLayoutManager(layoutManager);
        // Each listener gets this activity and calls back into its package-private fields and
        // methods (such as sendSelected, receiveSong and showSection).
        backButton.setOnClickListener(new BackButtonListener(this));
        needHelpButton.setOnClickListener(new NeedHelpListener(this));
        closeLyricsButton.setOnClickListener(new CloseListener(this));
        receiveSongsButton.setOnClickListener(new ReceiveSongsListener(this));
        sendTheSongButton.setOnClickListener(new SendTheSongListener(this));
        sendNowButton.setOnClickListener(new SendNowListener(this));
        songOrPlaylistButton.setOnClickListener(new SongOrPlaylistListener(this));
        cancelKeyButton.setOnClickListener(new ShareStopListener(this));
        // Runs only after all the findViewById calls above, because applyTheme uses the view
        // fields.
        applyTheme();
        SharedPreferences cloudShareStatusPrefs = getSharedPreferences("cloud_share_status", Context.MODE_PRIVATE);
        // When preferences mark a share as still active, the key panel is shown again with the
        // stored key, and the countdown receiver is registered for the countdown broadcast action
        // so timeText keeps updating.
        if (cloudShareStatusPrefs.getBoolean("status", false)) {
            keyLayout.setVisibility(View.VISIBLE);
            sendTheSongButton.setText(R.string.share);
            lastKey = cloudShareStatusPrefs.getString("key", "");
            senderKeyText.setText(lastKey);
            registerReceiver(countdownReceiver, new IntentFilter("com.garberen.s9edge.mp3music.musicplayer.countdown"));
        }
    }

    /**
     * Type 0 shows the received songs, with the search, send and song-or-playlist controls hidden;
     * any other value shows the full selectable song list with those controls visible.
     */
    void showSection(int type) {
        showingReceived = true;
        if (type == 0) {
            songsLayout.setVisibility(View.VISIBLE);
            songOrPlaylistButton.setVisibility(View.GONE);
            sendNowButton.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            songsTagButton.setText(R.string.received_songs);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
            songsLayout.startAnimation(animation);
            recyclerView.setAdapter(receivedAdapter);
            // Appends a row for each received name to receivedRows, the list the received adapter
            // was built with.
            for (int index = 0; index < receivedNames.length; index++) {
                SongRow row = new SongRow();
                row.setTitle(receivedNames[index]);
                receivedRows.add(row);
            }
            receivedAdapter.notifyDataSetChanged();
        } else {
            songsLayout.setVisibility(View.VISIBLE);
            songOrPlaylistButton.setVisibility(View.VISIBLE);
            sendNowButton.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
            songsLayout.startAnimation(animation);
            recyclerView.setAdapter(songAdapter);
            songsTagButton.setText(R.string.all_songs);
            // Clears the adapter items before loadAllSongs adds a row per song and resets
            // songIndexes to the identity mapping.
            songAdapter.clearItems();
            loadAllSongs();
        }
    }

    final void receiveSong() {
        // The typed text is used as the transfer key unchanged; ReceiveTransferListener handles
        // the outcome of the task.
        String key = enterKeyEdit.getText().toString();
        ReceiveTask receiveTask = new ReceiveTask(this, key);
        receiveTask.setOnTaskListener(new ReceiveTransferListener(this));
        receiveTask.start();
    }

    final void sendSelected() {
        // In single-send mode exactly one checked row is required, and a toast explains when there
        // are more or none. The single row is handled by SingleSongTask, which holds this activity
        // and can read selectedSongs.
        if (singleSend) {
            selectedSongs = songAdapter.getCheckedPositions();
            if (selectedSongs.size() > 1)
                Toast.makeText(this, R.string.can_send_only_one_song, Toast.LENGTH_LONG).show();
            else if (selectedSongs.size() < 1)
                Toast.makeText(this, R.string.please_select_a_song, Toast.LENGTH_LONG).show();
            else {
                new SingleSongTask(this).execute();
            }
        } else {
            List<String> selected = songAdapter.getCheckedPositions();
            selectedFiles = new File[selected.size()];
            // Each checked entry is parsed as a row position, mapped through songIndexes to the
            // song, and turned into a File from its path. This is why songIndexes must match the
            // rows currently shown.
            for (int index = 0; index < selected.size(); index++) {
                String selectedIndex = selected.get(index);
                selectedFiles[index] = new File(songs.get(songIndexes[Integer.parseInt(selectedIndex)]).getPath());
            }
            startTransfer();
        }
    }

    void startTransfer() {
        // The dialog is shown before the task starts and is passed to SendTransferListener. This
        // method keeps no reference of its own to it.
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.ProgressBarTheme);
        progressDialog.setMessage(getString(R.string.generating_key_please_wait));
        progressDialog.show();
        // Sends the files collected in selectedFiles by sendSelected, so that field must be filled
        // first.
        SendTask sendTask = new SendTask(this, selectedFiles, false);
        sendTask.setOnTaskListener(new SendTransferListener(this, progressDialog));
        sendTask.start();
    }

    @Override
    public void onBackPressed() {
        // With the songs panel open, back slides it out and HideSongsRunnable runs 500 ms later.
        // The flag is cleared at once, so the next back press closes the activity.
        if (showingReceived) {
            Animation animation = AnimationUtils.loadAnimation(QuickShareActivity.this, R.anim.slide_out_to_bottom);
            songsLayout.startAnimation(animation);
            new Handler().postDelayed(new HideSongsRunnable(this), 500);
            showingReceived = false;
        } else
            finish();
    }
}
