/*
 * Dialog without a title that shows four buttons from R.layout.dialog_pro: the first fades in at
 * once and the other three appear in turn. onCreate hides the other three and posts
 * ShowTwitterButtonTask, ShowGoogleButtonTask and ShowWebsiteButtonTask at 400, 600 and 800 ms;
 * each task makes one button visible. All four buttons get their own click listener.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

public class ShareDialog extends Dialog {

    /**
     * These three stay package-private so the show tasks can reach them.
     */
    RelativeLayout twitterButton;
    RelativeLayout googleButton;
    RelativeLayout websiteButton;
    private RelativeLayout facebookButton;
    public Activity activity;

    public ShareDialog(Activity a) {
        super(a);
        this.activity = a;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView, or the
        // call throws.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_pro);

        facebookButton = (RelativeLayout) findViewById(R.id.facebook);
        twitterButton = (RelativeLayout) findViewById(R.id.twitter);
        googleButton = (RelativeLayout) findViewById(R.id.google);
        websiteButton = (RelativeLayout) findViewById(R.id.website);

        twitterButton.setVisibility(View.GONE);
        googleButton.setVisibility(View.GONE);
        websiteButton.setVisibility(View.GONE);

        facebookButton.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.fade_in));

        // Each Handler posts to the thread running onCreate. All three delays are measured from
        // about the same moment, so the buttons appear 200 ms apart.
        new Handler().postDelayed(new ShowTwitterButtonTask(this), 400);

        new Handler().postDelayed(new ShowGoogleButtonTask(this), 600);

        new Handler().postDelayed(new ShowWebsiteButtonTask(this), 800);

        // Listeners are attached while three buttons are GONE; a GONE view takes no clicks, so
        // each button responds only after its task has run.
        this.facebookButton.setOnClickListener(new FacebookClickListener(this));

        this.twitterButton.setOnClickListener(new TwitterClickListener(this));

        googleButton.setOnClickListener(new GoogleClickListener(this));

        websiteButton.setOnClickListener(new WebsiteClickListener(this));
    }
}
