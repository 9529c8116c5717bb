/*
 * Dialog button listener that vibrates for 30 milliseconds, then calls removeSong on the adapter
 * reached through the long-click listener's holder with that holder's current position, and
 * redraws every row with notifyDataSetChanged rather than animating one removal.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;

/**
 * Vibrates briefly and removes the item at the holder's position.
 */

class VibrateClickListener implements DialogInterface.OnClickListener {

    final ItemLongClickListener holder;

    VibrateClickListener(ItemLongClickListener itemLongClickListener) {
        this.holder = itemLongClickListener;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        Vibrator vibrator = (Vibrator) holder.holder.adapter.context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(30);
        holder.holder.adapter.removeSong(holder.holder.getPosition());
        holder.holder.adapter.notifyDataSetChanged();
    }
}
