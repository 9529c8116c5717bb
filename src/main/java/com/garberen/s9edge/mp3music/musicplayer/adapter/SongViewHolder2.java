/*
 * Row holder that looks up the row's text, layout, button and image views once and attaches the
 * options and row click listeners, handing both of them this holder and its adapter.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.VS.CircularImageView;

public class SongViewHolder2 extends RecyclerView.ViewHolder {
    final SongListAdapter2 adapter;
    protected TextView title;
    protected TextView leftTitle;
    protected TextView rightTitle;
    protected LayoutInflater inflater;
    protected RelativeLayout mainContent, subContent;
    protected ImageButton optionsButton;
    protected CircularImageView albumArt;

    public SongViewHolder2(final SongListAdapter2 adapter, View v, Context ctx) {
        super(v);
        this.adapter = adapter;
        // The inflater comes from the adapter's context rather than the ctx argument.
        inflater = LayoutInflater.from(adapter.context);

        title = (TextView) v.findViewById(R.id.title);
        leftTitle = (TextView) v.findViewById(R.id.leftTitle);
        rightTitle = (TextView) v.findViewById(R.id.rightTitle);
        mainContent = (RelativeLayout) v.findViewById(R.id.mainContent);
        subContent = (RelativeLayout) v.findViewById(R.id.subContent);
        optionsButton = (ImageButton) v.findViewById(R.id.songsOptions);
        albumArt = (CircularImageView) v.findViewById(R.id.albumArtCircular);

        // The listeners keep the holder and read its position at click time, so a recycled holder
        // acts on the row it currently shows.
        optionsButton.setOnClickListener(new OptionsClickListener2(this, adapter));
        subContent.setOnClickListener(new RowClickListener(this, adapter));
    }
}
