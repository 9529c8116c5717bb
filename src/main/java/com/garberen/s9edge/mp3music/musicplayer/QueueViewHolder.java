/*
 * Holds the views of one play-queue row inflated by QueueAdapter, so fillViewHolder can set the
 * song name, the theme colors, the reorder button and the visualizer visibility. The constructor
 * wires two listeners. A tap on the inner layout goes to QueueItemClickListener, which starts that
 * song. A tap on the delete icon goes to QueueDeleteClickListener, which only logs.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class QueueViewHolder extends RecyclerView.ViewHolder
{
    final QueueAdapter adapter;
    protected LayoutInflater inflater;
    protected TextView nameText;
    RelativeLayout mainContentLayout,subContentLayout,mainInLayout;
    ImageButton reorderButton;
    private ImageView deleteIcon;
    Music_Visualizer visualizer;
    public RelativeLayout viewForeground;

    public QueueViewHolder(QueueAdapter adapter, View itemView, Context context)
    {
        super(itemView);
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(adapter.context);
        this.nameText = (TextView) itemView.findViewById(R.id.songname);
        mainInLayout = (RelativeLayout)itemView.findViewById(R.id.mainin);
        this.reorderButton = (ImageButton) itemView.findViewById(R.id.reorder);
        mainContentLayout = (RelativeLayout)itemView.findViewById(R.id.main_content);
        subContentLayout = (RelativeLayout)itemView.findViewById(R.id.sub_content);

        this.visualizer = (Music_Visualizer)itemView.findViewById(R.id.visualiser);
        viewForeground = (RelativeLayout)itemView.findViewById(R.id.viewForeground);
        deleteIcon = (ImageView)itemView.findViewById(R.id.delete);
        // Each listener receives this holder and the adapter rather than a fixed position, so
        // nothing here needs rewiring when the holder is rebound.
        deleteIcon.setOnClickListener(new QueueDeleteClickListener(this, adapter));
        mainInLayout.setOnClickListener(new QueueItemClickListener(this, adapter));

    }


}
