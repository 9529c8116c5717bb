package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PlaylistItemClickListener implements ItemClickCallback {

    final BegaBaroKelsa activity;

    PlaylistItemClickListener(BegaBaroKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(activity, PlaylistActivity.class);
        Bundle bundle = new Bundle();
        // position must index topPlayedIds and topPlayedNames in list order. The id travels under
        // the key "id", which PlaylistActivity reads.
        bundle.putLong("id", activity.topPlayedIds[position]);
        bundle.putString("name", activity.topPlayedNames[position]);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public void onItemLongClick(View v, int position) {
    }

}
