/*
 * Untitled rating dialog that connects its rating bar and two buttons to separate listener
 * classes. It keeps two activities: the window context it is shown in, and the MainActivity that
 * the button listeners finish.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RatingBar;

public class RatingDialog extends Dialog {
    /**
     * Read by the listeners. The buttons finish this activity, and the rating listener uses it for
     * preferences, toasts and the store intent.
     */
    final MainActivity activity;
    private Button disButton;
    private RatingBar ratingBar;
    private Button notNowButton;
    public Activity parentActivity;

    public RatingDialog(MainActivity mainActivity, Activity activity) {
        // The dialog window is created from the activity passed second, which may differ from the
        // MainActivity stored above.
        super(activity);
        this.activity = mainActivity;
        this.parentActivity = activity;
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView, or the
        // framework throws.
        requestWindowFeature(1);
        setContentView(R.layout.rating_dialog);
        this.ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        this.notNowButton = (Button) findViewById(R.id.notnow);
        this.disButton = (Button) findViewById(R.id.dis);
        // Listeners are attached in onCreate, after findViewById, because the views exist only
        // once the layout has been set.
        this.notNowButton.setOnClickListener(new NotNowClickListener(this));
        this.disButton.setOnClickListener(new DisagreeClickListener(this));
        this.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }
}
