/*
 * Arms the sleep timer from the dialog's hour, minute and second pickers. The total in
 * milliseconds is added to the dialog's timeMillis, the dialog closes, and a Handler posts a
 * StopPlaybackRunnable after that delay, which pauses playback. Every other case shows a toast and
 * closes the dialog without arming anything.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class SleepTimerSetListener implements View.OnClickListener {

    final ContextMenuDialog dialog;


    SleepTimerSetListener(ContextMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Set only while SongService runs and AppState.isShuffled is false. Otherwise a toast
        // asks for a song and the dialog closes.
        if (MusicQuery.isServiceRunningByName(SongService.class.getName(), this.dialog.context)) {
            if (!AppState.isShuffled) {
                // Example: 1 h, 2 min, 3 s adds 3000 + 120000 + 3600000 = 3723000 ms to
                // timeMillis, which is added to, not reset.
                int hours = this.dialog.hourPicker.getValue();
                int minutes = this.dialog.minutePicker.getValue();
                int seconds = this.dialog.secondPicker.getValue();
                Log.d("se", "" + seconds);
                this.dialog.timeMillis = seconds * 1000 + this.dialog.timeMillis;
                this.dialog.timeMillis = minutes * 60 * 1000 + this.dialog.timeMillis;
                this.dialog.timeMillis = hours * 60 * 60 * 1000 + this.dialog.timeMillis;
                Toast toast = Toast.makeText(this.dialog.context, "Sleep Timer successfully set", Toast.LENGTH_LONG);
                toast.show();
                this.dialog.dismiss();
                // The Handler binds to the looper of the thread running onClick, so the runnable
                // later runs on that thread.
                Handler handler = new Handler();
                StopPlaybackRunnable stopRunnable = new StopPlaybackRunnable(this);
                // Each set posts another runnable; earlier ones stay scheduled.
                handler.postDelayed(stopRunnable, this.dialog.timeMillis);
            } else {
                Toast toast = Toast.makeText(this.dialog.context, "Play a song to set the timer", Toast.LENGTH_LONG);
                toast.show();
                this.dialog.dismiss();
            }
        } else {
            Toast toast = Toast.makeText(this.dialog.context, "Play a song to set the timer", Toast.LENGTH_LONG);
            toast.show();
            this.dialog.dismiss();
        }

    }
}
