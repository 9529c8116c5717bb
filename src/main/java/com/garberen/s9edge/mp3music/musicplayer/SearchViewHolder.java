/*
 * Keeps the song name text view of one SearchAdapter row, looked up once by the songname id so
 * that each bind only sets the title. The inflater comes from the adapter's context, and the
 * context parameter goes unread.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 *
 * View Holder for the rows of SearchAdapter.
 *
 * */
public class SearchViewHolder extends RecyclerView.ViewHolder//the class for holding individual song view
{
    final SearchAdapter adapter;
    protected LayoutInflater inflater;
    protected TextView nameText;

    public SearchViewHolder(SearchAdapter adapter, View itemView, Context context)
    {
        super(itemView);
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(adapter.context);
        this.nameText = (TextView) itemView.findViewById(R.id.songname);


    }


}
