/*
 * Builds the older dashboard, the recently added list and the older player directly with
 * Robolectric, and reads which activities their clicks start from the activity shadows. The
 * dashboard's controller is kept so it can be paused and stopped after the clicks, which must stop
 * the background animation. Playlists are made with CreatePlaylistDialog, and the older player
 * reads its song from AppState.allSongs, which its test fills and empties itself.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older dashboard shows its strips over a background that animates while it is visible,
 * and its two tiles open the home screen and the recently added songs; the older player shows the
 * playing song and its side menu leads to the song's artist.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensJobTest {

    @Test
    public void dashboardAnimatesWhileShownAndOpensHomeAndRecentlyAdded() {
        new Host(null);
        ActivityController<BegaBaroKelsa> controller = Robolectric.buildActivity(BegaBaroKelsa.class).setup();
        BegaBaroKelsa dashboard = controller.get();

        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.use_mus1).getVisibility());
        Animatable background = (Animatable) dashboard.findViewById(R.id.view).getBackground();
        // The background drawable is already animating once setup has resumed the screen.
        assertTrue(background.isRunning());

        dashboard.findViewById(R.id.first).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.findViewById(R.id.second).performClick();
        Intent recent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(NannaHaduLast.class.getName(), recent.getComponent().getClassName());
        // The tile passes the list's title in the "name" extra, the same value the empty-list test
        // passes.
        assertEquals("Recently Added", recent.getStringExtra("name"));

        controller.pause().stop();
        assertFalse(background.isRunning());
    }

    @Test
    public void playlistTileOpensThatPlaylist() {
        new Host(null);
        // createPlaylist returns the new playlist's id, compared below with the "id" extra the
        // tile puts on its intent.
        long playlistId = CreatePlaylistDialog.createPlaylist(RuntimeEnvironment.getApplication(), "Road");
        BegaBaroKelsa dashboard = Robolectric.buildActivity(BegaBaroKelsa.class).setup().get();
        RecyclerView strip = (RecyclerView) dashboard.findViewById(R.id.latestplayrec);
        // The strip must be measured and laid out, here at 480 by 800, before it has row views
        // that tapRow can find and touch.
        strip.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 480, 800);

        ListGestures.tapRow(strip, 0);

        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PlaylistActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(playlistId, opened.getLongExtra("id", 0));
    }

    @Test
    public void shuffleOnAnEmptyRecentlyAddedListStaysOnTheList() {
        new Host(null);
        // No songs were added, so the list opens empty and shows no_song.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NannaHaduLast.class)
                .putExtra("name", "Recently Added").putExtra("id", -1L);
        NannaHaduLast recent = Robolectric.buildActivity(NannaHaduLast.class, intent).setup().get();
        assertEquals(View.VISIBLE, recent.findViewById(R.id.no_song).getVisibility());

        recent.findViewById(R.id.shuffle).performClick();

        assertEquals(null, shadowOf(recent).getNextStartedActivity());
        assertFalse(recent.isFinishing());
    }

    /**
     * Depth-first search from root for the first TextView whose text matches character for
     * character, through contentEquals so styled text compares too; returns null when none
     * matches.
     */
    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void olderPlayerShowsTheSongAndItsMenuOpensTheArtist() {
        Song song = new Song();
        song.setName("Morning");
        song.setArtist("Ada");
        song.setAlbum("Dawn");
        AppState.allSongs = new ArrayList<Song>();
        AppState.allSongs.add(song);
        AppState.songPosition = 0;
        // The player opens at index 0 through the "int" extra, the same position
        // AppState.songPosition holds.
        HaduKelsa player = Robolectric.buildActivity(HaduKelsa.class, new Intent().putExtra("int", 0)).setup().get();
        assertEquals("Morning", ((TextView) player.findViewById(R.id.nameofmusicww)).getText().toString());

        player.findViewById(R.id.abcd).performClick();
        assertEquals(View.VISIBLE, player.slidingMenu.getVisibility());
        ((View) viewWithText(player.slidingMenu, "Go  to ArtistFragment").getParent()).performClick();

        Intent artist = shadowOf(player).getNextStartedActivity();
        assertEquals(ArtistActivity.class.getName(), artist.getComponent().getClassName());
        assertEquals("Ada", artist.getStringExtra("name"));
        // Opening the artist also hides the menu again.
        assertEquals(View.GONE, player.slidingMenu.getVisibility());
        // AppState.allSongs is static, so it is emptied for the tests that follow.
        AppState.allSongs = new ArrayList<Song>();
    }
}
