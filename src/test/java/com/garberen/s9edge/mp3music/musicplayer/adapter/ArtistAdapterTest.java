/*
 * Checks that an artist-picture reply arriving after its row was rebound to another artist leaves
 * that row's picture unchanged. A local web server over an empty temporary folder is installed for
 * the run. The test builds the callback the bind for Ada would use, rebinds the same holder to
 * position 1, and delivers Ada's details. The finally block closes the server and resets the app
 * state even when an assertion fails.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.garberen.s9edge.mp3music.musicplayer.LastFm.ArtistDetails;
import com.garberen.s9edge.mp3music.musicplayer.LastFm.ArtistImage;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.TestSongs;
import com.garberen.s9edge.mp3music.musicplayer.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.ArrayList;

import localweb.LocalWebServer;

/**
 * The Artists tab's rows look up each artist's picture on Last.fm as they are bound.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtistAdapterTest {

    @Test
    public void aLateReplyLeavesTheRowThatNowShowsAnotherArtist() throws Exception {
        LocalWebServer web = LocalWebServer.start(Files.createTempDirectory("lastfm").toFile()).install();
        try {
            Host host = TestSongs.mainScreen();
            host.tap("Artists");
            RecyclerView list = (RecyclerView) host.current().findViewById(R.id.artistrec);
            ArtistAdapter adapter = (ArtistAdapter) list.getAdapter();
            ArtistViewHolder holder = (ArtistViewHolder) list.findViewHolderForAdapterPosition(0);
            assertEquals("Ada", holder.title.getText().toString());
            // What the bind handed the lookup for Ada's row.
            ArtistImageCallback adasReply = new ArtistImageCallback(adapter, holder);
            // Scrolled on: the holder is bound to Ben before Ada's reply lands.
            adapter.onBindViewHolder(holder, 1);
            // The picture Ben's bind left, kept to compare by identity.
            Drawable bensPicture = holder.artistArt.getDrawable();

            ArtistDetails ada = new ArtistDetails();
            ada.images = new ArrayList<ArtistImage>();
            // Five image entries, each with Ada's URL.
            for (int i = 0; i < 5; i++) {
                ArtistImage image = new ArtistImage();
                image.text = "http://ws.audioscrobbler.com/images/Ada.png";
                ada.images.add(image);
            }
            adasReply.onSuccess(ada);

            // The same object, not only an equal one, must remain.
            assertSame(bensPicture, holder.artistArt.getDrawable());
        } finally {
            web.close();
            TestSongs.resetAppState();
        }
    }
}
