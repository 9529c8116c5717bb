/*
 * Opens EditTagActivity for NowPlayingFragment2.currentSong when the bound view is clicked,
 * sending album_id, name, album, artist, songId and path as extras. Unlike
 * EditTagFallbackListener, a failure does not reload the queue or retry. It logs the stack trace
 * and shows a short toast instead.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.EditTagActivity;

class EditTagListener implements View.OnClickListener {
    final NowPlayingFragment2 fragment;

    EditTagListener(NowPlayingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(fragment.getActivity(), EditTagActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("album_id", NowPlayingFragment2.currentSong.getAlbumId());
            StringBuilder builder = new StringBuilder();
            // Going through the builder yields a String even for a null value, which is stored as
            // the text "null".
            builder.append("");
            builder.append(NowPlayingFragment2.currentSong.toString());
            bundle.putString("name", builder.toString());
            builder = new StringBuilder();
            builder.append("");
            builder.append(NowPlayingFragment2.currentSong.getAlbum());
            bundle.putString("album", builder.toString());
            builder = new StringBuilder();
            builder.append("");
            builder.append(NowPlayingFragment2.currentSong.getArtist());
            bundle.putString("artist", builder.toString());
            bundle.putLong("songId", NowPlayingFragment2.currentSong.getSongId());
            bundle.putString("path", NowPlayingFragment2.currentSong.getPath());
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        } catch (Exception e) {
            // Every exception ends here, including the one from a null currentSong, so a failure
            // never propagates out of the click.
            e.printStackTrace();
            Toast.makeText(view.getContext(), "Unable to open tag editor", Toast.LENGTH_SHORT).show();
        }

    }
}
