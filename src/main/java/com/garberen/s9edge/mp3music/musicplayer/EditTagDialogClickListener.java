/*
 * Handles the EDIT choice after a conversion. It looks up the new song in the music library by the
 * output file path, then opens EditTagActivity with that song's details.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class EditTagDialogClickListener implements DialogInterface.OnClickListener {
    final VideoToAudioClickListener owner;

    EditTagDialogClickListener(VideoToAudioClickListener videoToAudioClickListener) {
        this.owner = videoToAudioClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // The lookup uses the path of the file that was just moved and registered in MediaStore,
        // so the song is expected to be found there.
        Song byPath = MusicQuery.getSongByPath(this.owner.activity.output.getPath(), this.owner.activity);
        Intent intent = new Intent(this.owner.activity, EditTagActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("album_id", byPath.getAlbumId());
        // The "" + prefix turns each value into a String. A null name, album or artist arrives as
        // the text null and not as a missing extra.
        bundle.putString("name", "" + byPath.toString());
        bundle.putString("album", "" + byPath.getAlbum());
        bundle.putString("artist", "" + byPath.getArtist());
        bundle.putLong("songId", byPath.getSongId());
        bundle.putString("path", byPath.getPath());
        intent.putExtras(bundle);
        // finish() only schedules the close, so the startActivity call that follows still runs
        // from this activity.
        this.owner.activity.finish();
        this.owner.activity.startActivity(intent);
    }
}
