/*
 * Feeds a list of SongRow items to a RecyclerView with a single row layout and holds the shared
 * state the row listeners use. SongViewHolder2 wires each row's options button and body to
 * OptionsClickListener2 and RowClickListener, which read songs, context and sourceName from here
 * and write the tapped row into currentSong and currentTrack. The adapter also sets a track as the
 * default ringtone and provides a static helper that deletes tracks from the app's tables, the
 * media database and storage.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garberen.s9edge.mp3music.musicplayer.AlbumTableHelper;
import com.garberen.s9edge.mp3music.musicplayer.PlaylistDatabase;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.SectionTitleProvider;
import com.garberen.s9edge.mp3music.musicplayer.SongRow;
import com.garberen.s9edge.mp3music.musicplayer.Song;

import java.io.File;
import java.util.List;

public class SongListAdapter2 extends RecyclerView.Adapter<SongViewHolder2>implements SectionTitleProvider {


    /**
     * The list is used as given, not copied, so clearSongs and row deletions change the caller's
     * list.
     */
    List<SongRow> songs;
    Context context;
    /**
     * Written by bindSong and getSectionName as well as by the click listeners, so it holds the
     * last row touched by any of them.
     */
    SongRow currentSong;
    Song currentTrack;
    /**
     * Compared against Album, ArtistFragment, Playlist, Folder and Genre to choose playback and
     * menu behaviour.
     */
    String sourceName;
    /**
     * Private and only read in this class, so row 0 is the only row bound as selected.
     */
    private int selectedPosition = 0;

    @Override
    public void onBindViewHolder(SongViewHolder2 holder, int position) {
        bindSong(holder, position);
    }

    @Override
    public SongViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public SongListAdapter2(Context context, List<SongRow> songs, String from) {
        this.songs = songs;
        this.context = context;
        this.sourceName = from;
    }

    public SongViewHolder2 inflateViewHolder (final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_with_image_and_options_temp, parent, false);
        return new SongViewHolder2(this, v, context);
    }

    public void bindSong (final SongViewHolder2 holder, int position) {
        holder.itemView.setSelected(selectedPosition == position);
        holder.getLayoutPosition();

        // The dark styling applies when the DARK preference has no dark value yet, since the
        // default passed is true.
        if (context.getSharedPreferences("DARK", Context.MODE_PRIVATE).getBoolean("dark", true)) {
            holder.title.setTextColor(context.getResources().getColor(R.color.white));
            holder.leftTitle.setTextColor(context.getResources().getColor(R.color.white_6f));
            holder.rightTitle.setTextColor(context.getResources().getColor(R.color.white_6f));
            holder.mainContent.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.subContent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple_black));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.black));
            holder.leftTitle.setTextColor(context.getResources().getColor(R.color.black_6f));
            holder.rightTitle.setTextColor(context.getResources().getColor(R.color.black_6f));
            holder.mainContent.setBackgroundColor(context.getResources().getColor(R.color.black));
            holder.subContent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple_white));
        }

        currentSong = songs.get(position);

        holder.title.setText(currentSong.getTitle());
        holder.leftTitle.setText(currentSong.getGenre());
        holder.rightTitle.setText(currentSong.getArtist());
        try {
            // The album-art URI is the fixed album-art path followed by the row's getDuration
            // value; images are cached in memory, the placeholder shows while loading, and any
            // exception from the loader is ignored so binding still finishes.
            ImageLoader.getInstance().displayImage("content://media/external/audio/albumart/"
                    + currentSong.getDuration(), holder.albumArt, new DisplayImageOptions.Builder()
                    .cacheInMemory(true).showImageOnLoading(R.drawable.default_background)

                    .resetViewBeforeLoading(true).build());

        } catch (Exception ignored) { }


    }

    /**
     * Clears the list and refreshes the view.
     */
    public void clearSongs() {
        // Clears the caller's list in place, so a list that does not support clear throws
        // UnsupportedOperationException.
        songs.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the length of the list. The list could be null so we protect against that.
     */
    @Override
    public int getItemCount() {
        return songs != null ? songs.size() : 0;
    }

    @Override
    public String getSectionName(int position) {
        // Returns the first character of the title, e.g. Yellow gives Y; an empty title throws
        // StringIndexOutOfBoundsException.
        currentSong = songs.get(position);
        return String.valueOf(currentSong.getTitle().charAt(0));
    }

    /**
     * On Android M and later, when the app may write system settings, inserts a MediaStore row for
     * the track flagged as a ringtone and makes it the default ringtone; without that permission
     * it opens the settings screen and returns false. Below M it does nothing and returns true, so
     * the result reports the permission, not whether setting the ringtone worked.
     */
    public boolean setAsRingtone(SongRow ringtone, Song song) {

        boolean canWrite;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canWrite = Settings.System.canWrite(context);


            if (canWrite) {

                File k = new File(song.getPath());

                Log.d("SONG_PATH", song.toString());
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
                values.put(MediaStore.MediaColumns.TITLE, song.toString());
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                values.put(MediaStore.Audio.AudioColumns.ARTIST, song.getArtist());
                values.put(MediaStore.Audio.AudioColumns.DURATION, 230);
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                values.put(MediaStore.Audio.Media.IS_ALARM, false);
                values.put(MediaStore.Audio.Media.IS_MUSIC, false);


                Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getPath());

                Uri newUri = context.getContentResolver().insert(uri, values);

                // Any Throwable from setting the default ringtone is caught and shown as a failure
                // toast.
                try {
                    RingtoneManager.setActualDefaultRingtoneUri(
                            context,
                            RingtoneManager.TYPE_RINGTONE,
                            newUri
                    );
                    Toast.makeText(context, "Ringtone set to " + ringtone.getTitle(), Toast.LENGTH_LONG).show();
                } catch (Throwable t) {
                    Toast.makeText(context, "Unable to set this track as ringtone", Toast.LENGTH_LONG).show();
                    t.printStackTrace();
                }

            } else {
                openWriteSettings();
            }
        } else {
            canWrite = true;
        }
        return canWrite;
    }

    private void openWriteSettings(){
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package: URI opens the write-settings page for this app rather than the general
        // list.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * Deletes tracks by MediaStore id. The where clause lists the ids, e.g. {5, 9, 12} gives _id
     * IN (5,9,12), and an empty array gives _id IN (). File paths are read through the cursor
     * opened before the media rows are deleted, and the files are removed last.
     */
    public static void deleteSongsFromDevice (Context ctx, long[] songs, String title){

        String [] projection = {MediaStore.Audio.Media._ID, MediaStore.MediaColumns.DATA, MediaStore.Audio.AudioColumns.ALBUM_ID};

        StringBuilder where = new StringBuilder();
        where.append(MediaStore.Audio.Media._ID + " IN (");
        for (int i = 0; i < songs.length; i++) {
            where.append(songs[i]);
            if (i < songs.length - 1) {
                where.append(",");
            }
        }
        where.append(")");

        Cursor c = ctx.getContentResolver().
                query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, where.toString(), null, null);

        if (c != null) {
            try {
            // step 1: remove the selected tracks from the app's own tables
            c.moveToFirst();
            while (! c.isAfterLast()) {
                // Column 0 is _ID, following the projection order; column 1, read below, is DATA.
                long id = c.getLong(0);

                PlaylistDatabase.getInstance(ctx).deleteSong(id);
                AlbumTableHelper.getInstance(ctx).deleteSong(id);
                c.moveToNext();
            }

            // step 2: remove selected tracks from the media database
            ctx.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, where.toString(), null);

            // step 3: remove files from storage
            c.moveToFirst();
            while (! c.isAfterLast()) {
                String name = c.getString(1);
                File f = new File(name);
                try {
                    // File.delete can throw a security exception
                    if (!f.delete()) {
                        Log.e("Edge Player", "Failed to delete file " + name);
                    }
                    // The cursor advances in both branches, so a file that cannot be deleted does
                    // not stall the loop.
                    c.moveToNext();
                } catch (SecurityException ex) {
                    c.moveToNext();
                }
            }
            } finally {
                c.close();
            }
        }
        // The toast and the change notification run even when the query returned no cursor.
        String message = ctx.getString(R.string.successfully_deleted_from_device);
        Toast.makeText(ctx, title + message, Toast.LENGTH_SHORT).show();
        ctx.getContentResolver().notifyChange(Uri.parse("content://media"), null);
    }
}
