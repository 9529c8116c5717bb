/*
 * Opens the genre, folder and favourites screens on a content-provider media store and checks
 * their rows against what a tap plays from. library() adds three songs in two folders before each
 * test and empties AppState.downloadedSongs. The genre test scans extra tagged files in, and the
 * folder test also opens the main screen to read its FOLDER tab. Screen AsyncTasks go to
 * TestSongs.DirectExecutor, and the main looper is idled after setup so the lists are filled
 * before they are read.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.garberen.s9edge.mp3music.musicplayer.host.Host;

import mediastore.MediaStoreProvider;

/**
 * The genre, folder and favourites screens list their songs in the order a tap plays them
 * from; the genre buttons work on the genre's songs.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryListsJobTest {

    private Application app;
    private MediaStoreProvider media;

    @Before
    public void library() {
        app = RuntimeEnvironment.getApplication();
        media = Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get();
        ShadowPausedAsyncTask.overrideExecutor(new TestSongs.DirectExecutor());
        TestSongs.addSong(app, "/sdcard/Music/Jazz/Blue.mp3", "Blue", "Trio", "Night", 1000);
        TestSongs.addSong(app, "/sdcard/Music/Jazz/Green.mp3", "Green", "Trio", "Night", 1000);
        TestSongs.addSong(app, "/sdcard/Music/Pop/Red.mp3", "Red", "Star", "Day", 1000);
        AppState.downloadedSongs = new ArrayList<>();
    }

    /**
     * A row with no bound view holder, such as one not laid out, is recorded as "?", so the list
     * keeps one entry per adapter item.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            titles.add(holder == null ? "?" : firstText(holder.itemView));
        }
        return titles;
    }

    /**
     * Depth-first search: a TextView gives its text, a group tries its children in order and
     * returns the first text found, and any other view gives null.
     */
    private static String firstText(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = firstText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void genreScreenListsTheGenresSongsAndAddsThemToTheQueue() throws java.io.IOException {
        // two files tagged Jazz: an ID3v2.3 genre number (8) and an ID3v2.4 genre name
        File album = new File(app.getFilesDir(), "Quartet/Late");
        album.mkdirs();
        for (String[] tag : new String[][]{{"3", "(8)", "Blues.mp3"}, {"4", "Jazz", "Swing.mp3"}}) {
            // Each file is a 10-byte ID3 header ("ID3", major version, two zero bytes, tag size)
            // and one TCON frame (id, size, two flag bytes), then encoding byte 0 and the genre
            // text. That makes 21 plus the text length: for "Jazz", 25 bytes, tag size 15, frame
            // size 5.
            ByteBuffer id3 = ByteBuffer.allocate(21 + tag[1].length()).put("ID3".getBytes()).put(Byte.parseByte(tag[0]))
                    .putShort((short) 0).putInt(11 + tag[1].length()).put("TCON".getBytes()).putInt(1 + tag[1].length())
                    .putShort((short) 0).put((byte) 0).put(tag[1].getBytes());
            Files.write(new File(album, tag[2]).toPath(), id3.array());
        }
        media.scan(app.getFilesDir());
        List<Song> genres = MusicQuery.getGenres(app);
        // Both files land in one genre, so the numbered and the named form are read as the same
        // "Jazz".
        assertEquals(1, genres.size());
        assertEquals("Jazz", genres.get(0).getGenre());
        // The genre's id is taken from the Song's duration field and passed as the "long" extra.
        long genreId = genres.get(0).getDuration();
        Intent intent = new Intent(app, GenreActivity.class).putExtra("long", genreId).putExtra("name", "Jazz");
        GenreActivity activity = Robolectric.buildActivity(GenreActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Jazz", ((TextView) activity.findViewById(R.id.activityTitle)).getText().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.commonRecy);
        assertEquals(2, list.getAdapter().getItemCount());
        // searchResults holds the same two songs as the adapter.
        assertEquals(2, AppState.searchResults.size());

        AppState.playQueue = new ArrayList<>();
        activity.findViewById(R.id.addToQueue).performClick();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Songs join the queue only after the dialog's positive button; idling then lets the add
        // finish.
        dialog.getButton(android.support.v7.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, AppState.playQueue.size());
    }

    @Test
    public void folderScreenListsOnlyThatFoldersSongs() {
        Intent intent = new Intent(app, FolderActivity.class).putExtra("name", "Jazz").putExtra("path", "/sdcard/Music/Jazz");
        FolderActivity activity = Robolectric.buildActivity(FolderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.commonRecy);
        assertEquals(2, list.getAdapter().getItemCount());
        // A row tap plays the folder queue from these paths, in the same order as the rows.
        assertEquals("[/sdcard/Music/Jazz/Blue.mp3, /sdcard/Music/Jazz/Green.mp3]", AppState.searchKeys.toString());
        assertEquals("Blue", activity.songs.get(0).toString());

        // The FOLDER tab of the main screen counts each folder's songs once (the first folder too).
        Host host = TestSongs.mainScreen();
        host.tap("FOLDER");
        RecyclerView folders = (RecyclerView) host.current().findViewById(R.id.reccard);
        List<String> counts = new ArrayList<>();
        for (int i = 0; i < folders.getAdapter().getItemCount(); i++) {
            android.view.View row = folders.findViewHolderForAdapterPosition(i).itemView;
            counts.add(((TextView) row.findViewById(R.id.songname)).getText() + " " + ((TextView) row.findViewById(R.id.wwww)).getText());
        }
        // Each row is read as folder name plus count text; Jazz with two songs and Pop with one
        // are the folders made here.
        assertEquals("[Jazz 2 tracks, Dawn 2 tracks, Roads 1 tracks, Pop 1 tracks]", counts.toString());
    }

    @Test
    public void favouritesScreenListsTheFavourites() {
        FavoriteSongDatabase favourites = new FavoriteSongDatabase(app);
        for (Song song : MusicQuery.getSongsExcludingHidden(app)) {
            // Every song but Green becomes a favourite, two in all.
            if (!song.toString().equals("Green")) {
                favourites.insert(song);
            }
        }
        FavAct activity = Robolectric.buildActivity(FavAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.commonRecy);
        // Rows must follow the order getAll returns; titlesOf and titles turn both sides into
        // comparable title lists.
        assertEquals(titlesOf(favourites.getAll()).toString(), titles(list).toString());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    private static List<String> titlesOf(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song s : songs) {
            titles.add(s.toString());
        }
        return titles;
    }
}
