package com.garberen.s9edge.mp3music.musicplayer.host;

import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's service starts and stops in the order it made them (true: a start), as the system takes
 * them; Robolectric keeps starts and stops in two lists. Registered after {@link ExplicitBroadcasts}
 * in robolectric.properties, whose delivery it keeps.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ServiceCalls extends ExplicitBroadcasts {
    static final List<Map.Entry<Boolean, Intent>> MADE = new ArrayList<>();

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        MADE.add(new AbstractMap.SimpleEntry<>(true, intent));
        return super.startService(intent);
    }

    @Implementation
    @Override
    protected boolean stopService(Intent intent) {
        MADE.add(new AbstractMap.SimpleEntry<>(false, intent));
        return super.stopService(intent);
    }
}
