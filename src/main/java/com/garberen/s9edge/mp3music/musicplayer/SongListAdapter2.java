/*
 * Backs a RecyclerView list of selectable songs, where each row shows a name and a checkbox.
 * Checked rows are tracked as position strings in checkedIds: ItemCheckListener updates them as
 * boxes toggle, and bindSongHolder reads them to restore each box on bind. Row colors follow the
 * "dark" flag in the "DARK" preferences, which is read again on every bind. It also supplies a
 * one-character section title per position through SectionTitleProvider.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SongListAdapter2 extends RecyclerView.Adapter implements SectionTitleProvider {
    Context context;
    private List<SongItem2> songs;
    private int selectedPosition = 0;
    int position = 0;
    /**
     * Entries are row positions stored as decimal strings, so row 3 is "3". They track positions,
     * not songs, and clearItems leaves them in place.
     */
    ArrayList<String> checkedIds = new ArrayList<>();
    private int[] itemIds;
    private int[] itemTimes;
    private boolean isDarkTheme = true;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindSongHolder((SongViewHolder2) holder, pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSongHolder(parent, viewType);
    }

    /**
     * size only sets the length of itemIds and itemTimes, independent of the song count. The list
     * is kept by reference, so clearItems empties the caller's list too.
     */
    public SongListAdapter2(Context context, List<SongItem2> newSongs, int size) {
        songs = newSongs;
        this.context = context;
        itemIds = new int[size];
        itemTimes = new int[size];
    }

    public SongViewHolder2 createSongHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_with_selectors, parent, false);
        SongViewHolder2 holder = new SongViewHolder2(this, view, context);
        // No getItemViewType override appears here, so the base adapter passes 0 and this reads
        // the first song. onCreateViewHolder runs only when the list has rows.
        currentItem = songs.get(viewType);
        return holder;
    }

    SongItem2 currentItem;

    public void bindSongHolder(final SongViewHolder2 holder, int pos) {
        SongItem2 object = songs.get(pos);
        // selectedPosition never changes from 0 in this class, so only row 0 is ever marked
        // selected.
        holder.itemView.setSelected(selectedPosition == pos);
        holder.getLayoutPosition();

        currentItem = songs.get(pos);
        holder.songName.setText(currentItem.getName());
        holder.songName.setTextColor(context.getResources().getColor(R.color.www));
        // Any earlier listener is detached and the checkbox state is restored before the new listener
        // is attached, so restoring it does not add or remove positions through either listener.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (checkedIds.contains("" + pos)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        ItemCheckListener itemCheckListener = new ItemCheckListener(this, pos);
        holder.checkBox.setOnCheckedChangeListener(itemCheckListener);

        // The flag defaults to true when it was never saved, so rows start dark. Because it is
        // read on each bind, a change applies as rows are rebound.
        if (context.getSharedPreferences("DARK", Context.MODE_PRIVATE).getBoolean("dark", true)) {
            holder.songName.setTextColor(context.getResources().getColor(R.color.white_gg));
            holder.mainLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple_black));
            holder.divider.setBackgroundColor(context.getResources().getColor(R.color.white_6f));
        } else {
            holder.songName.setTextColor(context.getResources().getColor(R.color.black_gg));
            holder.mainLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple_white));
            holder.divider.setBackgroundColor(context.getResources().getColor(R.color.black_6f));
        }
    }

    public ArrayList<String> getCheckedIds() {
        return checkedIds;
    }

    public void clearItems() {
        songs.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null != songs ? songs.size() : 0);
    }


    @Override
    public String getSectionName(int position) {
        // Returns the name's first character as it stands, so "hello" gives "h". An empty name
        // throws StringIndexOutOfBoundsException.
        currentItem = songs.get(position);
        return String.valueOf(currentItem.getName().charAt(0));
    }
}
