/*
 * Receives broadcasts and, for the update-position action, asks the playing-queue adapter to
 * refresh its current-item marking.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class UpdatePositionReceiver extends BroadcastReceiver {
    final PlayingQActivity activity;
    UpdatePositionReceiver(PlayingQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is compared exactly and case-sensitively, so every other action is ignored.
        // An intent with no action makes this throw.
        if(intent.getAction().equals("com.fourhorsemen.broadcast.UPDATE_POSITIOn")) {

            Log.d("BANTHU" , "BANTHU");
            try{
                activity.queueAdapter.notifyCurrentChanged();
            } catch (NullPointerException e) {

            }
        }
    }
}
