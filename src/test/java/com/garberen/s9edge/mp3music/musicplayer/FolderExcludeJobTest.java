/*
 * FolderExcludeActivity lists the library's folders; these tests tick one and check that
 * MusicQuery.getSongsExcludingHidden then leaves its songs out. library() fills a content-provider
 * media store with three songs in two folders before each test. open() builds the screen and idles
 * the main looper, so work posted during setup is done before the list is read. The Back tests
 * cover both paths: unsaved ticks raise a dialog and keep the screen open, and with no change Back
 * finishes at once.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;

/**
 * Settings, exclude folders: the user ticks a folder and saves; the all-songs query then leaves
 * its songs out. Leaving with unsaved ticks asks first, and "yes" saves them.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderExcludeJobTest {

    private Application app;

    /**
     * Song.toString gives the title here, so results compare as plain title lists.
     */
    static List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song s : songs) {
            titles.add(s.toString());
        }
        return titles;
    }

    @Before
    public void library() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        ShadowPausedAsyncTask.overrideExecutor(new TestSongs.DirectExecutor());
        TestSongs.addSong(app, "/sdcard/Music/Rock/Anthem.mp3", "Anthem", "Band", "Loud", 180000);
        TestSongs.addSong(app, "/sdcard/Music/Rock/Ballad.mp3", "Ballad", "Band", "Loud", 200000);
        TestSongs.addSong(app, "/sdcard/Podcasts/Talk.mp3", "Talk", "Host", "Show", 900000);
    }

    private FolderExcludeActivity open() {
        ActivityController<FolderExcludeActivity> controller = Robolectric.buildActivity(FolderExcludeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void savedExclusionHidesTheFoldersSongs() {
        FolderExcludeActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.excludeList);
        // Two rows for three songs, since the Rock folder holds two of them.
        assertEquals(2, list.getCount());
        // Rows are found by path in activity.folders, so the list's order does not matter.
        list.setItemChecked(activity.folders.indexOf("/sdcard/Podcasts"), true);
        activity.findViewById(R.id.excludeSave).performClick();

        List<String> titles = titles(MusicQuery.getSongsExcludingHidden(app));
        assertEquals(2, titles.size());
        assertFalse(titles.contains("Talk"));

        // Opened again, the saved folder is ticked and the other is not.
        FolderExcludeActivity again = open();
        ListView list2 = (ListView) again.findViewById(R.id.excludeList);
        assertTrue(list2.isItemChecked(again.folders.indexOf("/sdcard/Podcasts")));
        assertFalse(list2.isItemChecked(again.folders.indexOf("/sdcard/Music/Rock")));
    }

    @Test
    public void backWithUnsavedTicksAsksAndYesSaves() {
        FolderExcludeActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.excludeList);
        list.setItemChecked(activity.folders.indexOf("/sdcard/Music/Rock"), true);
        activity.onBackPressed();
        // Idling lets posted work run before the dialog is read; the screen stays open while the
        // question is unanswered.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Yes saved the Rock tick, so only Talk, outside that folder, is left.
        assertEquals(titles(MusicQuery.getSongsExcludingHidden(app)).toString(), "[Talk]");
    }

    @Test
    public void backWithoutChangesLeavesAtOnce() {
        FolderExcludeActivity activity = open();
        // With nothing ticked, Back finishes without a dialog or idling.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
