/*
 * On a click, opens a chooser of apps that can view a mailto link, with a fixed subject line
 * filled in, so the user picks which mail app writes the feedback.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class EmailFeedbackClickListener implements View.OnClickListener {
    final MainActivity activity;

    EmailFeedbackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("mailto:support@example.com"));
        intent.putExtra("android.intent.extra.SUBJECT", "About : Edge Music Player");
        this.activity.startActivity(Intent.createChooser(intent, "Send Email"));
    }
}
