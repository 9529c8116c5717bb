/*
 * Shows one row per genre, held as AlbumItem entries, with the genre name, a song count queried
 * through MusicQuery and one of five artwork images picked at random. bindHolder records the bound
 * item in selectedGenre, which GenreViewHolder also overwrites on click before reading it, so that
 * field is shared between the two classes. Row backgrounds follow the "dark" flag in the "DARK"
 * preferences, which defaults to dark.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Random;

public class GenreAdapter extends RecyclerView.Adapter {

    List<AlbumItem> items;
    Context context;
    AlbumItem selectedGenre;
    private int currentPosition;
    private int selectedIndex = 0;
    private int previousPosition = 0;
    private boolean enabled = true;

    public GenreAdapter(Context context, List<AlbumItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.gen_list, null);
        return new GenreViewHolder(this, itemView, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GenreViewHolder) holder, position);
    }

    private int[] genreIcons = {R.drawable.genre1, R.drawable.genre2, R.drawable.genre3, R.drawable.genre4, R.drawable.genre5};

    public void bindHolder(final GenreViewHolder holder, int position) {
        AlbumItem item = items.get(position);
        holder.itemView.setSelected(selectedIndex == position);
        int currentPosition = holder.getLayoutPosition();
        this.currentPosition = position;
        selectedGenre = items.get(position);
        // Surrounding whitespace is trimmed before display.
        holder.nameView.setText(selectedGenre.getFolder().trim()); //genre name

        if (context.getSharedPreferences("DARK", context.MODE_PRIVATE).getBoolean("dark", true)) {
            holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
        } else {
            holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // Random artwork for the genre row
        Random random = new Random();
        // nextInt(5) yields 0 to 4, so integer is 1 to 5 and one of the five branches below always
        // matches; a fresh draw on each bind means a row can show different artwork after it is
        // recycled or rebound.
        int integer = random.nextInt(5) + 1;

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

        // The count is queried anew on every bind, using the genre's album id.
        holder.numberView.setText(MusicQuery.getGenreSize(context, selectedGenre.getAlbumId()) + " songs"); //count of songs inside genre

        previousPosition = position;
    }

    /**
     * Empties the caller's own list, since the constructor keeps it without copying, then redraws.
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
