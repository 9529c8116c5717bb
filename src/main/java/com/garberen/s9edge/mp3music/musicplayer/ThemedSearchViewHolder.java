/*
 * Keeps the song name text view of one ThemedSearchAdapter row, found once by the songname id, so
 * that each bind only sets the title and its dark or light text color. The inflater is built from
 * the adapter's context, and the context argument is not read.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 *
 * View Holder for the rows of ThemedSearchAdapter.
 *
 * */
public class ThemedSearchViewHolder extends RecyclerView.ViewHolder//the class for holding individual song view
{
    final ThemedSearchAdapter adapter;
    protected LayoutInflater inflater;
    protected TextView nameText;

    public ThemedSearchViewHolder(ThemedSearchAdapter adapter, View itemView, Context context)
    {
        super(itemView);
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(adapter.context);
        this.nameText = (TextView) itemView.findViewById(R.id.songname);

    }


}
