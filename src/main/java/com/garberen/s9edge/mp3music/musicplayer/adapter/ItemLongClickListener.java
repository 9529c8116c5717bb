/*
 * Offers to remove a long-pressed row from the playing queue through a confirmation dialog whose
 * Remove button is handled by VibrateClickListener.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.R;

class ItemLongClickListener implements View.OnLongClickListener {
    final SongViewHolder holder;
    final SongListAdapter adapter;

    ItemLongClickListener(SongViewHolder holder, SongListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public boolean onLongClick(View view) {
        // Outside queue mode the long press is consumed by returning true and nothing is shown.
        if (!this.holder.adapter.queueMode) {
            return true;
        }
        new AlertDialog.Builder(this.holder.adapter.context).setTitle(R.string.confirm).setMessage(this.holder.adapter.context.getString(R.string.want_to_remove_from_q)).setNegativeButton(this.holder.adapter.context.getString(R.string.remove), new VibrateClickListener(this)).setPositiveButton(R.string.CANCEL, new CancelRemoveClickListener(this)).create().show();
        // Returning false reports the long press to the view as not consumed.
        return false;
    }
}
