/*
 * Stand-in for the Send Anywhere SDK's ReceiveTask (see Task): looks the key up in the relay
 * folder and copies its files into the download folder (system property
 * "sendanywhere.download.dir", default the public Downloads folder), reporting the file list,
 * each file's progress and the end. An unknown or expired key reports ERROR_NO_EXIST_KEY, a
 * download folder that can't be made ERROR_FILE_NO_DOWNLOAD_PATH.
 */
package com.estmob.android.sendanywhere.sdk;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReceiveTask extends Task {

    public static class DetailedState extends Task.DetailedState {
        public static final int ERROR_NO_EXIST_KEY = 532;
        public static final int ERROR_FILE_NO_DOWNLOAD_PATH = 533;
    }

    private final String key;

    public ReceiveTask(Context context, String key) {
        super(context);
        this.key = key == null ? "" : key.trim();
    }

    @Override
    void work() {
        // This stub reads the key's files from a folder named by the key under relayRoot() on this
        // machine, unlike the Send Anywhere SDK, which fetches them from the service over the
        // network; a key with no such folder, or an expired one, reports ERROR_NO_EXIST_KEY.
        File dir = new File(relayRoot(), key);
        if (!key.matches("[0-9A-Za-z]+") || !dir.isDirectory() || isExpired(dir)) {
            if (dir.isDirectory() && key.matches("[0-9A-Za-z]+"))
                deleteTree(dir);
            notifyListener(State.ERROR, DetailedState.ERROR_NO_EXIST_KEY, null);
            return;
        }
        String downloadSetting = System.getProperty("sendanywhere.download.dir");
        File downloads = downloadSetting != null ? new File(downloadSetting)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        if (!downloads.isDirectory() || !downloads.canWrite()) {
            notifyListener(State.ERROR, DetailedState.ERROR_FILE_NO_DOWNLOAD_PATH, null);
            return;
        }
        synchronized (values) {
            values.put(Value.KEY, key);
        }

        File[] sources = dir.listFiles();
        Arrays.sort(sources);
        List<File> from = new ArrayList<File>();
        List<TransferFile> states = new ArrayList<TransferFile>();
        for (File source : sources) {
            if (!source.isFile() || source.getName().startsWith("."))
                continue;
            File target = SendTask.uniqueFile(downloads, source.getName());
            from.add(source);
            states.add(new TransferFile(target, target.getName(), source.length()));
        }
        TransferFile[] fileStates = states.toArray(new TransferFile[states.size()]);
        notifyListener(State.PREPARING, DetailedState.PREPARING_UPDATED_FILE_LIST, fileStates);

        try {
            for (int i = 0; i < fileStates.length; i++)
                copy(from.get(i), fileStates[i]);
        } catch (IOException e) {
            notifyListener(State.FINISHED, DetailedState.FINISHED_ERROR, null);
            return;
        }

        if (!isUploaded(dir)) {
            // A direct send is taken once: the key ends and its sender hears of it.
            SendTask sender;
            // A direct sender hears of the receipt only when its SendTask is in waitingSenders of
            // this same process, whereas the SDK's sender learns of it through the service.
            synchronized (waitingSenders) {
                sender = waitingSenders.remove(key);
            }
            deleteTree(dir);
            if (sender != null)
                sender.onReceived(fileStates);
        }
        notifyListener(State.FINISHED, DetailedState.FINISHED_SUCCESS, null);
    }

    private void copy(File source, TransferFile state) throws IOException {
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(state.file);
        try {
            byte[] buffer = new byte[65536];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                state.transferSize += n;
                notifyListener(State.TRANSFERRING, 0, state);
            }
            if (state.totalSize == 0)
                notifyListener(State.TRANSFERRING, 0, state);
        } finally {
            in.close();
            out.close();
        }
    }

    /** True when the entry's expiry time has passed (or it has none). */
    static boolean isExpired(File dir) {
        String text = readText(new File(dir, EXPIRES_FILE));
        if (text == null)
            return true;
        try {
            return Long.parseLong(text.trim()) * 1000 <= System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private static boolean isUploaded(File dir) {
        return "upload".equals(readText(new File(dir, MODE_FILE)));
    }

    private static String readText(File file) {
        try {
            InputStream in = new FileInputStream(file);
            try {
                byte[] bytes = new byte[(int) file.length()];
                int read = 0, n;
                while (read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) != -1)
                    read += n;
                return new String(bytes, 0, read, "UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
