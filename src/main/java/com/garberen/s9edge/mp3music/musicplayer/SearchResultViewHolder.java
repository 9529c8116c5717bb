/*
 * Holds the name text view of one SearchResultAdapter row, found once by id so that fillViewHolder
 * only sets the result name on each bind. The inflater is built from the adapter's context, and
 * the context argument is not read.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 *
 * View Holder for the rows of SearchResultAdapter.
 *
 * */
public class SearchResultViewHolder extends RecyclerView.ViewHolder//the class for holding individual result view
{
    final SearchResultAdapter adapter;
    protected LayoutInflater inflater;
    protected TextView nameText;

    public SearchResultViewHolder(SearchResultAdapter adapter, View itemView, Context context)
    {
        super(itemView);
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(adapter.context);
        this.nameText = (TextView) itemView.findViewById(R.id.name);


    }


}
