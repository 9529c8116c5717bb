/*
 * Shows a list of SongRow items, one selection_row per item, with only the title filled in.
 * onCreateViewHolder and onBindViewHolder delegate to inflateViewHolder and bindItem. The item
 * count is the list's size, and the constructor keeps the caller's list reference rather than a
 * copy.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SelectionAdapter extends RecyclerView.Adapter {
    private List<SongRow> items;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter creates comes from inflateViewHolder.
        this.bindItem((SelectionViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }

    public void removeItem(int position) {
        this.notifyItemRemoved(position);
    }

    public SelectionAdapter(Context context, List<SongRow> items) {
        this.items = items;
        this.context = context;
    }

    public SelectionViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selection_row, parent, false);
        return new SelectionViewHolder(this, view);
    }

    public void bindItem(SelectionViewHolder holder, int position) {
        SongRow item = this.items.get(position);
        holder.nameText.setText(item.getTitle());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
