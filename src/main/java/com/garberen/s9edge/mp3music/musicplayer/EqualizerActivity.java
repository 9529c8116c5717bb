package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Equalizer screen: five bands (60 Hz, 230 Hz, 910 Hz, 3.6 kHz, 14 kHz, the bands SongService
 * applies at start), bass boost, virtualizer, the built-in presets plus the presets saved with
 * SavePresetDialog. The effects are SongService's static Equalizer, Virtualizer and BassBoost on
 * the player's audio session; values are kept in prefs "equilizers" and the on/off switch in
 * "eqon". Band bars run 0..30 with 15 as flat; presets are numbered built-ins first, then the
 * saved ones in the order they were saved.
 */
public class EqualizerActivity extends AppCompatActivity {
    Equalizer equalizer;
    /** The equalizer this screen makes when no player runs, released when the screen closes. */
    Equalizer ownEqualizer;
    Virtualizer virtualizer;
    BassBoost bassBoost;
    short band1Index = 0;
    short band2Index = 1;
    short band3Index = 2;
    short bandIndex = 3;
    short band5Index = 4;
    public TextView presetLabel;
    public View customIndicator;
    public PopupMenu presetMenu;
    public List<String> presetNames = new ArrayList<>();
    PlaylistDbHelper playlistDbHelper;
    SeekBar seekBar1, seekBar2, seekBar3, seekBar4, seekBar5;
    private int builtInPresets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equalizer);

        SharedPreferences eqPrefs = getSharedPreferences("equilizers", Context.MODE_PRIVATE);
        boolean on = getSharedPreferences("eqon", Context.MODE_PRIVATE).getBoolean("on", false);
        attachEffects(on);

        presetLabel = (TextView) findViewById(R.id.eq_preset);
        customIndicator = findViewById(R.id.eq_save_preset);
        seekBar1 = (SeekBar) findViewById(R.id.eq_band1);
        seekBar2 = (SeekBar) findViewById(R.id.eq_band2);
        seekBar3 = (SeekBar) findViewById(R.id.eq_band3);
        seekBar4 = (SeekBar) findViewById(R.id.eq_band4);
        seekBar5 = (SeekBar) findViewById(R.id.eq_band5);
        SeekBar bassBar = (SeekBar) findViewById(R.id.eq_bass);
        SeekBar virtualizerBar = (SeekBar) findViewById(R.id.eq_virtualizer);
        SwitchCompat onSwitch = (SwitchCompat) findViewById(R.id.eq_switch);

        // Progress is set before the listeners are attached, so opening the screen changes
        // neither the effects nor the stored values.
        seekBar1.setProgress(eqPrefs.getInt("1", 15));
        seekBar2.setProgress(eqPrefs.getInt("2", 15));
        seekBar3.setProgress(eqPrefs.getInt("3", 15));
        seekBar4.setProgress(eqPrefs.getInt("4", 15));
        seekBar5.setProgress(eqPrefs.getInt("5", 15));
        bassBar.setProgress(eqPrefs.getInt("bb", 0));
        virtualizerBar.setProgress(eqPrefs.getInt("vi", 0));
        onSwitch.setChecked(on);

        seekBar1.setOnSeekBarChangeListener(new Band1SeekListener(this));
        seekBar2.setOnSeekBarChangeListener(new Band2SeekListener(this));
        seekBar3.setOnSeekBarChangeListener(new Band3SeekListener(this));
        seekBar4.setOnSeekBarChangeListener(new EqualizerSeekListener(this));
        seekBar5.setOnSeekBarChangeListener(new BandSeekListener(this));
        bassBar.setOnSeekBarChangeListener(new BassSeekListener(this));
        virtualizerBar.setOnSeekBarChangeListener(new VirtualizerSeekListener(this));
        onSwitch.setOnCheckedChangeListener(new EqToggleListener(this));
        findViewById(R.id.eq_close).setOnClickListener(new EqCloseListener(this));
        customIndicator.setOnClickListener(new SavePresetListener(this));

        // Built-in presets come from the effect; saved presets follow them.
        playlistDbHelper = new PlaylistDbHelper(this);
        if (equalizer != null) {
            try {
                builtInPresets = equalizer.getNumberOfPresets();
                for (short i = 0; i < builtInPresets; i++) {
                    presetNames.add(equalizer.getPresetName(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        presetNames.addAll(playlistDbHelper.getNames());
        presetMenu = new PopupMenu(this, presetLabel);
        for (String name : presetNames) {
            presetMenu.getMenu().add(name);
        }
        presetMenu.setOnMenuItemClickListener(new PresetMenuItemListener(this));
        presetLabel.setOnClickListener(new PresetMenuShowListener(this));

        int position = eqPrefs.getInt("posii", -1);
        if (position >= 0 && position < presetNames.size()) {
            presetLabel.setText("PRESET : " + presetNames.get(position));
            customIndicator.setVisibility(View.GONE);
        } else {
            presetLabel.setText("PRESET : CUSTOM");
        }
    }

    /**
     * Takes SongService's effects. When the service made none (the switch was off when it
     * started), they are created on the running player's session and handed to SongService, so
     * the service keeps using them. Without a player the screen makes an equalizer of its own,
     * on a new session that no player uses, for the presets' names and levels; the listeners'
     * values then only count as stored, and SongService applies them when it next starts.
     */
    private void attachEffects(boolean on) {
        if (SongService.equalizer == null) {
            MediaPlayer player = SongService.getMediaPlayer();
            if (player != null) {
                try {
                    int session = player.getAudioSessionId();
                    SongService.equalizer = new Equalizer(0, session);
                    SongService.virtualizer = new Virtualizer(0, session);
                    SongService.bassBoost = new BassBoost(0, session);
                    SongService.equalizer.setEnabled(on);
                    SongService.virtualizer.setEnabled(on);
                    SongService.bassBoost.setEnabled(on);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        equalizer = SongService.equalizer;
        virtualizer = SongService.virtualizer;
        bassBoost = SongService.bassBoost;
        if (equalizer == null) {
            try {
                ownEqualizer = new Equalizer(0, ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).generateAudioSessionId());
                equalizer = ownEqualizer;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (equalizer != null) {
            try {
                band1Index = equalizer.getBand(60000);
                band2Index = equalizer.getBand(230000);
                band3Index = equalizer.getBand(910000);
                bandIndex = equalizer.getBand(3600000);
                band5Index = equalizer.getBand(14000000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ownEqualizer != null) {
            ownEqualizer.release();
        }
    }

    /**
     * Moves the five band bars to the preset at this position; their listeners then set the
     * bands and store the values. A built-in preset is first applied to the equalizer and its
     * band levels read back (millibel / 100 + 15 on the bar); a saved preset holds the bar
     * positions itself. An unknown position changes nothing.
     */
    void applyPreset(int position) {
        try {
            if (position >= 0 && position < builtInPresets) {
                equalizer.usePreset((short) position);
                seekBar1.setProgress(equalizer.getBandLevel(band1Index) / 100 + 15);
                seekBar2.setProgress(equalizer.getBandLevel(band2Index) / 100 + 15);
                seekBar3.setProgress(equalizer.getBandLevel(band3Index) / 100 + 15);
                seekBar4.setProgress(equalizer.getBandLevel(bandIndex) / 100 + 15);
                seekBar5.setProgress(equalizer.getBandLevel(band5Index) / 100 + 15);
            } else if (position >= builtInPresets && position < presetNames.size()) {
                SongInfo preset = new SongDbHelper(this).getSong(position - builtInPresets);
                seekBar1.setProgress(preset.getOne());
                seekBar2.setProgress(preset.getTwo());
                seekBar3.setProgress(preset.getThree());
                seekBar4.setProgress(preset.getFour());
                seekBar5.setProgress(preset.getFive());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
