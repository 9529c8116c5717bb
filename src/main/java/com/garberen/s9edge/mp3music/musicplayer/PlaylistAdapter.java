/*
 * Shows one row per playlist, held as AlbumItem entries, with its name, an index number, a random
 * artwork image and a song count read from a playlist cursor. bindHolder stores the bound item in
 * selectedItem, which PlaylistViewHolder also sets on click, and styles rows from the "dark" flag
 * in the "DARK" preferences, dark by default.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Random;

public class PlaylistAdapter extends RecyclerView.Adapter {

    List<AlbumItem> items;
    Context context;
    AlbumItem selectedItem;
    int trackCount;
    private int currentPosition;
    /**
     * selected is never changed in this class, so only position 0 is marked selected.
     */
    private int selected = 0;
    private int previousPosition = 0;
    private boolean enabled = true;

    public PlaylistAdapter(Context context, List<AlbumItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.play_list, null);
        return new PlaylistViewHolder(this, itemView, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PlaylistViewHolder) holder, position);
    }

    private int[] genreIcons = {R.drawable.genre1, R.drawable.genre2, R.drawable.genre3, R.drawable.genre4, R.drawable.genre5};

    public void bindHolder(final PlaylistViewHolder holder, int position) {
        AlbumItem item = items.get(position);
        holder.itemView.setSelected(selected == position);
        int currentPosition = holder.getLayoutPosition();
        this.currentPosition = position;
        selectedItem = items.get(position);
        holder.nameView.setText(selectedItem.getFolder());

        // While trackCount is below 10 the index gets a leading zero, so position 3 shows "03";
        // trackCount is package-visible and starts at 0.
        if (trackCount < 10) {
            holder.numberView.setText("0" + position);
        } else {
            holder.numberView.setText(position);
        }

        // Random artwork for the playlist row
        Random random = new Random();
        // integer runs from 1 to 5, so one of the five branches below always sets the artwork,
        // drawn anew on each bind.
        int integer = random.nextInt(5) + 1;


        // Only the light branch sets backgroundView's gradient, image and 0.4 alpha; the dark
        // branch changes mainLayout alone.
        if (context.getSharedPreferences("DARK", context.MODE_PRIVATE).getBoolean("dark", true)) {
            holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
        } else {
            holder.backgroundView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bluish_gradient));
            holder.backgroundView.setImageDrawable(context.getResources().getDrawable(R.drawable.splash_back));
            holder.backgroundView.setAlpha(0.4f);
            holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        if (integer == 1) {
            holder.backIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.genre1));
        } else if (integer == 2) {
            holder.backIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.genre2));
        } else if (integer == 3) {
            holder.backIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.genre3));
        } else if (integer == 4) {
            holder.backIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.genre4));
        } else if (integer == 5) {
            holder.backIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.genre5));
        }

        // The cursor is used only for its row count and closed right after, so no cursor stays
        // open per row; a query still runs on each bind.
        Cursor cursor = MusicQuery.getPlaylistCursor(context, Long.valueOf(selectedItem.getAlbumId()));
        holder.songsView.setText(cursor.getCount()+" songs");
        cursor.close();

        previousPosition = position;
    }

    /**
     * Clears the list handed to the constructor, which is the caller's own object, then redraws
     * all rows.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }
}
