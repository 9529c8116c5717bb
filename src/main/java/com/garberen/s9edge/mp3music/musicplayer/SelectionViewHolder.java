/*
 * Holds one selection row's title TextView (R.id.name), looked up once when the holder is created,
 * plus a reference back to its adapter.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class SelectionViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText;
    final SelectionAdapter adapter;
    public SelectionViewHolder(SelectionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameText = (TextView) itemView.findViewById(R.id.name);
    }
}
