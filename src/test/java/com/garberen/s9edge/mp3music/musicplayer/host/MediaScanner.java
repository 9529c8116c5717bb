package com.garberen.s9edge.mp3music.musicplayer.host;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

import mediastore.MediaStoreProvider;

/**
 * The device's media scanner: a file the app asks to have scanned (MediaScannerConnection.scanFile, or the
 * scan-file broadcast, which {@link Host} has this class's receiver take) joins the MediaStore stand-in as
 * the scanner adds it, after the call returns; the app's callback then hears its path and row. Set for all
 * runs and tests in robolectric.properties.
 */
@Implements(MediaScannerConnection.class)
public class MediaScanner extends ShadowMediaScannerConnection {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
        for (String path : paths) {
            new Handler(Looper.getMainLooper()).post(new Scan(context, path, callback));
        }
    }

    /** One file scanned into the stand-in (none when it is not registered: Robolectric's own fake answers then). */
    static final class Scan implements Runnable {
        private final Context context;
        private final String path;
        private final MediaScannerConnection.OnScanCompletedListener callback;

        Scan(Context context, String path, MediaScannerConnection.OnScanCompletedListener callback) {
            this.context = context;
            this.path = path;
            this.callback = callback;
        }

        @Override
        public void run() {
            ContentProviderClient client = context.getContentResolver().acquireContentProviderClient("media");
            ContentProvider media = client == null ? null : client.getLocalContentProvider();
            if (client != null) {
                client.close();
            }
            if (!(media instanceof MediaStoreProvider)) {
                return;
            }
            ((MediaStoreProvider) media).scan(new File(path));
            Uri uri = null;
            Cursor row = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media._ID},
                    MediaStore.Audio.Media.DATA + " = ?", new String[]{new File(path).getAbsolutePath()}, null);
            if (row != null && row.moveToFirst()) {
                uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row.getString(0));
            }
            if (row != null) {
                row.close();
            }
            if (callback != null) {
                callback.onScanCompleted(path, uri);
            }
        }
    }

    /** The scanner's receiver of the scan-file broadcast (data: the file's URI). */
    static final class ScanFileReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            new Scan(context, intent.getData().getPath(), null).run();
        }
    }
}
