package com.garberen.s9edge.mp3music.musicplayer.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's delivery of a broadcast that names its component, as a device does it: to that
 * component alone. Robolectric also hands such a broadcast to every receiver whose filter holds its
 * action, also when it comes from a pending intent (set for all runs and tests in robolectric.properties).
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ExplicitBroadcasts extends ShadowContextImpl {

    @Implementation
    @Override
    protected void sendBroadcast(Intent intent) {
        if (intent.getComponent() == null) {
            super.sendBroadcast(intent);
            return;
        }
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (receiver.broadcastReceiver.getClass().getName().equals(intent.getComponent().getClassName())) {
                new Handler(Looper.getMainLooper()).post(new Delivery(receiver, intent));
            }
        }
    }

    /** A pending intent's broadcast that names its component, sent as the app's own (Robolectric's send hands it to every matching receiver, round the context). */
    @Implements(PendingIntent.class)
    public static class PendingBroadcasts extends ShadowPendingIntent {

        @Implementation
        @Override
        protected void send(Context context, int code, Intent intent, PendingIntent.OnFinished onFinished, Handler handler,
                String requiredPermission, Bundle options) throws PendingIntent.CanceledException {
            if (isBroadcast() && getSavedIntent().getComponent() != null) {
                context.sendBroadcast(getSavedIntent());
            } else {
                super.send(context, code, intent, onFinished, handler, requiredPermission, options);
            }
        }
    }

    /** One delivery, on the main thread as the system gives it. */
    static final class Delivery implements Runnable {
        private final ShadowApplication.Wrapper receiver;
        private final Intent intent;

        Delivery(ShadowApplication.Wrapper receiver, Intent intent) {
            this.receiver = receiver;
            this.intent = intent;
        }

        /** To a new receiver of the class the manifest names, as the system makes one for each broadcast. */
        @Override
        public void run() {
            ReflectionHelpers.callConstructor(receiver.broadcastReceiver.getClass()).onReceive(receiver.context, intent);
        }
    }
}
