/*
 * Shows a SongInfoDialog for NowPlayingFragment2.currentSong when the bound view is clicked. The
 * dialog gets the song's name, its artist, the getDateAdded() value run through
 * MusicQuery.formatDuration, its getAlbumArt() value, its album field and a bitmap. The bitmap is
 * the shared static albumArt, or the bundled default background when albumArt is null. If building
 * or showing the dialog throws, the fragment's queue is reloaded for its current playMode and the
 * same dialog is built once more.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.SongInfoDialog;

class AlbumArtDialogListener implements View.OnClickListener {
    final NowPlayingFragment2 fragment;

    AlbumArtDialogListener(NowPlayingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            Bitmap bitmap;
            if (NowPlayingFragment2.albumArt != null) {
                bitmap = NowPlayingFragment2.albumArt;
            } else {
                // This bitmap is decoded on each click that finds no album art, and it is kept
                // only in this local variable.
                bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.default_background);
            }

            (new SongInfoDialog(fragment.getActivity(), NowPlayingFragment2.currentSong.getName(), NowPlayingFragment2.currentSong.getArtist(), MusicQuery.formatDuration(NowPlayingFragment2.currentSong.getDateAdded()), NowPlayingFragment2.currentSong.getAlbumArt(), NowPlayingFragment2.currentSong.album, bitmap)).show();
        } catch (Exception e) {
            // The second attempt runs only after loadQueue returns, using the same playMode. An
            // exception thrown during this attempt is not caught and leaves onClick.
            fragment.loadQueue(fragment.playMode);
            Bitmap fallbackBitmap;
            if (NowPlayingFragment2.albumArt != null) {
                fallbackBitmap = NowPlayingFragment2.albumArt;
            } else {
                fallbackBitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.default_background);
            }

            (new SongInfoDialog(fragment.getActivity(), NowPlayingFragment2.currentSong.getName(), NowPlayingFragment2.currentSong.getArtist(), MusicQuery.formatDuration(NowPlayingFragment2.currentSong.getDateAdded()), NowPlayingFragment2.currentSong.getAlbumArt(), NowPlayingFragment2.currentSong.album, fallbackBitmap)).show();
        }

    }
}
