package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the name text and album-art image of one AlbumAdapter row. Both are found once by id, so
 * binding needs no repeated view lookups.
 */
public class SongViewHolder extends RecyclerView.ViewHolder
{
    ImageView albumArtView;
    protected LayoutInflater inflater;
    protected TextView nameView;
    final AlbumAdapter adapter;
    public SongViewHolder(final AlbumAdapter adapter,View itemView, Context ctx) {
        super(itemView);
        this.adapter = adapter;
        inflater = LayoutInflater.from(adapter.context);
        nameView = (TextView) itemView.findViewById(R.id.name);
        albumArtView = (ImageView) itemView.findViewById(R.id.albumArt);
    }
}
