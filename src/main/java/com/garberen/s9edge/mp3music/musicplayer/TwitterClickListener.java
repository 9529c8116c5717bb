/*
 * Opens the app's Twitter page in whatever app handles a VIEW intent for it. The address comes
 * from a string resource, and the share dialog's activity starts the intent.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Twitter row of the share dialog: opens the app's Twitter page.
 */
class TwitterClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    TwitterClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Uri page = Uri.parse(this.dialog.activity.getString(R.string.follow_twitter_url));
        this.dialog.activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
    }
}
