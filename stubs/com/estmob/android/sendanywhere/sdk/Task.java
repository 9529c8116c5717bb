/*
 * Stand-in for the Send Anywhere SDK's Task (com.estmob.android.sendanywhere.sdk), which is not
 * served and needs the maker's servers. Only the members the app calls. Instead of the service it
 * uses a relay folder on this machine (system property "sendanywhere.relay.dir", default
 * <files dir>/sendanywhere-relay): a SendTask copies the files there under a new key, a
 * ReceiveTask of that key copies them into the download folder. Listeners are notified on the
 * main thread, as the SDK does.
 */
package com.estmob.android.sendanywhere.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class Task {

    /** First argument of onNotify. */
    public static final class State {
        public static final int FINISHED = 1;
        public static final int ERROR = 2;
        public static final int PREPARING = 10;
        public static final int TRANSFERRING = 100;
    }

    /** Second argument of onNotify. */
    public static class DetailedState {
        public static final int FINISHED_SUCCESS = 257;
        public static final int FINISHED_CANCEL = 258;
        public static final int FINISHED_ERROR = 259;
        public static final int ERROR_SERVER = 553;
        public static final int PREPARING_UPDATED_KEY = 2571;
        public static final int PREPARING_UPDATED_FILE_LIST = 2574;
    }

    /** Keys of getValue. */
    public static final class Value {
        public static final int KEY = 256;
        /** Seconds since the epoch when the key stops working. */
        public static final int EXPIRES_TIME = 259;
        /** Link of a key sent in upload mode. */
        public static final int LINK = 4096;
    }

    public interface OnTaskListener {
        void onNotify(int state, int detailedState, Object obj);
    }

    public interface FileState {
        Uri getFile();

        String getPathName();

        long getTransferSize();

        long getTotalSize();
    }

    /** A key lives this long (ten minutes), as on the service. */
    static final long KEY_LIFETIME_MILLIS = 10 * 60 * 1000L;
    static final String EXPIRES_FILE = ".expires";
    static final String MODE_FILE = ".mode";

    /** Send tasks of this process still waiting for their receiver, by key. */
    static final Map<String, SendTask> waitingSenders = new HashMap<String, SendTask>();

    final Context context;
    private OnTaskListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    final Map<Integer, Object> values = new HashMap<Integer, Object>();

    Task(Context context) {
        this.context = context;
    }

    public static void init(String key) {
    }

    public void setOnTaskListener(OnTaskListener listener) {
        this.listener = listener;
    }

    public Object getValue(int key) {
        synchronized (values) {
            return values.get(key);
        }
    }

    public void start() {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                work();
            }
        }, getClass().getSimpleName());
        worker.setDaemon(true);
        worker.start();
    }

    /** The transfer itself, on the worker thread. */
    abstract void work();

    final void notifyListener(final int state, final int detailedState, final Object obj) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onNotify(state, detailedState, obj);
            }
        });
    }

    final File relayRoot() {
        String dir = System.getProperty("sendanywhere.relay.dir");
        File root = dir != null ? new File(dir) : new File(context.getFilesDir(), "sendanywhere-relay");
        root.mkdirs();
        return root;
    }

    static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                deleteTree(child);
        file.delete();
    }

    /** One file of a transfer and how much of it has been copied. */
    static final class TransferFile implements FileState {
        final File file;
        final String pathName;
        final long totalSize;
        volatile long transferSize;

        TransferFile(File file, String pathName, long totalSize) {
            this.file = file;
            this.pathName = pathName;
            this.totalSize = totalSize;
        }

        @Override
        public Uri getFile() {
            return Uri.fromFile(file);
        }

        @Override
        public String getPathName() {
            return pathName;
        }

        @Override
        public long getTransferSize() {
            return transferSize;
        }

        @Override
        public long getTotalSize() {
            return totalSize;
        }
    }
}
