/*
 * Handles a tap on a song in the cutter's list. It records the song's path and values on the
 * activity, shows the album art, opens a cancellable horizontal progress dialog, and starts
 * CutSongThread to decode the file. The fields set here are shared state for the other cutter
 * classes. durationMs times the progress updates, isPlaying lets a cancel stop the flow, and the
 * thread dismisses progressDialog.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.ProgressDialog;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class CutterSongItemClickListener implements ItemClickListener4 {

    final SongCutterActivity activity;

    CutterSongItemClickListener(final SongCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, final int position) {
        this.activity.isPanelShown = true;
        // position indexes the displayed list, and songIndexes maps it to the song's index in
        // songs, so a filtered list still picks the right entry.
        Song song = this.activity.songs.get(this.activity.songIndexes[position]);
        this.activity.songTitle = song.getPath();
        this.activity.lastPosition = song.getDateAdded();
        // URL-style spaces become real ones before the path is opened as a File; for example,
        // a%20b.mp3 becomes a b.mp3.
        String cleanedPath = song.getPath().replaceAll("%20", " ");
        this.activity.songPath = cleanedPath;
        this.activity.outputFile = new File(this.activity.songPath);
        this.activity.durationMs = this.activity.nowMillis();
        this.activity.isPlaying = true;
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.songNameEdit.setText(song.toString());
        try {
            String albumUri = "content://media/external/audio/albumart/" + song.getAlbumId();
            DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .showImageOnLoading(R.drawable.default_background)
                    .resetViewBeforeLoading(true)
                    .build();
            ImageLoader.getInstance().displayImage(albumUri, this.activity.albumArtView, imageOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Style 1 is ProgressDialog.STYLE_HORIZONTAL, the bar that CutProgressListener fills.
        this.activity.progressDialog.setProgressStyle(1);
        this.activity.progressDialog.setTitle("Please wait....");
        this.activity.progressDialog.setCancelable(true);
        this.activity.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
        this.activity.progressDialog.show();
        CutProgressListener progressListener = new CutProgressListener(this);
        this.activity.workerThread = new CutSongThread(this, progressListener, song);
        this.activity.workerThread.start();
    }

    @Override
    public void onItemLongClick(View view, final int position) {

    }
}
