/*
 * Holds the views of one list_result row, looked up once when the row is inflated so ResultAdapter
 * can refill them on every bind. It also attaches a ResultClickListener to the row's main layout,
 * passing itself so the click can read its current position.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.R;

public class ResultViewHolder extends RecyclerView.ViewHolder {

    TextView nameView, tagView, infoView;
    ImageView thumbnailView;
    final ResultAdapter adapter;
    private LayoutInflater inflater;
    private RelativeLayout mainLayout;

    public ResultViewHolder(ResultAdapter adapter, View itemView, Context context) {
        super(itemView);
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(adapter.context);
        // The casts assume list_result declares these ids with these view types; otherwise
        // construction throws ClassCastException, or a NullPointerException when the listener is
        // set.
        this.nameView = (TextView) itemView.findViewById(R.id.name);
        this.tagView = (TextView) itemView.findViewById(R.id.tag);
        this.infoView = (TextView) itemView.findViewById(R.id.info);
        this.mainLayout = (RelativeLayout)itemView.findViewById(R.id.main);
        this.thumbnailView = (ImageView) itemView.findViewById(R.id.thumbnail);
        // Clicking the row plays the item's video
        this.mainLayout.setOnClickListener(new ResultClickListener(this,adapter,context));
    }
}
