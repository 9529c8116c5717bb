/*
 * Holds the views of one selectable song row, namely the name text, checkbox, main layout and
 * divider, looked up once by id from the inflated row for SongListAdapter2 to fill in on bind.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SongViewHolder2 extends RecyclerView.ViewHolder  {

    protected TextView songName;
    protected CheckBox checkBox;
    protected LayoutInflater inflater;
    final SongListAdapter2 adapter;
    protected RelativeLayout mainLayout;
    View divider;

    public SongViewHolder2(SongListAdapter2 adapter, View itemView, Context context) {
        super(itemView);
        this.adapter = adapter;

        // The inflater is built from the adapter's context rather than from the context parameter.
        inflater =  LayoutInflater.from(adapter.context);
        songName = (TextView) itemView.findViewById(R.id.songname);
        checkBox = (CheckBox) itemView.findViewById(R.id.selectCheckBox);
        mainLayout = (RelativeLayout) itemView.findViewById(R.id.mainin);
        divider = itemView.findViewById(R.id.v);
        // A non-recyclable holder never returns to the recycled pool, so rows that scroll back
        // into view get freshly inflated views instead of reused ones.
        setIsRecyclable(false);
    }



}
