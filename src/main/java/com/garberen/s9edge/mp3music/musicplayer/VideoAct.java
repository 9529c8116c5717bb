/*
 * Shows an info dialog on open, whose buttons lead to ExitOnClickListener or
 * VideoDialogClickListener, and reacts to rewarded video events. The active flag is false after
 * onPause or onDestroy and true after onResume, and it gates the failure dialog. Load and failure
 * events dismiss the please-wait dialog, and closing the video finishes the activity.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import java.text.SimpleDateFormat;

public class VideoAct extends AppCompatActivity {

    private static String THEME_KEY = "theme";
    private static String TEMPORARY_THEME_KEY = "temporary";
    private ProgressDialog pd;
    private final SimpleDateFormat mDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
    private boolean active = true;
    int REWARD_ATTEMPTS, REWARDS_EARNED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        pd = new ProgressDialog(VideoAct.this, R.style.ProgressBarTheme);
        pd.setMessage(getString(R.string.please_wait));
        AlertDialog alertDialog = new AlertDialog.Builder(VideoAct.this)
                .setTitle(getString(R.string.info))
                .setMessage(getString(R.string.by_watchng_till))
                .setNegativeButton(getString(R.string.cancel_c), new ExitOnClickListener(VideoAct.this))
                .setPositiveButton(getString(R.string.ok), new VideoDialogClickListener(VideoAct.this))
                .create();
        // The show listener is attached before show, so it runs on this dialog's first display.
        alertDialog.setOnShowListener(new OrangeButtonShowListener(VideoAct.this,alertDialog));
        alertDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        active = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        active = true;
    }

    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * Closing the video ends this screen whatever the outcome.
     */
    public void onRewardedVideoAdClosed() {
        finish();
    }

    /**
     * The progress dialog is dismissed in every case, but the retry dialog appears only while the
     * activity is active.
     */
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        pd.dismiss();
        if (active) {
            AlertDialog alertDialog = new AlertDialog.Builder(VideoAct.this)
                    .setTitle(getString(R.string.oops))
                    .setMessage(getString(R.string.failed_to_load))
                    .setNegativeButton(getString(R.string.cancel_c), new FinishOnClickListener(VideoAct.this))
                    .setPositiveButton(getString(R.string.ok), new CloseOnClickListener(VideoAct.this))
                    .create();
            alertDialog.setOnShowListener(new OrangeButtonShowListenerAlt(VideoAct.this,alertDialog));
            alertDialog.show();
        }
    }

    public void onRewardedVideoAdLoaded() {
        pd.dismiss();
    }

    public void onRewardedVideoAdOpened() {

    }

    public void onRewardedVideoStarted() {

    }

    final void onAdReady() {
    }
}
