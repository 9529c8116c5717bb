/*
 * Shows a SongInfoDialog for NowPlayingFragment3's current song with its name, artist, the
 * date-added value passed through formatDuration, its album art value and album. When the fragment
 * holds no album art bitmap, the default background drawable is decoded and passed instead. On any
 * exception the current song is reloaded from the fragment's status and the dialog is built once
 * more.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.SongInfoDialog;

class InfoDialogClickListener implements View.OnClickListener {
    final NowPlayingFragment3 owner;

    InfoDialogClickListener(NowPlayingFragment3 owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        try {
            // The static albumArt is used when set; the resource is decoded only when it is null.
            Bitmap default_bitmap = NowPlayingFragment3.albumArt != null ?
                    NowPlayingFragment3.albumArt : BitmapFactory.decodeResource(owner.getResources(), R.drawable.default_background);
            @SuppressWarnings("deprecation")
            SongInfoDialog dialog = new SongInfoDialog(owner.getActivity(), NowPlayingFragment3.currentSong.getName(), NowPlayingFragment3.currentSong.getArtist(), MusicQuery.formatDuration(NowPlayingFragment3.currentSong.getDateAdded()), NowPlayingFragment3.currentSong.getAlbumArt(), NowPlayingFragment3.currentSong.album, default_bitmap);
            dialog.show();
        } catch (Exception e) {
            owner.loadCurrentSong(owner.status);
            Bitmap default_bitmap = NowPlayingFragment3.albumArt != null ?
                    NowPlayingFragment3.albumArt : BitmapFactory.decodeResource(owner.getResources(), R.drawable.default_background);
            @SuppressWarnings("deprecation")
            SongInfoDialog dialog = new SongInfoDialog(owner.getActivity(), NowPlayingFragment3.currentSong.getName(), NowPlayingFragment3.currentSong.getArtist(), MusicQuery.formatDuration(NowPlayingFragment3.currentSong.getDateAdded()), NowPlayingFragment3.currentSong.getAlbumArt(), NowPlayingFragment3.currentSong.album, default_bitmap);
            dialog.show();
        }
    }
}
