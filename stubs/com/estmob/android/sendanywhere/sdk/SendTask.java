/*
 * Stand-in for the Send Anywhere SDK's SendTask (see Task): copies the chosen files into the relay
 * folder under a new six-digit key and reports the key and its expiry (ten minutes). In direct
 * mode (uploadMode false) the task then waits for the receiver of that key, reports the files it
 * took and finishes, or reports ERROR_NO_REQUEST when the key expires first; in upload mode it
 * finishes once the files are in the relay folder, and the key stays valid until it expires.
 */
package com.estmob.android.sendanywhere.sdk;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class SendTask extends Task {

    public static class DetailedState extends Task.DetailedState {
        public static final int ERROR_NO_REQUEST = 532;
    }

    /** A file to send, given by the app instead of a File. */
    public interface FileInfo {
        Uri getUri();

        String getFileName();

        long getLength();

        /** Seconds since the epoch. */
        long getLastModified();
    }

    private static final SecureRandom random = new SecureRandom();

    private final List<FileInfo> files = new ArrayList<FileInfo>();
    private final boolean uploadMode;
    private boolean received;
    private TransferFile[] receivedFiles;

    public SendTask(Context context, File[] files, boolean uploadMode) {
        super(context);
        for (File file : files)
            this.files.add(new PlainFile(file));
        this.uploadMode = uploadMode;
    }

    public SendTask(Context context, List<? extends FileInfo> files, boolean uploadMode) {
        super(context);
        this.files.addAll(files);
        this.uploadMode = uploadMode;
    }

    @Override
    void work() {
        File root = relayRoot();
        purgeExpired(root);
        if (files.isEmpty()) {
            notifyListener(State.FINISHED, DetailedState.FINISHED_ERROR, null);
            return;
        }
        String key;
        File dir;
        synchronized (waitingSenders) {
            // This stub draws the six-digit key here at random and checks it only against folders
            // already in the relay root, whereas the SDK gets its key from the Send Anywhere
            // service.
            do {
                key = String.format("%06d", random.nextInt(1000000));
                dir = new File(root, key);
            } while (dir.exists());
            dir.mkdirs();
        }
        long expires = System.currentTimeMillis() + KEY_LIFETIME_MILLIS;
        try {
            writeText(new File(dir, EXPIRES_FILE), String.valueOf(expires / 1000));
            writeText(new File(dir, MODE_FILE), uploadMode ? "upload" : "direct");
        } catch (IOException e) {
            deleteTree(dir);
            notifyListener(State.ERROR, DetailedState.ERROR_SERVER, null);
            return;
        }
        try {
            for (FileInfo info : files) {
                TransferFile state = new TransferFile(new File(info.getUri().getPath()), info.getFileName(), info.getLength());
                copy(info, uniqueFile(dir, info.getFileName()), state);
            }
        } catch (IOException e) {
            deleteTree(dir);
            notifyListener(State.FINISHED, DetailedState.FINISHED_ERROR, null);
            return;
        }
        synchronized (values) {
            values.put(Value.KEY, key);
            values.put(Value.EXPIRES_TIME, expires / 1000);
            // Value.LINK holds the file URI of the relay folder on this machine, not a web link to
            // the service as in the SDK.
            values.put(Value.LINK, Uri.fromFile(dir).toString());
        }
        if (uploadMode) {
            notifyListener(State.PREPARING, DetailedState.PREPARING_UPDATED_KEY, key);
            notifyListener(State.FINISHED, DetailedState.FINISHED_SUCCESS, null);
            return;
        }
        synchronized (waitingSenders) {
            waitingSenders.put(key, this);
        }
        notifyListener(State.PREPARING, DetailedState.PREPARING_UPDATED_KEY, key);
        // The wait ends only when a ReceiveTask in this process calls onReceived, when the key
        // expires, or when the thread is interrupted. A receiver on another device, which the SDK
        // would accept, is never heard from here.
        waitForReceiver(key, dir, expires);
    }

    private void waitForReceiver(String key, File dir, long expires) {
        synchronized (this) {
            long left;
            while (!received && (left = expires - System.currentTimeMillis()) > 0) {
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        synchronized (waitingSenders) {
            if (waitingSenders.get(key) == this)
                waitingSenders.remove(key);
        }
        if (!received) {
            deleteTree(dir);
            notifyListener(State.ERROR, DetailedState.ERROR_NO_REQUEST, null);
            return;
        }
        for (TransferFile file : receivedFiles)
            notifyListener(State.TRANSFERRING, 0, file);
        notifyListener(State.FINISHED, DetailedState.FINISHED_SUCCESS, null);
    }

    /** Called by the ReceiveTask that took this task's files. */
    synchronized void onReceived(TransferFile[] files) {
        receivedFiles = files;
        received = true;
        notifyAll();
    }

    private void copy(FileInfo info, File target, TransferFile state) throws IOException {
        Uri uri = info.getUri();
        InputStream in = "file".equals(uri.getScheme()) || uri.getScheme() == null
                ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
        if (in == null)
            throw new IOException("cannot open " + uri);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[65536];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                state.transferSize += n;
            }
        } finally {
            in.close();
            out.close();
        }
        target.setLastModified(info.getLastModified() * 1000);
        if (uploadMode)
            notifyListener(State.TRANSFERRING, 0, state);
    }

    static File uniqueFile(File dir, String name) {
        File file = new File(dir, name);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        for (int n = 1; file.exists(); n++)
            file = new File(dir, base + " (" + n + ")" + extension);
        return file;
    }

    private static void writeText(File file, String text) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    /** Drops relay entries whose key has expired, e.g. left behind by a process that ended. */
    private static void purgeExpired(File root) {
        File[] entries = root.listFiles();
        if (entries == null)
            return;
        for (File entry : entries)
            if (entry.isDirectory() && ReceiveTask.isExpired(entry))
                deleteTree(entry);
    }

    /** A File given to the File[] constructor. */
    private static final class PlainFile implements FileInfo {
        private final File file;

        PlainFile(File file) {
            this.file = file;
        }

        @Override
        public Uri getUri() {
            return Uri.fromFile(file);
        }

        @Override
        public String getFileName() {
            return file.getName();
        }

        @Override
        public long getLength() {
            return file.length();
        }

        @Override
        public long getLastModified() {
            return file.lastModified() / 1000;
        }
    }
}
