/*
 * Checks the Application class's start-up work. The default typefaces are swapped for asset fonts.
 * onCreate then either ends a temporary theme whose time has passed or leaves it alone. Each theme
 * test writes the "temporary" preferences, runs onCreate again by hand, and reads the outcome from
 * "temporary" and "themes".
 */
package com.garberen.s9edge.mp3music.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void startsWithTheAppFonts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        assertEquals("fonts/BPreplay.otf", shadowOf(Typeface.DEFAULT).getFontDescription().getFamilyName());
        assertEquals("fonts/BPreplayBold.otf", shadowOf(Typeface.SERIF).getFontDescription().getFamilyName());
        assertEquals("fonts/Zambajoun.ttf", shadowOf(Typeface.SANS_SERIF).getFontDescription().getFamilyName());
    }

    @Test
    public void expiredTemporaryThemeIsCopiedBack() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        SharedPreferences temporary = app.getSharedPreferences("temporary", 0);
        // The date is day/month/year with Calendar's zero-based month, the same form the next test
        // builds. This one lies far in the past and counts as expired.
        temporary.edit().putBoolean("free", true).putString("date", "1/0/2000").putString("time", "10:00")
                .putInt("theme", 1234).commit();
        app.onCreate();
        // Had "free" been missing, the default true would come back, so false here proves onCreate
        // wrote it.
        assertFalse(temporary.getBoolean("free", true));
        assertEquals(1234, app.getSharedPreferences("themes", 0).getInt("theme", 0));
    }

    @Test
    public void temporaryThemeStaysUntilItsTime() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        String date = tomorrow.get(Calendar.DAY_OF_MONTH) + "/" + tomorrow.get(Calendar.MONTH) + "/" + tomorrow.get(Calendar.YEAR);
        app.getSharedPreferences("temporary", 0).edit().putBoolean("free", true).putString("date", date)
                .putString("time", "23:59").putInt("theme", 1234).commit();
        app.onCreate();
        assertTrue(app.getSharedPreferences("temporary", 0).getBoolean("free", false));
        // A 0 from "themes" shows the pending theme was not copied while its time is still ahead.
        assertEquals(0, app.getSharedPreferences("themes", 0).getInt("theme", 0));
    }
}
