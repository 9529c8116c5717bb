package com.garberen.s9edge.mp3music.musicplayer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Website row of the share dialog and the website line of the about screen: opens the app's
 * website.
 */
class WebsiteClickListener implements View.OnClickListener {
    final Activity activity;

    WebsiteClickListener(ShareDialog dialog) {
        this.activity = dialog.activity;
    }

    WebsiteClickListener(AboutAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Uri page = Uri.parse(this.activity.getString(R.string.follow_website_url));
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
    }
}
