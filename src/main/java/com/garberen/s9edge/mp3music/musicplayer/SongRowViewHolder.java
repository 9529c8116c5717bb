package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holder for a SongAdapter row (layout custom_list): title, album and artist texts, the album art,
 * the row layouts the theme colours, and the menu icon. A tap on the row plays that song; the menu
 * icon opens the song's options.
 */
public class SongRowViewHolder extends RecyclerView.ViewHolder {

    final SongAdapter adapter;
    TextView titleView;
    TextView albumView;
    TextView artistView;
    ImageView albumArtView;
    RelativeLayout contentLayout;
    RelativeLayout subContentLayout;
    RelativeLayout rowLayout;
    ImageView menuIcon;

    public SongRowViewHolder(SongAdapter adapter, View itemView, Context context) {
        super(itemView);
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(R.id.title);
        albumView = (TextView) itemView.findViewById(R.id.leftTitle);
        artistView = (TextView) itemView.findViewById(R.id.rightTitle);
        albumArtView = (ImageView) itemView.findViewById(R.id.albumArt);
        contentLayout = (RelativeLayout) itemView.findViewById(R.id.main_content);
        subContentLayout = (RelativeLayout) itemView.findViewById(R.id.mainContent);
        rowLayout = (RelativeLayout) itemView.findViewById(R.id.subContent);
        menuIcon = (ImageView) itemView.findViewById(R.id.songsOptions);
        rowLayout.setOnClickListener(new SongRowClickListener(this));
        menuIcon.setOnClickListener(new SongOptionsClickListener(this));
    }
}
