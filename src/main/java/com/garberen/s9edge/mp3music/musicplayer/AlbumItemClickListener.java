package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class AlbumItemClickListener implements ItemClickCallback {

    final BegaBaroKelsa activity;

    AlbumItemClickListener(BegaBaroKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(activity, PlaylistActivity.class);
        Bundle bundle = new Bundle();
        // position must index latestPlayIds and latestPlayNames in list order. The id travels
        // under the key "id", which PlaylistActivity reads.
        bundle.putLong("id", activity.latestPlayIds[position]);
        bundle.putString("name", activity.latestPlayNames[position]);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public void onItemLongClick(View v, int position) {
    }

}
