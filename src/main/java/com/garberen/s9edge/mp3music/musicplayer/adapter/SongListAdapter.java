/*
 * Binds song rows to a RecyclerView in one of two modes chosen at construction. The browse list
 * shows genre and artist subtitles and an options button; the playing-queue list marks the row
 * whose index matches the "sno" preference. In queue mode, insertSong and removeSong keep entries,
 * AppState.playQueue or AppState.folderPaths, and the per-type AppState lists aligned by index,
 * and they shift or restart playback through SongService and an update broadcast. The listener
 * classes share selectedItem and selectedSong with it, and it also sets ringtones and deletes
 * songs from the device through MediaStore.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.PlaylistDatabase;
import com.garberen.s9edge.mp3music.musicplayer.MainActivity;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.AlbumTableHelper;
import com.garberen.s9edge.mp3music.musicplayer.SectionTitleProvider;
import com.garberen.s9edge.mp3music.musicplayer.Song;
import com.garberen.s9edge.mp3music.musicplayer.SongRow;
import com.garberen.s9edge.mp3music.musicplayer.SongService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SongListAdapter extends RecyclerView.Adapter implements SectionTitleProvider {
    /**
     * Row and details chosen by a tap; written by OptionsClickListener and ItemClickListener and
     * read by the menu and delete listeners.
     */
    SongRow selectedItem;
    Song selectedSong;
    /**
     * Row index drawn as selected; it starts at 0 and no method here changes it.
     */
    private int selectedPosition = 0;
    /**
     * Song objects for browse mode; only the three-argument constructor fills it, and it is used
     * by getSong and the browse branches of insertSong and removeSong.
     */
    private List<Song> songs = new ArrayList();
    /**
     * True for the playing-queue list; it decides the row layout, which views are shown, and how
     * clicks and edits behave.
     */
    boolean queueMode = false;
    Context context;
    List<SongRow> entries;
    /**
     * List type such as "album", "playlist", "artist", "genre" or "folder"; queue-mode code calls
     * equals on it, so it must be set by the four-argument constructor or setListType before those
     * paths run.
     */
    String listType;

    public void onBindViewHolder(RecyclerView.ViewHolder songViewHolder, int i) {
        bindViewHolder((SongViewHolder) songViewHolder, i);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createSongViewHolder(viewGroup, i);
    }

    /**
     * Browse-mode constructor: queueMode stays false and listType stays null.
     */
    public SongListAdapter(Context context, List<SongRow> list, List<Song> list2) {
        this.entries = list;
        this.context = context;
        this.songs = list2;
    }

    /**
     * Queue mode when z is true; the songs list stays empty here.
     */
    public SongListAdapter(Context context, List<SongRow> list, boolean z, String str) {
        this.entries = list;
        this.context = context;
        this.queueMode = z;
        this.listType = str;
    }

    public SongViewHolder createSongViewHolder(ViewGroup viewGroup, int i) {
        View view;
        if (this.queueMode) {
            // A null parent means the inflated root does not take layout params from the
            // RecyclerView.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_playing_queue, (ViewGroup) null);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_with_drag_button, (ViewGroup) null);
        }
        return new SongViewHolder(this, view, this.context);
    }

    public Song getSong(int i) {
        return this.songs.get(i);
    }

    /**
     * In queue mode, i indexes both entries and the backing AppState list, which must share
     * indices; z forces the stored current position onto the new row.
     */
    public void insertSong(int i, Song song, boolean z) {
        if (this.queueMode) {
            SongRow songRow = new SongRow();
            songRow.setTitle("" + song.toString());
            this.entries.add(i, songRow);
            // If the row is inserted at the stored current position, the playing song moves down
            // one, so sno and position_folder advance to i + 1. The size is checked before the
            // backing list grows, so inserting at its end wraps to 0. Example: with 5 queued songs
            // and position 2, inserting at 2 gives 3; with position 5, inserting at 5 gives 0.
            if (this.context.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("position_folder", 0) == i) {
                int i2 = i + 1;
                if (this.listType.equals("folder")) {
                    if (i == AppState.folderPaths.size()) {
                        i2 = 0;
                    }
                } else if (i == AppState.playQueue.size()) {
                    i2 = 0;
                }
                SharedPreferences.Editor edit = this.context.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                edit.putInt("sno", i2);
                edit.putInt("position_folder", i2);
                edit.commit();
                AppState.songPosition = i2;
            }
            // z overrides the shift above and makes the inserted row the current one.
            if (z) {
                SharedPreferences.Editor edit2 = this.context.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                edit2.putInt("sno", i);
                edit2.putInt("position_folder", i);
                edit2.commit();
                AppState.songPosition = i;
            }
            if (this.listType.equals("folder")) {
                AppState.folderPaths.add(i, song.toString());
            } else {
                AppState.playQueue.add(i, song);
            }
            // Re-points the list for this type at the backing list by reference, matching the
            // aliases set in ItemClickListener.
            try {
                if (this.listType.equals("album")) {
                    AppState.albumSongs = AppState.playQueue;
                } else if (this.listType.equals("playlist")) {
                    AppState.playlistItems = AppState.playQueue;
                } else if (this.listType.equals("artist")) {
                    AppState.artistSongs = AppState.playQueue;
                } else if (this.listType.equals("genre")) {
                    AppState.genreSongs = AppState.playQueue;
                } else if (this.listType.equals("folder")) {
                    AppState.folderNames = AppState.folderPaths;
                } else if (!this.listType.equals("")) {
                    AppState.allSongs = AppState.playQueue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Browse mode only updates songs; entries and playback state are left as they are.
            this.songs.add(i, song);
        }
    }

    public void setListType(String str) {
        this.listType = str;
    }

    /**
     * Returns true only when the removed index equals the stored "sno" position, after restarting
     * playback; otherwise it returns false.
     */
    public boolean removeSong(int i) {
        Context context = this.context;
        // sno is read before anything is removed, so it is compared against the index as it was.
        int i2 = context.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("sno", 0);
        int i3 = 0;
        if (this.queueMode) {
            this.entries.remove(i);
            if (this.listType.equals("folder")) {
                AppState.folderPaths.remove(i);
            } else {
                AppState.playQueue.remove(i);
            }
            try {
                // i3 carries the same list-type codes as ItemClickListener's broadcast; it stays 0
                // in browse mode and for other types.
                if (this.listType.equals("album")) {
                    i3 = 1;
                    AppState.albumSongs = AppState.playQueue;
                } else if (this.listType.equals("playlist")) {
                    i3 = 5;
                    AppState.playlistItems = AppState.playQueue;
                } else if (this.listType.equals("artist")) {
                    i3 = 2;
                    AppState.artistSongs = AppState.playQueue;
                } else if (this.listType.equals("genre")) {
                    i3 = 4;
                    AppState.genreSongs = AppState.playQueue;
                } else if (this.listType.equals("folder")) {
                    i3 = 6;
                    AppState.folderNames = AppState.folderPaths;
                } else if (!this.listType.equals("")) {
                    AppState.allSongs = AppState.playQueue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.songs.remove(i);
        }
        if (i2 != i) {
            return false;
        }
        // The current song was removed, so seek is reset to 0, SongService is started again and
        // the update broadcast is sent with i3 as "ii".
        SharedPreferences.Editor edit = this.context.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
        edit.putInt("seek", 0);
        edit.commit();
        this.context.startService(new Intent(this.context, SongService.class));
        Intent intent = new Intent();
        intent.setAction("com.fourhorsemen.broadcast.UPDATE");
        Bundle bundle = new Bundle();
        bundle.putInt("ii", i3);
        intent.putExtras(bundle);
        this.context.sendBroadcast(intent);
        return true;
    }

    public void bindViewHolder(final SongViewHolder songViewHolder, final int i) {
        // Marks only the row at selectedPosition as selected.
        songViewHolder.itemView.setSelected(this.selectedPosition == i);
        songViewHolder.getLayoutPosition();
        // When the "dark" preference is missing, the first palette is used.
        if (this.context.getSharedPreferences("DARK", Context.MODE_PRIVATE).getBoolean("dark", true)) {
            songViewHolder.title.setTextColor(this.context.getResources().getColor(R.color.white));
            songViewHolder.leftTitle.setTextColor(this.context.getResources().getColor(R.color.white_6f));
            songViewHolder.rightTitle.setTextColor(this.context.getResources().getColor(R.color.white_6f));
            songViewHolder.mainContent.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            songViewHolder.subContent.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.ripple_black));
        } else {
            songViewHolder.title.setTextColor(this.context.getResources().getColor(R.color.black));
            songViewHolder.leftTitle.setTextColor(this.context.getResources().getColor(R.color.black_6f));
            songViewHolder.rightTitle.setTextColor(this.context.getResources().getColor(R.color.black_6f));
            songViewHolder.mainContent.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            songViewHolder.subContent.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.ripple_white));
        }
        SongRow songRow = this.entries.get(i);
        songViewHolder.title.setText(songRow.getTitle());
        // Browse rows show the genre on the left and the artist on the right, and they keep the
        // options button.
        if (!this.queueMode) {
            songViewHolder.leftTitle.setText(songRow.getGenre());
            songViewHolder.rightTitle.setText(songRow.getArtist());
            return;
        }
        // Queue rows hide the subtitles and options; playingIndicator is only looked up for queue
        // layouts, so it is touched only in this branch.
        songViewHolder.leftTitle.setVisibility(View.GONE);
        songViewHolder.rightTitle.setVisibility(View.GONE);
        songViewHolder.optionsButton.setVisibility(View.GONE);
        try {
            // The row at the stored "sno" index gets the indicator and the list scrolls to it; the
            // cast needs a MainActivity context, and any failure is printed and ignored.
            if (this.context.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("sno", 0) == i) {
                songViewHolder.playingIndicator.setVisibility(View.VISIBLE);
                ((MainActivity) this.context).recyclerView.smoothScrollToPosition(i);
            } else {
                // Hidden explicitly, since recycled holders may still show the indicator from an
                // earlier row.
                songViewHolder.playingIndicator.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearSongs() {
        // Clears the caller's list itself, because entries is the list passed to the constructor,
        // not a copy.
        this.entries.clear();
        notifyDataSetChanged();
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        // A null entries list counts as zero rows.
        if (this.entries != null) {
            return this.entries.size();
        }
        return 0;
    }

    /**
     * Returns false only when write permission is missing, after sending the user to the settings
     * screen; a failed ringtone call still returns true after a toast.
     */
    boolean setAsRingtone(SongRow songRow, Song song) {
        // Below API 23 nothing is written and the call counts as allowed
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // canWrite checks the app's permission to modify system settings, which changing the
        // default ringtone needs.
        if (Settings.System.canWrite(this.context)) {
            String str = Environment.getExternalStorageDirectory().getPath() + "/media/audio/ringtones/";
            File file = new File(song.getPath());
            Log.d("PATH", song.toString());
            ContentValues contentValues = new ContentValues();
            // The new MediaStore row points at the song's existing file and is flagged as a
            // ringtone only, not as a notification, alarm or music.
            contentValues.put("_data", file.getAbsolutePath());
            contentValues.put("title", song.toString());
            contentValues.put("mime_type", "audio/*");
            contentValues.put("artist", song.getArtist());
            contentValues.put("duration", 230);
            contentValues.put("is_ringtone", true);
            contentValues.put("is_notification", false);
            contentValues.put("is_alarm", false);
            contentValues.put("is_music", false);
            // getContentUriForPath picks the internal or external audio table from the file's
            // location.
            Uri contentUriForPath = MediaStore.Audio.Media.getContentUriForPath(file.getPath());
            Uri insert = this.context.getContentResolver().insert(contentUriForPath, contentValues);
            try {
                // Type 1 is RingtoneManager.TYPE_RINGTONE; anything thrown here lands in the catch
                // and shows the failure toast.
                RingtoneManager.setActualDefaultRingtoneUri(this.context, 1, insert);
                Toast.makeText(this.context, "Ringtone set to " + songRow.getTitle(), Toast.LENGTH_LONG).show();
            } catch (Throwable throwable) {
                Toast.makeText(this.context, "Unable to set this track as ringtone", Toast.LENGTH_LONG).show();
                throwable.printStackTrace();
            }
            return true;
        }
        openWriteSettings();
        return false;
    }

    private void openWriteSettings() {
        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        // The package: URI opens this app's own settings page rather than the general list.
        intent.setData(Uri.parse("package:" + this.context.getPackageName()));
        this.context.startActivity(intent);
    }

    @Override // com.garberen.s9edge.mp3music.musicplayer.SectionTitleProvider
    public String getSectionName(int i) {
        // The fast-scroll label is the title's first character, so every title must be non-empty.
        return String.valueOf(this.entries.get(i).getTitle().charAt(0));
    }

    /**
     * Deletes each listed MediaStore id from the app's playlist and album tables, from MediaStore
     * and from disk; str only prefixes the success toast.
     */
    public static void deleteSongs(Context context, long[] jArr, String str) {
        String[] strArr = {"_id", "_data", "album_id"};
        StringBuilder sb = new StringBuilder();
        sb.append("_id IN (");
        // Builds the selection from comma-separated ids, so {3, 7} gives "_id IN (3,7)".
        for (int i = 0; i < jArr.length; i++) {
            sb.append(jArr[i]);
            if (i < jArr.length - 1) {
                sb.append(",");
            }
        }
        sb.append(")");
        // Projection columns 0 and 1 are _id and _data, which the loops below read by index.
        Cursor query = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, strArr, sb.toString(), null, null);
        if (query != null) {
            try {
            query.moveToFirst();
            // The first pass removes each id from the app's own databases before the MediaStore
            // rows are deleted.
            while (!query.isAfterLast()) {
                long j = query.getLong(0);
                PlaylistDatabase.getInstance(context).deleteSong(j);
                AlbumTableHelper.getInstance(context).deleteSong(j);
                query.moveToNext();
            }
            // Deletes the MediaStore rows with the same selection, then rewinds the cursor for a
            // second pass over the file paths.
            context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, sb.toString(), null);
            query.moveToFirst();
            while (!query.isAfterLast()) {
                String string = query.getString(1);
                File file = new File(string);
                try {
                    // A failed delete is only logged and a SecurityException is skipped, so one
                    // bad file does not stop the rest.
                    if (!file.delete()) {
                        Log.e("Edge Player", "Failed to delete file " + string);
                    }
                    query.moveToNext();
                } catch (SecurityException unused) {
                    query.moveToNext();
                }
            }
            } finally {
                // The cursor is closed whether or not a step throws.
                query.close();
            }
        }
        // The toast and the change notification run even when the query returned null; notifying
        // the media root lets registered observers refresh.
        Toast.makeText(context, str + context.getString(R.string.successfully_deleted_from_device), Toast.LENGTH_SHORT).show();
        context.getContentResolver().notifyChange(Uri.parse("content://media"), null);
    }
}
