/*
 * Checks that the settings screen and the welcome theme dialog write the preferences other code
 * reads. These are the dark flag in DARK, the auto flag in AUTO_SW, the language in default
 * preferences, and the request that opens ThemeActivity. Checks that depend on the clock take
 * their expected dark value from darkAtThisHour. The last test walks the app through Host from the
 * welcome slides to settings and back, then reads the main screen's text dump.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Switch;

import com.garberen.s9edge.mp3music.musicplayer.activities.ThemeDialog;
import com.garberen.s9edge.mp3music.musicplayer.activities.WelcomeActivity;
import com.garberen.s9edge.mp3music.musicplayer.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen and the welcome theme choice write the preferences their readers
 * (Application, every screen's "DARK/dark", the now-playing host) read.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    /**
     * Private-mode preferences by file name, from the same application the screens write to.
     */
    private SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Expected dark value: light from hour 6 through hour 19. So 19:59 is light, while hour 20 and
     * hour 5 are dark.
     */
    private static boolean darkAtThisHour() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return !(hour >= 6 && hour <= 19);
    }

    @Test
    public void lightThemeSwitchAndRowKeepTheDarkFlagAndSwitchTogether() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch lightSwitch = settings.findViewById(R.id.lightThemeSwitch);
        // The switch starts unchecked in a fresh app.
        assertFalse(lightSwitch.isChecked());

        lightSwitch.setChecked(true);
        // Checking the light switch writes dark as false, and the default true makes the assert
        // fail if nothing was written.
        assertFalse(prefs("DARK").getBoolean("dark", true));

        // Each click on the row flips both the flag and the switch: first to dark with the switch
        // off, then back again.
        settings.findViewById(R.id.lightTheme).performClick();
        assertTrue(prefs("DARK").getBoolean("dark", false));
        assertFalse(lightSwitch.isChecked());
        settings.findViewById(R.id.lightTheme).performClick();
        assertFalse(prefs("DARK").getBoolean("dark", true));
        assertTrue(lightSwitch.isChecked());
        assertTrue(SettingsActivity.openMainOnBack);
    }

    @Test
    public void autoThemeSwitchStoresAutoAndPicksDarkByTheHour() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((Switch) settings.findViewById(R.id.changeThemeSwitch)).setChecked(true);

        assertTrue(prefs("AUTO_SW").getBoolean("auto", false));
        boolean dark = darkAtThisHour();
        // The default is the opposite of the expected value, so a missing key fails the check
        // whatever the hour.
        assertEquals(dark, prefs("DARK").getBoolean("dark", !dark));
        // The light switch shows the inverse of the dark flag.
        assertEquals(!dark, ((Switch) settings.findViewById(R.id.lightThemeSwitch)).isChecked());

        // Clicking the row turns auto off again.
        settings.findViewById(R.id.changeThemeWithTime).performClick();
        assertFalse(prefs("AUTO_SW").getBoolean("auto", true));
    }

    @Test
    public void welcomeAutoThemeWritesTheKeyEveryScreenReads() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Built and shown by hand, so the welcome screen needs no tap to open it.
        ThemeDialog dialog = new ThemeDialog(welcome, welcome);
        dialog.show();
        dialog.findViewById(R.id.changeThemeWithTime).performClick();

        assertTrue(prefs("AUTO_SW").getBoolean("auto", false));
        boolean dark = darkAtThisHour();
        assertEquals(dark, prefs("DARK").getBoolean("dark", !dark));
    }

    @Test
    public void nowPlayingThemeRowOpensTheLayoutPickerForItsResult() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.changeNowPlayingTheme).performClick();

        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(ThemeActivity.class.getName(), started.intent.getComponent().getClassName());
        // Request code 100. The type extra is read with 1 as its default, so a missing extra also
        // fails the check.
        assertEquals(100, started.requestCode);
        assertNotEquals(1, started.intent.getIntExtra("type", 1));

        ThemeActivity picker = Robolectric.buildActivity(ThemeActivity.class, started.intent).setup().get();
        // With that intent the picker shows only the now-playing section.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.nowPlayingTheme).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.mainTheme).getVisibility());
    }

    @Test
    public void languageChoiceIsStoredForTheNextStartAndChecked() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.changeLanguage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Choosing Russian stores ru under language, loadLocale turns it into the ru Locale, and
        // the dialog's check mark moves from English to Russian.
        dialog.findViewById(R.id.russian).performClick();

        assertEquals("ru", PreferenceManager.getDefaultSharedPreferences(settings).getString("language", "en"));
        assertEquals(new Locale("ru"), Application.loadLocale(settings));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.isRussian).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.isEnglish).getVisibility());
    }

    @Test
    public void songSortAndAlbumViewChosenInSettingsShowOnTheMainScreenOnReturn() {
        // Static app state is reset before launching so that lists and flags from earlier tests do
        // not carry over.
        TestSongs.resetAppState();
        Host host = new Host(TestSongs.MUSIC);
        host.launch();
        // Four taps on nextButton pass the welcome slides before lightTheme is tapped.
        for (int slide = 0; slide < 4; slide++) {
            host.tap("nextButton");
        }
        host.tap("lightTheme");
        // Settles for three seconds so that delayed work started by the theme choice has run
        // before going back.
        host.settle(Duration.ofSeconds(3));
        host.back();
        TestSongs.openDrawer(host);
        host.tap("Settings");
        host.tap("songSort");
        host.tap("Z to A");
        host.tap("albumView");
        host.tap("Grid view");
        host.back();

        String screen = host.dump();
        // Z to A puts Morning above Highway in the dump, and the dump is the assert message, so a
        // failure shows the whole screen.
        assertTrue(screen, screen.startsWith("== MainActivity") && screen.indexOf("Morning") < screen.indexOf("Highway"));
        host.tap("Albums");
        screen = host.dump();
        // After the Grid view choice the albums tab must show the albumbrec2 list with 2 items.
        assertTrue(screen, screen.contains("[list #albumbrec2: 2 items]"));
    }
}
