/*
 * On a click, builds a plain-text send intent whose subject is the app name and whose text is a
 * localized message followed by the app's store page address, then shows a chooser to pick the
 * sharing app.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.view.View;

class ShareAppClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShareAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        // The string resource is joined straight to the address with nothing added between them,
        // so any spacing must come from the resource.
        String str = this.activity.getString(R.string.awesome_music_player)
                + "https://play.google.com/store/apps/details?id=com.garberen.s9edge.mp3music.musicplayer&hl=en";
        intent.putExtra("android.intent.extra.SUBJECT", this.activity.getString(R.string.app_name));
        intent.putExtra("android.intent.extra.TEXT", str);
        this.activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
