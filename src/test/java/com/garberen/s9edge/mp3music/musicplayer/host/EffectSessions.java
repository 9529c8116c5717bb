package com.garberen.s9edge.mp3music.musicplayer.host;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioEffect;

/**
 * Audio effects kept, as a device keeps them, on the audio session each was made for until released:
 * Robolectric's own shadow does so only through Android 10's native setup, not this one. Registered for
 * AudioEffect; {@link FiveBandEqualizer} builds on it.
 */
@Implements(AudioEffect.class)
public class EffectSessions extends ShadowAudioEffect {

    @Implementation
    protected int native_setup(Object effect, String type, String uuid, int priority, int audioSession, int deviceType,
            String deviceAddress, int[] id, Object[] desc, Parcel attributionSource, boolean probe) {
        return native_setup(effect, type, uuid, priority, audioSession, id, desc, null);
    }

    /** The effects turned on for the session: equalizer band levels (mB), bass boost and virtualizer strengths. */
    static String on(int session) {
        StringBuilder out = new StringBuilder();
        for (AudioEffect effect : getAudioEffects()) {
            if (((ShadowAudioEffect) Shadow.extract(effect)).getAudioSession() != session || !effect.getEnabled()) {
                continue;
            }
            if (effect instanceof Equalizer) {
                out.append(", equalizer");
                for (short band = 0; band < ((Equalizer) effect).getNumberOfBands(); band++) {
                    out.append(' ').append(((Equalizer) effect).getBandLevel(band));
                }
                out.append(" mB");
            } else if (effect instanceof BassBoost) {
                out.append(", bass boost ").append(((BassBoost) effect).getRoundedStrength());
            } else if (effect instanceof Virtualizer) {
                out.append(", virtualizer ").append(((Virtualizer) effect).getRoundedStrength());
            }
        }
        return out.toString();
    }
}
