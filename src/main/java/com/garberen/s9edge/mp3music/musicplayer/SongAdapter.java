/*
 * Lists songs in a RecyclerView, one SongRow per row, and gives each row's first title letter as
 * its section title. bindHolder fills title, album and artist, asks the Universal Image Loader for
 * album art, and styles the row from the "dark" flag in the "DARK" preferences. The static
 * deleteSongs removes a set of tracks from the app's playlist and album tables, from the
 * MediaStore and from storage, in that order, then shows a toast and signals a change on the media
 * provider.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AudioColumns;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

public class SongAdapter extends RecyclerView.Adapter implements SectionTitleProvider {

    List<SongRow> items;
    Context context;
    SongRow currentItem;
    private boolean enabled = true;
    Song selectedSong;
    String title;
    private int currentPosition;
    /**
     * selectedIndex is never changed here, so only the row at position 0 is marked selected.
     */
    private int selectedIndex = 0;
    private int previousPosition = 0;
    long pendingId;

    public SongAdapter(Context context, List<SongRow> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public SongRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.custom_list, null);
        SongRowViewHolder rowViewHolder = new SongRowViewHolder(this, itemView, context);
        currentItem = items.get(viewType);
        return rowViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SongRowViewHolder) holder, position);
    }

    public void bindHolder(SongRowViewHolder holder, int position) {
        SongRow item = items.get(position);
        holder.itemView.setSelected(selectedIndex == position);
        int currentPosition = holder.getLayoutPosition();
        this.currentPosition = position;
        currentItem = items.get(position);
        holder.titleView.setText(currentItem.getTitle());
        holder.albumView.setText(currentItem.getAlbum());
        holder.artistView.setText(currentItem.getArtist());

        try {
            // The row's getDuration() value is appended to the album-art content URI; images are
            // cached in memory and the default background shows while loading. Any exception is
            // ignored so the text and theme below are still applied.
            ImageLoader.getInstance().displayImage("content://media/external/audio/albumart/" + currentItem.getDuration(), holder.albumArtView, new DisplayImageOptions.Builder()
                    .cacheInMemory(true).showImageOnLoading(R.drawable.default_background).resetViewBeforeLoading(true).build());
        } catch (Exception e) {
        }

        // The flag defaults to true; each branch sets every themed view, so a recycled row takes
        // on the current theme fully.
        if (context.getSharedPreferences("DARK", context.MODE_PRIVATE).getBoolean("dark", true)) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.white_gg));

            holder.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
            holder.subContentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.rowLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple_black));

            holder.albumView.setTextColor(context.getResources().getColor(R.color.white_6f));
            holder.artistView.setTextColor(context.getResources().getColor(R.color.white_6f));

            holder.menuIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.main_popup));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black_gg));

            holder.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.subContentLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
            holder.rowLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple_white));

            holder.albumView.setTextColor(context.getResources().getColor(R.color.black_6f));
            holder.artistView.setTextColor(context.getResources().getColor(R.color.black_6f));

            holder.menuIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.main_popup_popup));
        }

        previousPosition = position;
    }

    /**
     * Deletes the tracks whose ids are in list; name appears only in the closing toast.
     */
    public static void deleteSongs(Context context, long[] list, String name) {
        final String[] projection = new String[]{
                BaseColumns._ID, MediaStore.MediaColumns.DATA, AudioColumns.ALBUM_ID
        };

        final StringBuilder selection = new StringBuilder();
        // Builds a selection such as "_id IN (5,9)" for list {5, 9}; the comma is skipped after
        // the last id.
        selection.append(BaseColumns._ID + " IN (");
        for (int i = 0; i < list.length; i++) {
            selection.append(list[i]);
            if (i < list.length - 1) {
                selection.append(",");
            }
        }
        selection.append(")");

        // The projection's column order fixes the indices read below: 0 is the id, 1 the file
        // path.
        final Cursor c = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                selection.toString(), null, null);

        if (c != null) {
            try {

            // Step 1: Remove selected tracks from the app's own playlist and album tables
            c.moveToFirst();
            while (!c.isAfterLast()) {
                final long id = c.getLong(0);

                // Ids come from the query result, so ids in list that the MediaStore does not
                // return are not passed to these tables.
                PlaylistDatabase.getInstance(context).deleteSong(id);
                AlbumTableHelper.getInstance(context).deleteSong(id);
                c.moveToNext();
            }

            // Step 2: Remove selected tracks from the database
            context.getContentResolver().delete(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    selection.toString(), null);

            // Step 3: Remove files from card
            c.moveToFirst();
            // The same cursor is rewound and its path column used to remove each file; a failed
            // delete is only logged and the loop goes on.
            while (!c.isAfterLast()) {
                final String path = c.getString(1);
                final File f = new File(path);
                try { // File.delete can throw a security exception
                    if (!f.delete()) {
                        Log.e("Edge Player", "Failed to delete file " + path);
                    }
                    // moveToNext runs in both the normal and the SecurityException path, so one
                    // unremovable file cannot stall the loop.
                    c.moveToNext();
                } catch (final SecurityException ex) {
                    c.moveToNext();
                }
            }
            } finally {
                // The finally closes the cursor even if a table or provider call throws.
                c.close();
            }
        }
        // The toast and change notice run even when the query returned null and nothing was
        // deleted.
        Toast.makeText(context, name + " successfully deleted from the device", Toast.LENGTH_SHORT).show();
        context.getContentResolver().notifyChange(Uri.parse("content://media"), null);
    }

    /**
     * Clears the caller's own list, held without copying, and redraws every row.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public String getSectionName(int position) {
        currentItem = items.get(position);
        // Uses the first character of the full title; an empty title throws
        // StringIndexOutOfBoundsException.
        return String.valueOf(currentItem.getTitle().charAt(0));
    }
}
