package com.garberen.s9edge.mp3music.musicplayer.host;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioEffect;

import java.nio.ByteBuffer;
import java.util.Optional;

/**
 * Audio effects kept, as a device keeps them, on the audio session each was made for until released:
 * Robolectric's own shadow does so only through Android 10's native setup, not this one. A bass boost's
 * or virtualizer's strength reads 0 until set, as a device's. Registered for AudioEffect;
 * {@link FiveBandEqualizer} builds on it.
 */
@Implements(AudioEffect.class)
public class EffectSessions extends ShadowAudioEffect {
    @RealObject
    private AudioEffect effect;

    @Implementation
    protected int native_setup(Object self, String type, String uuid, int priority, int audioSession, int deviceType,
            String deviceAddress, int[] id, Object[] desc, Parcel attributionSource, boolean probe) {
        return native_setup(self, type, uuid, priority, audioSession, id, desc, null);
    }

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        return (effect instanceof BassBoost || effect instanceof Virtualizer) && parameter.equals(ByteBuffer.wrap(AudioEffect.intToByteArray(BassBoost.PARAM_STRENGTH)))
                ? Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray((short) 0))) : super.getDefaultParameter(parameter);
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
