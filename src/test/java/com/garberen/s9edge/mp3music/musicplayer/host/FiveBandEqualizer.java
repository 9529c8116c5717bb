package com.garberen.s9edge.mp3music.musicplayer.host;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * An equalizer as a device's: five bands (60 Hz to 14 kHz), levels -1500..1500 mB, and ten named presets
 * that set the band levels (Robolectric's knows no bands' frequencies and no presets). It answers the
 * effect's parameters as the device's effect does; its session is kept by {@link EffectSessions}.
 */
@Implements(Equalizer.class)
public class FiveBandEqualizer extends EffectSessions {
    private static final int[] CENTRES = {60000, 230000, 910000, 3600000, 14000000};
    /** Each band's highest frequency (mHz); the next band starts above it. */
    private static final int[] TOPS = {120000, 460000, 1800000, 7000000, 20000000};
    private static final String[] PRESETS = {"Normal", "Classical", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
    private static final short[][] PRESET_LEVELS = {{300, 0, 0, 0, 300}, {500, 300, -200, 400, 400}, {600, 0, 200, 400, 100},
        {0, 0, 0, 0, 0}, {300, 0, 0, 200, -100}, {400, 100, 900, 300, 0}, {500, 300, 0, 100, 300}, {400, 200, -200, 200, 500},
        {-100, 200, 500, 100, -200}, {500, 300, -100, 300, 500}};
    private short[] levels = new short[5];
    private short preset = -1;

    /** The effect's native parameter read (AudioEffect's, called on this equalizer). */
    @Override
    protected int native_getParameter(int psize, byte[] param, int vsize, byte[] value) {
        ByteBuffer asked = ByteBuffer.wrap(param, 0, psize).order(ByteOrder.nativeOrder());
        int arg = psize >= 8 ? asked.getInt(4) : 0;
        ByteBuffer answer = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder());
        switch (asked.getInt(0)) {
            case Equalizer.PARAM_NUM_BANDS: answer.putShort((short) CENTRES.length); break;
            case Equalizer.PARAM_LEVEL_RANGE: answer.putShort((short) -1500).putShort((short) 1500); break;
            case Equalizer.PARAM_BAND_LEVEL: answer.putShort(levels[arg]); break;
            case Equalizer.PARAM_CENTER_FREQ: answer.putInt(CENTRES[arg]); break;
            case Equalizer.PARAM_BAND_FREQ_RANGE: answer.putInt(arg == 0 ? 30000 : TOPS[arg - 1] + 1).putInt(TOPS[arg]); break;
            case Equalizer.PARAM_GET_BAND: answer.putShort(band(arg)); break;
            case Equalizer.PARAM_CURRENT_PRESET: answer.putShort(preset); break;
            case Equalizer.PARAM_GET_NUM_OF_PRESETS: answer.putShort((short) PRESETS.length); break;
            case Equalizer.PARAM_GET_PRESET_NAME: answer.put(PRESETS[arg].getBytes(StandardCharsets.ISO_8859_1)).put((byte) 0); break;
            default: return super.native_getParameter(psize, param, vsize, value);
        }
        return answer.position();
    }

    /** The effect's native parameter write: a band's level (the preset then is custom) or a preset's levels. */
    @Override
    protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
        ByteBuffer asked = ByteBuffer.wrap(param, 0, psize).order(ByteOrder.nativeOrder());
        short to = ByteBuffer.wrap(value, 0, vsize).order(ByteOrder.nativeOrder()).getShort(0);
        if (asked.getInt(0) == Equalizer.PARAM_BAND_LEVEL) {
            levels[asked.getInt(4)] = to;
            preset = -1;
        } else if (asked.getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
            levels = PRESET_LEVELS[to].clone();
            preset = to;
        } else {
            return super.native_setParameter(psize, param, vsize, value);
        }
        return AudioEffect.SUCCESS;
    }

    /** The band whose frequencies hold the given one (mHz); the top band for any above. */
    private static short band(int frequency) {
        short band = 0;
        while (band < TOPS.length - 1 && frequency > TOPS[band]) {
            band++;
        }
        return band;
    }
}
