/*
 * Opens the album screen for a tapped row of the artist screen, passing that row's album as "name"
 * and its artist as "status" in the extras; long presses do nothing.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ArtistItemClickListener implements ItemClickListener {
    final ArtistActivity activity;

    ArtistItemClickListener( ArtistActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick( View view,  int position) {
        Intent intent = new Intent(this.activity, AlbumActivity.class);
        Bundle bundle = new Bundle();
        // position indexes albumSongs, so it must match the list the adapter shows.
        bundle.putString("name", this.activity.albumSongs.get(position).getAlbum());
        bundle.putString("status", this.activity.albumSongs.get(position).getArtist());
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }

    public void onItemLongClick( View view,  int position) {
    }
}
