/*
 * Drives the sending side of a transfer from task notifications. The progress dialog passed in is
 * dismissed on every notification. When a key arrives, it is shown and saved with status true in
 * cloud_share_status, an expiry time ten minutes ahead is formatted, the timer service is started
 * and the countdown receiver is registered. On successful completion the service is stopped, the
 * UI is reset and status is set to false. Cancel, failure and status 2 outcomes are only logged.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.estmob.android.sendanywhere.sdk.Task;

import java.util.Calendar;

class SendTransferListener implements Task.OnTaskListener {
    SendTransferListener(QuickShareActivity a, ProgressDialog d) {
        activity = a;
        progressDialog = d;
    }

    @Override
    public void onNotify(int status, int error, Object object) {
        // The error code is turned into a string here, so the 2571 check below is a text match on
        // its decimal form.
        String eventType = "" + error;

        progressDialog.dismiss();

        if (status == 10) {


            if (eventType.equals("2571")) {
                activity.lastKey = (String) object;
                activity.songsLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_to_bottom));
                // The songs layout starts sliding out first, and RewardClickListener runs 500 ms
                // later on a Handler bound to the calling thread's looper.
                new Handler().postDelayed(new RewardClickListener(this), 500);

                activity.showingReceived = false;

                activity.senderKeyText.setText(activity.lastKey);

                // Calendar.HOUR is the 12-hour field, from 0 to 11, so the expiry is computed on a
                // 12-hour clock. Example: at 11:55, finalTime is 65, which rolls over to hour
                // (11+1)%12=0 and minute 5; hour 0 is then shown as 12, giving "12 : 05".
                Calendar calendar = Calendar.getInstance();
                int minute = calendar.get(Calendar.MINUTE);
                int hour = calendar.get(Calendar.HOUR);
                int finalTime = minute + 10;

                if (finalTime >= 60) {
                    hour = (hour + 1) % 12;
                    finalTime = finalTime - 60;
                }
                if (hour == 0) {
                    hour = 12;
                }

                // Minutes are zero-padded to two digits; the hour is not padded.
                activity.expiryTime = hour + " : " + String.format("%02d", finalTime);
                SharedPreferences preferences = activity.getSharedPreferences("cloud_share_status", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("key", activity.lastKey);
                editor.putBoolean("status", true);
                editor.commit();

                activity.keyLayout.setVisibility(View.VISIBLE);
                activity.sendTheSongButton.setText(R.string.share);
                activity.startService(new Intent(activity, SenderTimerService.class));
                // The countdown receiver is registered only in this branch, after the timer
                // service has been started.
                activity.registerReceiver(activity.countdownReceiver, new IntentFilter("com.garberen.s9edge.mp3music.musicplayer.countdown"));
            }
        } else if (status == 100) {
            try {
                Task.FileState file = (Task.FileState) object;
            } catch (ClassCastException e) {

            }
        } else if (status == 1) {
            switch (error) {
                case 257: {
                    Toast.makeText(activity, activity.getString(R.string.successfully_transfered_songs), Toast.LENGTH_LONG).show();
                    // Successful completion stops the timer and clears status, undoing what the
                    // key branch set. The saved key entry stays in preferences.
                    activity.stopService(new Intent(activity, SenderTimerService.class));
                    activity.keyLayout.setVisibility(View.GONE);
                    activity.sendTheSongButton.setText(R.string.send_the_song);

                    SharedPreferences preferences = activity.getSharedPreferences("cloud_share_status", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("status", false);
                    editor.commit();
                }
                break;
                case 258: {
                    Log.d("SENDEROR", "CANCEL");
                    //cancelled
                    break;
                }
                case 259: {
                    Log.d("SENDEROR", "FINISHED_ERROR");
                    //failed
                    break;
                }
                default:
                    break;
            }
        } else if (status == 2) {
            switch (error) {
                case 532: {
                    Log.d("SENDEROR", "NO_REQUEST");
                }
                break;
                case 553: {
                    Log.d("SENDEROR", "SERVER");

                }
                break;
                default:
                    break;
            }
        }

    }

    final QuickShareActivity activity;
    private final ProgressDialog progressDialog;
}
