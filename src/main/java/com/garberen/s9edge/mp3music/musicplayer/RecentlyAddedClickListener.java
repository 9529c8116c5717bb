/*
 * Opens NannaHaduLast with the name "Recently Added" and an id of -1 in its extras.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class RecentlyAddedClickListener implements View.OnClickListener {

    final BegaBaroKelsa activity;

    RecentlyAddedClickListener(BegaBaroKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NannaHaduLast.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", "Recently Added");
        // -1 is passed in place of an entry from any of the activity's id arrays.
        bundle.putLong("id",-1);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

}
