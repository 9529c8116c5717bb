/*
 * Lets the user pick a song from a searchable list and cut a range of it into a music, ringtone,
 * notification or alarm file. onCreate fills the list from AppState.downloadedSongs, loading them
 * first if that list is empty, and sends row touches to CutterSongItemClickListener. songIndexes
 * maps each visible row back to its position in songs, so a filtered list still resolves the right
 * song. startCutting shows a blocking progress dialog and starts a CutterThread with the title and
 * range. buildOutputPath picks an unused file name for the chosen outputType, and saveAsRingtone
 * registers a finished file with MediaStore, returns its URI as the activity result and finishes.
 * timeToFrame converts seconds into frame indices of the loaded soundFile.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.RangeSeekBar.CrystalRangeSeekbar;
import com.garberen.s9edge.mp3music.musicplayer.RingDroid.SoundFile;
import com.garberen.s9edge.mp3music.musicplayer.VS.CircularImageView;
import com.garberen.s9edge.mp3music.musicplayer.adapter.TitleListAdapter;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class SongCutterActivity extends AppCompatActivity {
    /**
     * outputType selects the target folder in buildOutputPath and the MediaStore flags in
     * saveAsRingtone; the code recognises "Music", "Ringtone", "Notification" and "Alarm".
     */
    String outputType, songPath, songTitle;
    ImageView musicIndicator, ringtoneIndicator, alarmIndicator, notificationIndicator, blurView;
    CrystalRangeSeekbar cutSeekBar;
    TextView startTimeView, stopTimeView;
    private TextView musicIndicatorText, activityTitleView, ringtoneIndicatorText, alarmIndicatorText,
            notificationIndicatorText;
    RelativeLayout musicIndicatorLayout, ringtoneIndicatorLayout, alarmIndicatorLayout,
            notificationIndicatorLayout, subContent;
    TimeHelper timeHelper;
    int startFrame, endFrame;
    Button cutButton, playButton;
    CircularImageView albumArtView;
    EditText songNameEdit;
    private RelativeLayout searchLayout, mainContent;
    private RecyclerView songRecycler;
    private ImageButton backButton;
    private List<SongRow> songRows = new ArrayList<>();
    EditText searchEditText;
    private TextWatcher searchWatcher;
    TitleListAdapter songAdapter;
    ArrayList<Song> songs;
    /**
     * Maps a list row position to the matching index in songs; buildSongList and filterSongs
     * rebuild it.
     */
    int[] songIndexes;
    int minFrame, maxFrame, selectedFrames;
    RelativeLayout cutterLayout;
    /**
     * isPanelShown decides whether back closes the cutter panel or finishes the activity.
     */
    boolean isPlaying, isPanelShown = false;
    File outputFile;
    long durationMs, playStartTime, lastPosition;
    Thread workerThread;
    MediaPlayer mediaPlayer;
    ProgressDialog progressDialog;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it,
     * such as playbackUpdater, run on that thread.
     */
    Handler handler = new Handler();
    public Runnable playbackUpdater = new PlaybackUpdater(this);
    private int samplesPerSecond;
    private int numFrames;
    SoundFile soundFile;


    /**
     * Reads "dark" from the "DARK" preferences, defaulting to the dark palette, and recolours the
     * background, title, search outline and hint. It must run after onCreate has looked up those
     * views.
     */
    private void applyTheme() {
        SharedPreferences sharedPreferences = getSharedPreferences("DARK", MODE_PRIVATE);
        if (sharedPreferences.getBoolean("dark", true)) {
            mainContent.setBackgroundColor(getResources().getColor(R.color.black));
            activityTitleView.setTextColor(getResources().getColor(R.color.white));
            searchLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_white_outline));
            searchEditText.setHintTextColor(getResources().getColor(R.color.white_6f));
        } else {
            mainContent.setBackgroundColor(getResources().getColor(R.color.white));
            activityTitleView.setTextColor(getResources().getColor(R.color.black));
            searchLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_black_outline));
            searchEditText.setHintTextColor(getResources().getColor(R.color.black_6f));
        }
    }

    /**
     * Adds one row per song in order, so songIndexes ends up as the identity mapping: row 3 points
     * at song 3.
     */
    void buildSongList() {
        songIndexes = new int[songs.size()];
        for (int i = 0, j = 0; i < songs.size(); i++) {
            Song s = songs.get(i);
            SongRow songRow = new SongRow();
            songRow.setTitle(s.toString());
            songRow.setGenre(s.getArtist());
            songRow.setFolder(MusicQuery.formatDuration(s.getDateAdded()));
            songRows.add(songRow);
            songIndexes[j++] = i;
        }
    }

    /**
     * Keeps the songs whose title begins with str, ignoring case, and records each kept song's
     * position in songs at the next free slot of songIndexes; slots after the last match stay 0.
     * Rows are appended to songRows after songAdapter.clear(), and the adapter is notified once at
     * the end.
     */
    void filterSongs(String str) {
        songIndexes = new int[songs.size()];
        songAdapter.clear();
        for (int i = 0, j = 0; i < songs.size(); i++) {
            Song s = songs.get(i);
            String tempStr = s.toString();
            // compare the query against the title prefix of the same length
            if (tempStr.length() >= str.length()) {
                tempStr = tempStr.substring(0, str.length());
            } else {
                // A title shorter than the query becomes empty, which matches only an empty query.
                tempStr = "";
            }

            // The prefix and the query have equal length, so this test works as a case-insensitive
            // equality check. Title "Hello World" matches the query "hel", but the query "wor" is
            // compared with "hel" and fails. An empty query keeps every song.
            if (tempStr.toLowerCase().contains(str.toLowerCase())) {
                SongRow songRow = new SongRow();
                songRow.setTitle(s.toString());
                songRow.setGenre(s.getArtist());
                songRow.setFolder(MusicQuery.formatDuration(s.getDateAdded()));
                songRows.add(songRow);
                songIndexes[j++] = i;
            }
        }
        songAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_cutter);
        backButton = (ImageButton) findViewById(R.id.backButton);
        activityTitleView = (TextView) findViewById(R.id.activityTitle);
        mainContent = (RelativeLayout) findViewById(R.id.mainContent);
        subContent = (RelativeLayout) findViewById(R.id.subContent);
        searchLayout = (RelativeLayout) findViewById(R.id.searchMusicRel);
        searchEditText = (EditText) findViewById(R.id.searchMusic);
        songRecycler = (RecyclerView) findViewById(R.id.songCutterRecy);
        startTimeView = (TextView) findViewById(R.id.startTime);
        stopTimeView = (TextView) findViewById(R.id.stopTime);
        musicIndicatorText = (TextView) findViewById(R.id.musicIndicatorText);
        ringtoneIndicatorText = (TextView) findViewById(R.id.ringtoneIndicatorText);
        alarmIndicatorText = (TextView) findViewById(R.id.alarmIndicatorText);
        notificationIndicatorText = (TextView) findViewById(R.id.notificationIndicatorText);
        cutterLayout = (RelativeLayout) findViewById(R.id.cutterLayout);
        musicIndicatorLayout = (RelativeLayout) findViewById(R.id.musicIndicatorRel);
        ringtoneIndicatorLayout = (RelativeLayout) findViewById(R.id.ringtoneIndicatorRel);
        alarmIndicatorLayout = (RelativeLayout) findViewById(R.id.alarmIndicatorRel);
        notificationIndicatorLayout = (RelativeLayout) findViewById(R.id.notificationIndicatorRel);
        blurView = (ImageView) findViewById(R.id.blurView);
        musicIndicator = (ImageView) findViewById(R.id.musicIndicator);
        ringtoneIndicator = (ImageView) findViewById(R.id.ringtoneIndicator);
        alarmIndicator = (ImageView) findViewById(R.id.alarmIndicator);
        notificationIndicator = (ImageView) findViewById(R.id.notificationIndicator);
        albumArtView = (CircularImageView) findViewById(R.id.albumArt);
        songNameEdit = (EditText) findViewById(R.id.ed_songNameEdit);
        cutSeekBar = (CrystalRangeSeekbar) findViewById(R.id.cutSeekbar);
        cutButton = (Button) findViewById(R.id.cutTheSong);
        playButton = (Button) findViewById(R.id.playTheSong);
        //recyclerView
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);

        //Loading recycler view
        songAdapter = new TitleListAdapter(this, songRows);
        timeHelper = new TimeHelper();
        //clicklisteners
        backButton.setOnClickListener(new CutterBackClickListener(this));

        cutterLayout.setVisibility(View.GONE);

        songRecycler.requestFocus();
        applyTheme();
        songRecycler.setLayoutManager(mLayoutManager);
        songRecycler.setAdapter(songAdapter);
        // Loads the song list only when AppState holds none, then shares that same list object as
        // songs.
        if (AppState.downloadedSongs.size() == 0)
            AppState.downloadedSongs = MusicQuery.getSongsExcludingHidden(this);
        songs = AppState.downloadedSongs;
        buildSongList();


        searchWatcher = new CutterSearchTextWatcher(this);
        searchEditText.addTextChangedListener(searchWatcher);
        songRecycler.addOnItemTouchListener(new RecyclerItemTouchListener2
                (getApplicationContext(), songRecycler, new CutterSongItemClickListener(this)));
    }

    @Override
    public void onBackPressed() {
        // With the cutter panel open, back slides it down, fades the blur and runs
        // HideProgressBarRunnable 500 ms later. isPanelShown is cleared at once, so a second press
        // finishes the activity.
        if (isPanelShown) {
            subContent.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom));
            blurView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
            new Handler().postDelayed(new HideProgressBarRunnable(this), 500);
            isPanelShown = false;
        } else
            finish();
    }

    /**
     * Builds a path that does not yet exist. The folder under external storage follows outputType
     * (unknown types use music) and is created if needed; if it cannot be made, the path falls
     * back to the storage root. The title contributes only its letters and digits. For "My Song!"
     * as a ringtone with ".mp3", it tries ringtones/MySong.mp3, then MySong1.mp3, up to
     * MySong99.mp3, and returns null if all 100 exist. outputType must be non-null, because
     * switching on a null String throws NullPointerException.
     */
    final String buildOutputPath(CharSequence title, String extension) {
        int k = 0;
        String res = null;
        String externalRoot = Environment.getExternalStorageDirectory().getPath();
        if (!externalRoot.endsWith("/")) {
            externalRoot += "/";
        }
        String parentDir, outPath = externalRoot;
        switch (outputType) {
            case "Music":
                parentDir = externalRoot + "media/audio/music/";
                break;
            case "Ringtone":
                parentDir = externalRoot + "media/audio/ringtones/";
                break;
            case "Notification":
                parentDir = externalRoot + "media/audio/notifications/";
                break;
            case "Alarm":
                parentDir = externalRoot + "media/audio/alarms/";
                break;
            default:
                parentDir = externalRoot + "media/audio/music/";

        }
        File parentDirFile = new File(parentDir);
        parentDirFile.mkdirs();
        if (parentDirFile.isDirectory()) {
            outPath = parentDir;
        }
        for (int i = 0; i < title.length(); i++) {
            if (Character.isLetterOrDigit(title.charAt(i))) {
                outPath += title.charAt(i);
            }
        }
        while (k < 100) {
            String testPath;
            if (k > 0)
                testPath = outPath + k + extension;
            else
                testPath = outPath + extension;
            // A path counts as taken when it opens for reading; any failure, including a missing
            // file, makes that path the result.
            try {
                RandomAccessFile f = new RandomAccessFile(new File(testPath), "r");
                f.close();
                k++;
            } catch (Exception e) {
                res = testPath;
                break;
            }
        }
        return res;
    }

    /**
     * soundFile must be loaded. Rounds half up: 10 s at 44100 with 1152 samples per frame gives
     * 382.8, plus 0.5 is 383.3, which becomes 383.
     */
    public int timeToFrame(double seconds) {
        // Each call also refreshes the cached frame count and sample rate fields.
        numFrames = soundFile.getNumFrames();
        samplesPerSecond = soundFile.getSamplesPerSecond();
        double decimalFrame = (1.0 * seconds * samplesPerSecond / soundFile.getSamplesPerFrame());
        return (int) (decimalFrame + 0.5);
    }

    /**
     * Shows a non-cancelable spinner, then runs the cut on a CutterThread so the work happens off
     * the UI thread.
     */
    void startCutting(CharSequence title, long end, long start) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Creating " + outputType);
        progressDialog.setMessage("Pleas stand by");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // end − start is already a whole number, so adding 0.5 and truncating leaves a
        // non-negative span unchanged: end 30 and start 10 give 20.5, which casts to 20.
        int duration = (int) (end - start + 0.5);
        new CutterThread(this, title, start, end, duration).start();
    }

    /**
     * Rejects output of 512 bytes or less by deleting it and showing a failure dialog. Otherwise
     * it registers the file with MediaStore, returns its URI as RESULT_OK data and finishes the
     * activity.
     */
    void saveAsRingtone(CharSequence title, String outPath, int duration) {
        File outFile = new File(outPath);
        long fileSize = outFile.length();
        if (fileSize <= 512) {
            outFile.delete();
            new AlertDialog.Builder(this)
                    .setTitle("Failure")
                    .setMessage("Too small to make as ringtone")
                    .setPositiveButton(R.string.ok_but, null)
                    .setCancelable(false)
                    .show();
            return;
        }

        // The MIME type follows the extension: .m4a gives audio/mp4a-latm, .wav gives audio/wav,
        // and anything else gives audio/mpeg.
        String mimeType = "audio/mpeg";
        if (outPath.endsWith(".m4a")) {
            mimeType = "audio/mp4a-latm";
        } else if (outPath.endsWith(".wav")) {
            mimeType = "audio/wav";
        }

        String artist = "" + getResources().getText(R.string.app_name);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, outPath);
        values.put(MediaStore.MediaColumns.TITLE, title.toString());
        values.put(MediaStore.MediaColumns.SIZE, fileSize);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.DURATION, duration);
        // At most one of these four flags is true, the one matching outputType; an unrecognised
        // type sets none of them.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, outputType.equals("Ringtone"));
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, outputType.equals("Notification"));
        values.put(MediaStore.Audio.Media.IS_ALARM, outputType.equals("Alarm"));
        values.put(MediaStore.Audio.Media.IS_MUSIC, outputType.equals("Music"));
        // getContentUriForPath chooses the internal or external audio table based on where outPath
        // lies.
        Uri base = MediaStore.Audio.Media.getContentUriForPath(outPath);
        Uri newUri = getContentResolver().insert(base, values);
        setResult(RESULT_OK, new Intent().setData(newUri));
        Toast.makeText(this, "Successfully created the " + outputType, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Milliseconds from System.nanoTime, which has an arbitrary origin, so the value is meaningful
     * only as the difference between two calls.
     */
    final long nowMillis() {
        return System.nanoTime() / 1000000L;
    }

}
