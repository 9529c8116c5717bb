/*
 * Opens GenreActivity for the tapped genre, with its id and name read from topGenreIds and
 * topGenreNames at the tapped position.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class GenreItemClickListener implements ItemClickCallback {

    final BegaBaroKelsa activity;

    GenreItemClickListener(BegaBaroKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(activity, GenreActivity.class);
        Bundle bundle = new Bundle();
        // The id goes under the key "long", not "id" as in the playlist listeners, so whatever
        // reads these extras must use that key.
        bundle.putLong("long", activity.topGenreIds[position]);
        bundle.putString("name", activity.topGenreNames[position]);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public void onItemLongClick(View v, int position) {
    }

}
