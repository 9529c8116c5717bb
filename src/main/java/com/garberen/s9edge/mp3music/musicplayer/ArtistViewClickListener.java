/*
 * Shows the artist view popup at the artist view icon. It hands an editor on the "grid"
 * preferences file to ArtistViewMenuItemListener, which commits the chosen layout.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupMenu;

class ArtistViewClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ArtistViewClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PopupMenu menu = new PopupMenu(this.activity, this.activity.artistViewIcon);
        menu.inflate(R.menu.menu_artist_view);
        menu.show();
        // This file name must match the one ArtistViewMenuItemListener reads back, or the label
        // would not follow the choice.
        SharedPreferences prefs = this.activity.getSharedPreferences("grid", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        menu.setOnMenuItemClickListener(new ArtistViewMenuItemListener(this, editor));
    }
}
