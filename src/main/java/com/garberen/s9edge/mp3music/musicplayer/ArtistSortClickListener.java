/*
 * Opens a sort menu anchored to the activity's sortBy view. The chosen entry is handled by
 * ArtistSortMenuItemListener, which reaches the activity through this listener.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;
import android.widget.PopupMenu;

class ArtistSortClickListener implements View.OnClickListener {

    final ArtistActivity artistActivity;

    ArtistSortClickListener(ArtistActivity artistActivity) {
        this.artistActivity = artistActivity;
    }

    @Override
    public void onClick(View v) {
        PopupMenu menu = new PopupMenu(artistActivity, artistActivity.sortBy);
        menu.setOnMenuItemClickListener(new ArtistSortMenuItemListener(this));
        menu.inflate(R.menu.menu_sort_artist_songs);
        menu.show();
    }

}
