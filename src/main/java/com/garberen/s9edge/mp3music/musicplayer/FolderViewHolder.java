/*
 * Caches the views of one folder row by id once per inflated view, so FolderAdapter's bindHolder
 * can set the folder name, the two detail lines, three layout backgrounds and the folder icon on
 * each bind.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FolderViewHolder extends RecyclerView.ViewHolder {
    protected LayoutInflater layoutInflater;
    protected TextView nameView, countView, trackCountView;
    RelativeLayout rowLayout, contentLayout, subContentLayout;
    final FolderAdapter adapter;
    ImageView folderIcon;

    public FolderViewHolder(FolderAdapter adapter, View itemView, Context context) {
        super(itemView);
        this.adapter = adapter;
        // The inflater uses the adapter's context rather than the context argument.
        layoutInflater = LayoutInflater.from(adapter.context);
        nameView = (TextView) itemView.findViewById(R.id.songname);
        countView = (TextView) itemView.findViewById(R.id.wwww);
        // From here on the generic findViewById supplies the view type, so no explicit casts are
        // needed.
        trackCountView = itemView.findViewById(R.id.arrtrec);
        rowLayout = itemView.findViewById(R.id.mainin);
        contentLayout = itemView.findViewById(R.id.main_content);
        subContentLayout = itemView.findViewById(R.id.sub_content);

        folderIcon = itemView.findViewById(R.id.fold);
    }
}
