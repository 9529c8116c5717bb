package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.net.Uri;

import com.garberen.s9edge.mp3music.musicplayer.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J27/J28: the about screen opens the licences and the website; the share dialog's follow rows
 * each open their page in a browser.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutFollowJobTest {

    private static void assertOpens(ShadowActivity host, String url) {
        Intent opened = host.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(url), opened.getData());
    }

    @Test
    public void aboutFromTheMainMenuShowsItsTextAndOpensTheLicencesAndTheWebsite() {
        Host host = new Host(new File("src/test/resources/music"));
        host.app.getSharedPreferences("fourhorsemen", 0).edit().putBoolean("FirstTimeLaunching", false).commit();
        host.launch();
        host.back();
        host.tap("About the app");
        String screen = host.dump();
        assertTrue(screen, screen.startsWith("== AboutAct") && screen.contains("Edge music player"));
        host.tap("Licences");
        assertTrue(host.current() instanceof LicensesAct);

        host.back();
        AboutAct about = (AboutAct) host.current();
        about.findViewById(R.id.website).performClick();
        assertOpens(shadowOf(about), about.getString(R.string.follow_website_url));
    }

    @Test
    public void shareDialogRowsOpenTheirFollowPages() {
        AboutAct host = Robolectric.buildActivity(AboutAct.class).setup().get();
        ShareDialog dialog = new ShareDialog(host);
        dialog.show();

        dialog.findViewById(R.id.facebook).performClick();
        assertOpens(shadowOf(host), host.getString(R.string.follow_facebook_url));
        dialog.findViewById(R.id.twitter).performClick();
        assertOpens(shadowOf(host), host.getString(R.string.follow_twitter_url));
        dialog.findViewById(R.id.google).performClick();
        assertOpens(shadowOf(host), host.getString(R.string.follow_google_url));
        dialog.findViewById(R.id.website).performClick();
        assertOpens(shadowOf(host), host.getString(R.string.follow_website_url));
    }
}
