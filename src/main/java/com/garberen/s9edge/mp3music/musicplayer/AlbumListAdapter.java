/*
 * Binds album rows for a RecyclerView from a caller-owned list of AlbumItem, in one of two layouts
 * chosen at construction. Each bind sets the album name and loads the album art by id from
 * MediaStore. It reads two SharedPreferences files: a saved position that marks one row in
 * horizontal mode, and a dark flag that switches the row colors. Because preferences are read on
 * every bind, a changed setting shows up only after rows are bound again.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Every holder is built by createHolder as an AlbumViewHolder, which is why the cast in
 * onBindViewHolder holds.
 */
public class AlbumListAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * The constructor stores the caller's list itself, so clear() empties the caller's list too.
     */
    private final List<AlbumItem> albums;
    private boolean horizontal = false;
    /**
     * Overwritten on each bind, so it only holds the album of the row bound most recently.
     */
    private AlbumItem currentAlbum;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((AlbumViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * s chooses the layout for every row: true uses album_list_horizontal and turns on the
     * saved-position marker.
     */
    public AlbumListAdapter(Context context, List<AlbumItem> albums, boolean s) {
        this.albums = albums;
        this.context = context;
        this.horizontal = s;
    }

    public AlbumViewHolder createHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching keeps the root layout params from the item XML.
        if (horizontal) {
            return new AlbumViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.album_list_horizontal, viewGroup, false), this.context);
        }
        return new AlbumViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.album_list, viewGroup, false), this.context);
    }

    public void bindHolder(AlbumViewHolder albumViewHolder, int position) {
        albumViewHolder.getLayoutPosition();
        // The old drawable is cleared first so a recycled holder does not show the previous
        // album's art while the new image loads.
        albumViewHolder.albumArtView.setImageDrawable(null);
        this.currentAlbum = this.albums.get(position);
        albumViewHolder.nameView.setText(this.currentAlbum.getName());
        ImageLoader.getInstance().displayImage("content://media/external/audio/albumart/" + this.currentAlbum.getAlbumId(), albumViewHolder.albumArtView,
                new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnLoading(R.drawable.default_background).resetViewBeforeLoading(true).build());

        if (horizontal) {
            // Only the row whose index equals the saved "pos" shows noLyricsView. With nothing
            // saved the default is 0, so the first row is the one marked.
            if (this.context.getSharedPreferences("positionrecy", Context.MODE_PRIVATE).getInt("pos", 0) == position) {
                albumViewHolder.noLyricsView.setVisibility(View.VISIBLE);
            } else {
                albumViewHolder.noLyricsView.setVisibility(View.GONE);
            }
        } else {
            albumViewHolder.noLyricsView.setVisibility(View.GONE);
        }
        // With no stored preference the default is true, so rows use white text on black unless
        // dark has been saved as false.
        if (this.context.getSharedPreferences("DARK", Context.MODE_PRIVATE).getBoolean("dark", true)) {
            albumViewHolder.nameView.setTextColor(this.context.getResources().getColor(R.color.white_gg));
            albumViewHolder.nameView.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            albumViewHolder.miniLayout.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.ripple_black));
        } else {
            albumViewHolder.nameView.setTextColor(this.context.getResources().getColor(R.color.black_gg));
            albumViewHolder.nameView.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            albumViewHolder.miniLayout.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.ripple_white));
        }
    }

    /**
     * notifyDataSetChanged makes the RecyclerView drop every row now that the list is empty.
     */
    public void clear() {
        this.albums.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items instead of throwing.
        return this.albums != null ? this.albums.size() : 0;
    }
}
