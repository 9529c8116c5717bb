/*
 * Checks theme locking against purchase state. Each test builds ThemeActivity with a picker type,
 * clicks a theme and an apply button, then reads the choice from the "themes" preferences or finds
 * a lock dialog. Ownership is read from the "isadfree" preferences, which PurchaseActivity's setup
 * fills from the billing service's answer. This is why openPurchaseScreen runs before the pickers.
 * Static AppState flags are cleared before and after each test, and AsyncTasks run inline so
 * billing work completes within setup.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The theme pickers apply free themes and keep the others locked until the billing
 * service reports them bought; the purchase screen's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeLockJobTest {

    @Before
    public void unpaidAndIdle() {
        // These AppState flags are static and shared across tests; nowThemesUnlocked set to false
        // means no theme starts unlocked.
        AppState.isPlaying = false;
        AppState.isPaused = false;
        AppState.isRepeat = false;
        AppState.nowThemesUnlocked = false;
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @After
    public void resetFlags() {
        unpaidAndIdle();
        // reset undoes overrideExecutor so later tests get the default AsyncTask executor.
        ShadowPausedAsyncTask.reset();
    }

    private SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private ThemeActivity picker(int type) {
        // Type 1 opens the main themes and type 2 the now-playing layouts, as the tests below use
        // them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(ThemeActivity.class, intent).setup().get();
    }

    /** Opens the purchase screen, whose setup queries what the billing service says is owned. */
    private void openPurchaseScreen() {
        Robolectric.buildActivity(PurchaseActivity.class).setup();
        // Idling runs the billing query's posted callbacks before any picker reads ownership.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidLocksGradientThemesButAppliesFreeOnes() {
        openPurchaseScreen();
        ThemeActivity themes = picker(1);

        themes.findViewById(R.id.batmanMainTheme).performClick();
        themes.findViewById(R.id.applyTheme).performClick();
        assertFalse(themes.isFinishing());
        // The default of -1 coming back means no theme was stored, and the latest dialog is the
        // lock notice.
        assertEquals(-1, prefs("themes").getInt("theme", -1));
        Dialog locked = ShadowDialog.getLatestDialog();
        assertTrue(locked.isShowing());

        themes.findViewById(R.id.lightMainTheme).performClick();
        themes.findViewById(R.id.applyTheme).performClick();
        // A free theme stores its drawable id and closes the picker.
        assertEquals(R.drawable.main_theme_light, prefs("themes").getInt("theme", -1));
        assertTrue(themes.isFinishing());
    }

    @Test
    public void nowPlayingLayoutsStayLockedWhilePlaybackIsPaused() {
        // With isPaused set, the chosen layout is not stored under "fragment" and a dialog shows
        // instead.
        AppState.isPaused = true;
        ThemeActivity layouts = picker(2);

        // One step back from the first layout lands on fragment_third_now_playing, the layout that
        // must not be stored.
        layouts.findViewById(R.id.previousTheme).performClick();
        assertEquals(R.layout.fragment_third_now_playing, layouts.currentTheme);
        layouts.findViewById(R.id.applyThemeNowPlaying).performClick();

        assertNotEquals(R.layout.fragment_third_now_playing, prefs("themes").getInt("fragment", -1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unverifiedPurchaseUnlocksNothingButOwnedThemesApply() {
        // An owned purchase without signature, and the app has no key: verification fails.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"),
                new OwnedPurchasesBillingService("unlock_theme"));
        openPurchaseScreen();
        // The purchase fails verification, so unlock_th stays false.
        assertFalse(prefs("isadfree").getBoolean("unlock_th", false));

        // The test sets the purchase owned, as the app stores a verified one.
        prefs("isadfree").edit().putBoolean("unlock_th", true).commit();
        // With unlock_th set, the purchase screen is opened again before the picker, and the
        // locked gradient theme now applies.
        openPurchaseScreen();
        ThemeActivity themes = picker(1);
        themes.findViewById(R.id.batmanMainTheme).performClick();
        themes.findViewById(R.id.applyTheme).performClick();
        assertEquals(R.drawable.main_theme_batman, prefs("themes").getInt("theme", -1));
        assertTrue(themes.isFinishing());
    }

    @Test
    public void purchaseButtonsSayAlreadyUnlockedOrBuyNothing() {
        // With ad_free set, buyAds answers with the removed-ads toast instead of starting a
        // purchase.
        prefs("isadfree").edit().putBoolean("ad_free", true).commit();
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        purchase.findViewById(R.id.buyAds).performClick();
        assertEquals(purchase.getString(R.string.you_have_removed_ads), ShadowToast.getTextOfLatestToast());

        // The purchase reaches the billing stand-in, which refuses it: no error, nothing unlocked.
        purchase.findViewById(R.id.buyThemes).performClick();
        // After buyThemes, unlock_th is still false and the latest toast still reads the
        // removed-ads text.
        assertFalse(prefs("isadfree").getBoolean("unlock_th", false));
        assertEquals(purchase.getString(R.string.you_have_removed_ads), ShadowToast.getTextOfLatestToast());
    }
}
