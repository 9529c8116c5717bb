/*
 * Caches the views of one album row, looked up once by id from the inflated item view, so an
 * AlbumListAdapter can fill them on each bind without searching again. The holder keeps a
 * reference to its adapter.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AlbumViewHolder extends RecyclerView.ViewHolder 
{
	protected LayoutInflater layoutInflater;
	protected TextView nameView;
	ImageView albumArtView, noLyricsView;
	RelativeLayout miniLayout;
	final AlbumListAdapter parentAdapter;

	public AlbumViewHolder(final AlbumListAdapter adapter, View itemView, Context context) 
	{
		super(itemView);
		this.parentAdapter = adapter;
		// The inflater is built from the adapter's context, not from the context argument.
		layoutInflater = LayoutInflater.from(adapter.context);
		noLyricsView = (ImageView) itemView.findViewById(R.id.noLyricsLayout);
		miniLayout = (RelativeLayout) itemView.findViewById(R.id.mini);

		nameView = (TextView) itemView.findViewById(R.id.name);

		albumArtView = (ImageView) itemView.findViewById(R.id.albumArt);
	}
}
