/*
 * Drives the about screen, the main drawer's follow, share and feedback rows, and the Back-press
 * rating prompt through Host, and judges each by the intent handed to another app.
 * TestSongs.mainScreen builds the main screen in each test, and tearDown resets the app state it
 * leaves behind. Robolectric's shadow queue hands out each started intent once, so every read gets
 * the intent from the tap just made.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import com.garberen.s9edge.mp3music.musicplayer.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The about screen opens the licences and the website; the drawer's follow rows open
 * their page in a browser, "Share the app" and "Feedback" hand a text and a mail to other apps,
 * and Back on the main screen asks for a rating once.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutFollowJobTest {

    @After
    public void tearDown() {
        TestSongs.resetAppState();
    }

    /**
     * Compares both action and data, so an ACTION_SEND or a different page fails here.
     */
    private static void assertOpens(Intent opened, String url) {
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(url), opened.getData());
    }

    /** Taps a row of the main screen's drawer and returns what it asks another app to do. */
    private static Intent drawerRow(Host host, int row) {
        // Each call opens the drawer again before the tap. The result is read from the
        // application's shadow, where starts from these rows are recorded.
        TestSongs.openDrawer(host);
        host.current().findViewById(row).performClick();
        return shadowOf(host.app).getNextStartedActivity();
    }

    @Test
    public void aboutFromTheMainMenuShowsItsTextAndOpensTheLicencesAndTheWebsite() {
        Host host = TestSongs.mainScreen();
        host.tap("About the app");
        String screen = host.dump();
        assertTrue(screen, screen.startsWith("== AboutAct") && screen.contains("Edge music player"));
        host.tap("Licences");
        assertTrue(host.current() instanceof LicensesAct);

        host.back();
        AboutAct about = (AboutAct) host.current();
        about.findViewById(R.id.website).performClick();
        assertOpens(shadowOf(about).getNextStartedActivity(), about.getString(R.string.follow_website_url));
    }

    @Test
    public void followRowOpensItsPage() {
        Host host = TestSongs.mainScreen();
        // The returned intent is not used: what counts for the follow row is the dialog whose
        // facebook button is tapped next.
        drawerRow(host, R.id.follow);
        ShadowDialog.getLatestDialog().findViewById(R.id.facebook).performClick();
        assertOpens(shadowOf(host.app).getNextStartedActivity(), host.app.getString(R.string.follow_facebook_url));
    }

    @Test
    public void shareTheAppAndFeedbackGoToOtherApps() {
        Host host = TestSongs.mainScreen();
        // Share and feedback each start an outer intent with the real request in EXTRA_INTENT, so
        // the inner one is unwrapped before it is checked.
        Intent share = drawerRow(host, R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=" + host.app.getPackageName()));

        Intent mail = drawerRow(host, R.id.feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void backOnTheMainScreenAsksForARatingOnce() {
        Host host = TestSongs.mainScreen();
        host.back();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof RatingDialog && rating.isShowing());
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(5);
        // Setting five stars alone opens the store page and closes the dialog, with no button tap.
        assertOpens(shadowOf(host.app).getNextStartedActivity(),
                "https://play.google.com/store/apps/details?id=" + host.app.getPackageName());
        assertFalse(rating.isShowing());

        // Had a second rating dialog appeared, it would be the latest and showing; the latest
        // staying hidden proves Back asked only once.
        host.back();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
