/*
 * Walks from the main screen's song list to the tag editor for the song playing, edits two fields
 * and saves. It then reads the song's MediaStore row back by file path and checks the success
 * toast and that the editor has closed.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.provider.MediaStore;

import com.garberen.s9edge.mp3music.musicplayer.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The tag editor opened for the song playing, from the now-playing screen's "Edit tags"; Save
 * writes the edited title, album and artist to the song's MediaStore row.
 */
@RunWith(RobolectricTestRunner.class)
public class EditTagJobTest {

    @After
    public void tearDown() {
        TestSongs.resetAppState();
    }

    @Test
    public void savedTagsReachTheMediaStore() {
        Host host = TestSongs.mainScreen();
        host.tap("Morning");
        host.tap("clickmadu");
        // The taps go Morning, clickmadu, then editTags; the editor opens with the playing song's
        // title filled in.
        host.tap("editTags");
        EditTagActivity activity = (EditTagActivity) host.current();
        assertEquals("Morning", activity.titleInput.getText().toString());

        activity.titleInput.setText("Sunrise");
        activity.artistInput.setText("Ada Lovelace");
        host.tap("tag_save");

        // The row is found by its _data path, which stays the same when the title changes.
        Cursor c = host.app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"title", "album", "artist"}, "_data = ?", new String[]{TestSongs.path("Ada/Dawn/Morning.mp3")}, null);
        assertTrue(c.moveToFirst());
        assertEquals("Sunrise", c.getString(0));
        // The album was not edited and must keep its value.
        assertEquals("Dawn", c.getString(1));
        assertEquals("Ada Lovelace", c.getString(2));
        c.close();
        assertEquals(host.app.getString(R.string.tags_successfully_edited), ShadowToast.getTextOfLatestToast());
        assertFalse(host.current() instanceof EditTagActivity);
    }
}
