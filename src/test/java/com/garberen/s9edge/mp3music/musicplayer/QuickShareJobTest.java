/*
 * Runs the quick-share sender and receiver screens end to end, with the relay and download folders
 * redirected to temporary folders through system properties. Setup writes a 200000-byte song file
 * and makes it the only downloaded song. sendFirstSong ticks that song, sends it and waits until
 * the key panel shows. The tests then fetch the song by its key on a second screen and compare
 * bytes, drive the timer service through ten minutes, reopen the send list from the main screen,
 * and try a key that was never issued.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Quick share: the sender ticks a song and gets a key, counted down for ten minutes; the
 * receiver types the key and gets the song in its downloads; a key nobody made is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickShareJobTest {

    /**
     * A fresh folder each test for the relay, download and music files, deleted after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private File downloads;
    private byte[] songBytes;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Set before any screen is built, and cleared in tearDown.
        System.setProperty("sendanywhere.relay.dir", folder.newFolder("relay").getPath());
        downloads = folder.newFolder("downloads");
        System.setProperty("sendanywhere.download.dir", downloads.getPath());
        // Byte i holds the low eight bits of i * 31. For example byte 9 is 279 - 256 = 23, so the
        // received copy can be checked byte for byte.
        songBytes = new byte[200000];
        for (int i = 0; i < songBytes.length; i++)
            songBytes[i] = (byte) (i * 31);
        File file = new File(folder.newFolder("music"), "First Song.mp3");
        Files.write(file.toPath(), songBytes);
        Song song = new Song();
        song.setSongId(1);
        song.setName("First Song");
        song.setArtist("Someone");
        song.setPath(file.getPath());
        // The only song in downloadedSongs, so row 0 of the send list is this song.
        AppState.downloadedSongs = new ArrayList<Song>();
        AppState.downloadedSongs.add(song);
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so clearing them keeps later tests from using this
        // test's folders.
        System.clearProperty("sendanywhere.relay.dir");
        System.clearProperty("sendanywhere.download.dir");
    }

    /**
     * Builds a sender, opens its song list, ticks row 0 and sends, then waits until keyLayout is
     * visible. The list is measured and laid out by hand at 480 by 800 because a RecyclerView has
     * no child rows before layout, and getChildAt(0) needs one.
     */
    private QuickShareActivity sendFirstSong() throws InterruptedException {
        final QuickShareActivity sender = Robolectric.buildActivity(QuickShareActivity.class).setup().get();
        sender.findViewById(R.id.sendTheSong).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) sender.findViewById(R.id.sendAnyWhereRecy);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.selectCheckBox)).performClick();
        sender.findViewById(R.id.sendNow).performClick();
        // The click does not show the key by itself, so the test waits on keyLayout's visibility.
        TestSongs.waitFor(new TestSongs.Condition() {
            @Override
            public boolean holds() {
                return sender.keyLayout.getVisibility() == View.VISIBLE;
            }
        });
        return sender;
    }

    @Test
    public void sentSongArrivesByItsKey() throws Exception {
        QuickShareActivity sender = sendFirstSong();
        String key = sender.senderKeyText.getText().toString();
        // The key is six characters, and the same value is stored under key in cloud_share_status.
        assertEquals(6, key.length());
        assertEquals(key, app.getSharedPreferences("cloud_share_status", Context.MODE_PRIVATE).getString("key", ""));
        // getNextStartedService consumes the intent it returns, so the timer test must read it
        // before anything else does.
        assertEquals(SenderTimerService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // A second screen in the same app acts as receiver, using the relay folder set in setUp.
        final QuickShareActivity receiver = Robolectric.buildActivity(QuickShareActivity.class).setup().get();
        receiver.enterKeyEdit.setText(key);
        receiver.findViewById(R.id.receiveSongs).performClick();
        TestSongs.waitFor(new TestSongs.Condition() {
            @Override
            public boolean holds() {
                return receiver.songsLayout.getVisibility() == View.VISIBLE;
            }
        });
        // The received name keeps the .mp3 extension, and the download folder holds a byte-exact
        // copy.
        assertArrayEquals(new String[]{"First Song.mp3"}, receiver.receivedNames);
        assertArrayEquals(songBytes, Files.readAllBytes(new File(downloads, "First Song.mp3").toPath()));
        RecyclerView received = (RecyclerView) receiver.findViewById(R.id.sendAnyWhereRecy);
        assertEquals(1, received.getAdapter().getItemCount());

        // The sender hears that its songs were taken: its key is over.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, sender.keyLayout.getVisibility());
        assertEquals(app.getString(R.string.successfully_transfered_songs), ShadowToast.getTextOfLatestToast());
        // Read with default true, so the check passes only if status was written false, not if it
        // is missing.
        assertFalse(app.getSharedPreferences("cloud_share_status", Context.MODE_PRIVATE).getBoolean("status", true));
    }

    @Test
    public void keyCountsDownTenMinutesThenGoes() throws Exception {
        QuickShareActivity sender = sendFirstSong();
        // The recorded start intent is replayed into a service controller so that the timer
        // actually runs under the test's clock.
        Intent started = shadowOf(app).getNextStartedService();
        ServiceController<SenderTimerService> timer = Robolectric.buildService(SenderTimerService.class, started)
                .create().startCommand(0, 1);

        // Five minutes in, the check accepts any display from 04 : 50 to 05 : 09, and the key is
        // still shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        String shown = ((TextView) sender.findViewById(R.id.time)).getText().toString();
        assertTrue(shown, shown.startsWith("05 : 0") || shown.startsWith("04 : 5"));
        assertEquals(View.VISIBLE, sender.keyLayout.getVisibility());

        // Another five minutes and one second goes past the full ten. The display then reads 00 :
        // 00, the key panel hides, status turns false and the service has stopped itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).plusSeconds(1));
        assertEquals("00 : 00", ((TextView) sender.findViewById(R.id.time)).getText().toString());
        assertEquals(View.GONE, sender.keyLayout.getVisibility());
        assertFalse(app.getSharedPreferences("cloud_share_status", Context.MODE_PRIVATE).getBoolean("status", true));
        assertTrue(shadowOf(timer.get()).isStoppedBySelf());
    }

    @Test
    public void sendSectionOpenedAgainListsEachSongOnce() {
        // Opened from the main screen's drawer, so the send list shows the main screen's songs,
        // not setUp's one song. They must be listed once each even after the section is opened,
        // left with back and opened again.
        Host host = TestSongs.mainScreen();
        TestSongs.openDrawer(host);
        host.tap("quickShare");
        QuickShareActivity sender = (QuickShareActivity) host.current();
        host.tap("sendTheSong");
        host.back();
        host.settle();
        host.tap("sendTheSong");
        assertEquals(View.VISIBLE, sender.songsLayout.getVisibility());
        RecyclerView list = (RecyclerView) sender.findViewById(R.id.sendAnyWhereRecy);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void keyNobodyMadeIsRefused() throws Exception {
        final QuickShareActivity receiver = Robolectric.buildActivity(QuickShareActivity.class).setup().get();
        receiver.enterKeyEdit.setText("000000");
        receiver.findViewById(R.id.receiveSongs).performClick();
        // Waits until a dialog other than sendingDialog is showing. The refusal message is read
        // from it, and sendingDialog must be closed by then.
        TestSongs.waitFor(new TestSongs.Condition() {
            @Override
            public boolean holds() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog != receiver.sendingDialog && dialog.isShowing();
            }
        });
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertNotNull(message);
        assertEquals(app.getString(R.string.invalid_key_please_check_the_key), message.getText().toString());
        assertFalse(receiver.sendingDialog.isShowing());
        // Nothing is written to the download folder for a refused key.
        assertEquals(0, downloads.list().length);
    }
}
