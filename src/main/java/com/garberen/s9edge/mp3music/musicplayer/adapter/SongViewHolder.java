/*
 * Holds one song row's views and wires its click handlers. The options button opens the row popup,
 * a tap on subContent starts playback, and a long press offers removal from the queue. Each
 * listener reaches the adapter through this holder's adapter field.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.R;

public class SongViewHolder extends RecyclerView.ViewHolder {
    protected TextView leftTitle;
    final SongListAdapter adapter;
    protected RelativeLayout mainContent;
    protected ImageButton optionsButton;
    protected RelativeLayout playingIndicator;
    protected ImageView reorderIcon;
    protected RelativeLayout subContent;
    protected TextView title;
    protected LayoutInflater inflater;
    protected TextView rightTitle;

    public SongViewHolder(SongListAdapter songListAdapter, View view, Context context) {
        super(view);
        this.adapter = songListAdapter;
        this.inflater = LayoutInflater.from(songListAdapter.context);
        this.title = (TextView) view.findViewById(R.id.title);
        this.leftTitle = (TextView) view.findViewById(R.id.leftTitle);
        this.rightTitle = (TextView) view.findViewById(R.id.rightTitle);
        this.mainContent = (RelativeLayout) view.findViewById(R.id.mainContent);
        this.subContent = (RelativeLayout) view.findViewById(R.id.subContent);
        // Both row layouts must contain songsOptions and subContent, since listeners are attached
        // to them below without a check.
        this.optionsButton = (ImageButton) view.findViewById(R.id.songsOptions);
        this.reorderIcon = (ImageView) view.findViewById(R.id.reorder);
        // Only queue layouts are searched for playingIndicator; in browse mode the field stays
        // null, and bindViewHolder reads it only in queue mode.
        if (songListAdapter.queueMode) {
            this.playingIndicator = (RelativeLayout) view.findViewById(R.id.playingIndicator);
        }
        this.optionsButton.setOnClickListener(new OptionsClickListener(this, songListAdapter));
        this.subContent.setOnClickListener(new ItemClickListener(this, songListAdapter));
        this.subContent.setOnLongClickListener(new ItemLongClickListener(this, songListAdapter));
    }
}
