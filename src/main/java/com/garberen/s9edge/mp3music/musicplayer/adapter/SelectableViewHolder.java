/*
 * Holds one row of the selectable list. The constructor looks up the title, check box and two
 * content layouts by id in the inflated row, and the adapter recolors and fills them on each bind.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.R;

public class SelectableViewHolder extends RecyclerView.ViewHolder {
    final SelectableListAdapter adapter;
    protected TextView title;
    protected CheckBox selectBox;
    protected RelativeLayout mainContentLayout;
    protected RelativeLayout subContentLayout;
    protected LayoutInflater inflater;

    public SelectableViewHolder(SelectableListAdapter adapter, View v, Context c) {
        super(v);
        this.adapter = adapter;
        inflater = LayoutInflater.from(adapter.context);
        title = (TextView) v.findViewById (R.id.title);
        this.selectBox = (CheckBox) v.findViewById(R.id.selectCheckBox);
        mainContentLayout = (RelativeLayout) v.findViewById(R.id.mainContent);
        subContentLayout = (RelativeLayout) v.findViewById(R.id.subContent);
        // Recycling is off, so a holder is not rebound to another position, and the check-change
        // listener set for one row stays with that row.
        setIsRecyclable(false);
    }
}
