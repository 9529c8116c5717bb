/*
 * Holds one row of the title list: the title and two side texts, which the adapter fills with
 * genre and artist, plus two content layouts colored for the dark or light setting.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    final TitleListAdapter adapter;
    protected TextView titleView;
    protected TextView leftTitleView;
    protected TextView rightTitleView;
    protected RelativeLayout mainContentLayout;
    protected RelativeLayout subContentLayout;
    protected LayoutInflater inflater;

    /**
     * The views are looked up by id once here, and the holder stays recyclable, so the adapter's
     * bindItem resets colors and all three texts on every bind.
     */
    public TitleViewHolder(TitleListAdapter adapter, View v, Context c) {
        super(v);
        this.adapter = adapter;
        inflater = LayoutInflater.from(adapter.context);
        titleView = (TextView) v.findViewById (R.id.title);
        this.leftTitleView = (TextView) v.findViewById(R.id.leftTitle);
        rightTitleView = (TextView) v.findViewById(R.id.rightTitle);
        mainContentLayout = (RelativeLayout) v.findViewById(R.id.mainContent);
        subContentLayout = (RelativeLayout) v.findViewById(R.id.subContent);
    }
}
