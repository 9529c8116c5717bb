/*
 * Holds the views of one row inflated by PlaylistAdapter2, so fillViewHolder can set the name, the
 * song count, the now-playing icon and the colors of the three layouts without looking them up on
 * each bind. The constructor finds each view once by id, and the inflater is built from the
 * adapter's context rather than the context argument.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 *
 * View Holder for the rows of PlaylistAdapter2.
 *
 * */
public class PlaylistViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener
{
    final PlaylistAdapter2 adapter;
    protected LayoutInflater inflater;
    protected TextView nameText;
    protected TextView songCountText;
    ImageView nowPlayingIcon;
    RelativeLayout mainContentLayout,subContentLayout,mainInLayout;

    public PlaylistViewHolder2(PlaylistAdapter2 adapter, View itemView, Context context)
    {
        super(itemView);
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(adapter.context);
        this.nameText = (TextView) itemView.findViewById(R.id.playlist_name);
        this.nowPlayingIcon = (ImageView) itemView.findViewById(R.id.now_playing);
        mainInLayout = (RelativeLayout)itemView.findViewById(R.id.mainin);
        this.songCountText = (TextView) itemView.findViewById(R.id.playlist_songs);
        mainContentLayout = (RelativeLayout)itemView.findViewById(R.id.main_content);
        subContentLayout = (RelativeLayout)itemView.findViewById(R.id.sub_content);

        // Registering this holder as listener makes the name text clickable, and taps on it land
        // in onClick below, whose body is empty.
        nameText.setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {
    }

}
