package com.garberen.s9edge.mp3music.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import mediastore.MediaStoreProvider;

/**
 * J10: the tag editor opened for a song as the song menus open it; Save writes the edited title,
 * album and artist to the song's MediaStore row.
 */
@RunWith(RobolectricTestRunner.class)
public class EditTagJobTest {
    private Song song;

    @Before
    public void aSongInTheMediaStore() {
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get()
                .scan(new File("src/test/resources/music"));
        song = MusicQuery.getSongByPath(new File("src/test/resources/music/Ada/Dawn/Morning.mp3").getAbsolutePath(),
                RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedTagsReachTheMediaStore() {
        Bundle bundle = new Bundle();
        bundle.putLong("album_id", song.getAlbumId());
        bundle.putString("name", "" + song.toString());
        bundle.putString("album", "" + song.getAlbum());
        bundle.putString("artist", "" + song.getArtist());
        bundle.putLong("songId", song.getSongId());
        bundle.putString("path", song.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditTagActivity.class).putExtras(bundle);
        EditTagActivity activity = Robolectric.buildActivity(EditTagActivity.class, intent).setup().get();
        assertEquals("Morning", activity.titleInput.getText().toString());

        activity.titleInput.setText("Sunrise");
        activity.artistInput.setText("Ada Lovelace");
        activity.findViewById(R.id.tag_save).performClick();

        Cursor c = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"title", "album", "artist"}, "_id = ?", new String[]{"" + song.getSongId()}, null);
        assertTrue(c.moveToFirst());
        assertEquals("Sunrise", c.getString(0));
        assertEquals("Dawn", c.getString(1));
        assertEquals("Ada Lovelace", c.getString(2));
        c.close();
        assertEquals(activity.getString(R.string.tags_successfully_edited), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
