/*
 * Runs EqualizerActivity against SongService's static player and effects. setUp gives SongService
 * a new MediaPlayer and clears its equalizer, virtualizer and bass boost, so the screen creates
 * the effects itself. Bars are checked through SongService.equalizer's band levels and the values
 * kept in the "equilizers" preferences. Presets are checked through the preset menu, its label and
 * the custom indicator. tearDown clears the same statics so no test sees another's player.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The equalizer screen on a playing song's session: a band bar sets the band of SongService's
 * equalizer and is stored for the next start; a custom preset is saved and, chosen again later
 * from the preset menu, brings its bands back.
 */
@RunWith(RobolectricTestRunner.class)
public class EqualizerJobTest {
    private EqualizerActivity activity;

    @Before
    public void openTheEqualizerWhilePlaying() {
        // With a player and no effects at the start, any equalizer present afterwards was made by
        // this screen.
        SongService.mediaPlayer = new MediaPlayer();
        SongService.equalizer = null;
        SongService.virtualizer = null;
        SongService.bassBoost = null;
        activity = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        SongService.mediaPlayer = null;
        SongService.equalizer = null;
        SongService.virtualizer = null;
        SongService.bassBoost = null;
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("equilizers", Context.MODE_PRIVATE);
    }

    @Test
    public void aBandBarSetsTheBandAndTheSwitchTurnsTheEffectsOn() {
        activity.seekBar1.setProgress(20);
        activity.seekBar5.setProgress(5);

        // The asserted pairs fit level = (progress − 15) × 100: 20 gives 500, 5 gives −1000, 10
        // gives −500 and 25 gives 1000.
        assertEquals(500, SongService.equalizer.getBandLevel(activity.band1Index));
        assertEquals(-1000, SongService.equalizer.getBandLevel(activity.band5Index));
        // Each bar's value is stored under its band number and read back with 15 as default, the
        // progress that maps to level 0.
        assertEquals(20, prefs().getInt("1", 15));
        assertEquals(5, prefs().getInt("5", 15));

        ((CompoundButton) activity.findViewById(R.id.eq_switch)).setChecked(true);
        assertTrue(SongService.equalizer.getEnabled());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("eqon", Context.MODE_PRIVATE).getBoolean("on", false));

        // Switched off, the player's service ends; the screen of a later song sets that player's bands.
        ((CompoundButton) activity.findViewById(R.id.eq_switch)).setChecked(false);
        activity.finish();
        // Creating and destroying SongService ends the service, as switching off does. A new
        // player and screen follow, and the check below shows the new screen's bar reaches the
        // equalizer for that player: 10 gives −500.
        Robolectric.buildService(SongService.class).create().destroy();
        SongService.mediaPlayer = new MediaPlayer();
        activity = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        ((CompoundButton) activity.findViewById(R.id.eq_switch)).setChecked(true);
        activity.seekBar1.setProgress(10);
        assertEquals(-500, SongService.equalizer.getBandLevel(activity.band1Index));
        assertTrue(SongService.equalizer.getEnabled());
    }

    @Test
    public void aSavedPresetIsChosenAgainFromTheMenu() {
        activity.seekBar1.setProgress(25);
        activity.seekBar3.setProgress(10);
        // Releasing a bar marks the setting as custom and shows the save button.
        shadowOf(activity.seekBar3).getOnSeekBarChangeListener().onStopTrackingTouch(activity.seekBar3);
        assertEquals(View.VISIBLE, activity.customIndicator.getVisibility());
        activity.customIndicator.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTags)).setText("My Rock");
        dialog.findViewById(R.id.savePreset).performClick();
        assertEquals("PRESET : My Rock", activity.presetLabel.getText().toString());
        // It can be picked in the same visit.
        activity.seekBar1.setProgress(15);
        // A saved preset is added as the last menu item. Picking it after bar 1 was moved to 15
        // brings 25 back in the same visit.
        MenuItem added = activity.presetMenu.getMenu().getItem(activity.presetMenu.getMenu().size() - 1);
        shadowOf(activity.presetMenu).getOnMenuItemClickListener().onMenuItemClick(added);
        assertEquals(25, activity.seekBar1.getProgress());
        activity.finish();

        // A new screen still lists the kept preset last. Both bars are set to 15 first, so the
        // restore is visible.
        activity = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        activity.seekBar1.setProgress(15);
        activity.seekBar3.setProgress(15);
        MenuItem saved = activity.presetMenu.getMenu().getItem(activity.presetMenu.getMenu().size() - 1);
        shadowOf(activity.presetMenu).getOnMenuItemClickListener().onMenuItemClick(saved);

        assertEquals(25, activity.seekBar1.getProgress());
        assertEquals(10, activity.seekBar3.getProgress());
        // 25 and 10 become 1000 and −500 on the equalizer, and a named preset hides the custom
        // indicator.
        assertEquals(1000, SongService.equalizer.getBandLevel(activity.band1Index));
        assertEquals(-500, SongService.equalizer.getBandLevel(activity.band3Index));
        assertEquals(View.GONE, activity.customIndicator.getVisibility());
    }
}
