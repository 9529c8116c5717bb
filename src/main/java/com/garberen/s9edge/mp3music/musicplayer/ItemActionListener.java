/*
 * Handles a tap on a row of the library list, where the REC_T "type" value decides whether row i
 * is a single song, an album, an artist or a playlist. Each path clears shuffle, sets the shared
 * AppState position, commits the "noti" preferences, starts SongService and broadcasts an UPDATE
 * intent whose "ii" extra matches the stored status. The album and artist paths also set
 * AppState.playQueue. The album, artist and playlist paths then fill the now-playing views on Hadu
 * with the first song and its album art. A NullPointerException anywhere stops the remaining steps
 * without any message, possibly after some state was already written.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

class ItemActionListener implements ItemClickListener3 {
    final Hadu activity;

    ItemActionListener(Hadu activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int i) {
        try {

            // The "type" values 0 to 3 are written when a tab is picked and mean songs, album,
            // artist and playlist; the value is read again in each branch test.
            SharedPreferences sharedPreferences = this.activity.getSharedPreferences("REC_T", Context.MODE_PRIVATE);
            // Any row tap clears the stored shuffle flag, which the play, next and previous
            // handlers check to force play mode 11.
            android.content.SharedPreferences.Editor editor = this.activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE).edit();
            editor.putBoolean("shuffle", false);
            editor.commit();
            Log.d("TYPEOFGEN" + sharedPreferences.getInt("type", 0), this.activity.albumNames[i]);
            Intent intent;
            if (sharedPreferences.getInt("type", 0) == 0) {
                AppState.isShuffled = false;
                // indexMap turns the displayed row into the song's index in the full list; the
                // same index is saved as "sno", which the play button later reads back as the song
                // position.
                AppState.songPosition = activity.indexMap[i];
                intent = new Intent(this.activity, SongService.class);
                Bundle bundle = new Bundle();
                // Status 0 with seek 0 records song-list playback from the start of the track;
                // commit is synchronous, so these values are stored before the service is started.
                editor = this.activity.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                editor.putInt("status", 0);
                editor.putInt("seek", 0);
                editor.putInt("sno", activity.indexMap[i]);
                editor.commit();
                this.activity.startService(intent);
                // Receivers of the UPDATE action get "ii" equal to the stored status, here 0.
                Intent intent2 = new Intent();
                intent2.setAction("com.fourhorsemen.broadcast.UPDATE");
                Bundle bundle2 = new Bundle();
                bundle2.putInt("ii", 0);
                intent2.putExtras(bundle2);
                this.activity.sendBroadcast(intent2);
                // Unlike the other branches, the song branch leaves updating the now-playing views
                // to Hadu.refreshNowPlaying(0).
                Hadu.refreshNowPlaying(0);
                Hadu.updateButtonVisibility();
            } else if (sharedPreferences.getInt("type", 0) == 1) {
                AppState.albumSongs = MusicQuery.getSongsByAlbum(this.activity, this.activity.albumNames[i], "");
                // An album with no songs stops here, with only albumSongs replaced and shuffle
                // cleared.
                if (AppState.albumSongs.size() != 0) {
                    // playQueue is pointed at the album list, starting at index 0.
                    AppState.playQueue = AppState.albumSongs;
                    AppState.isShuffled = false;
                    AppState.songPosition = 0;
                    Log.d("WORKAGU" + AppState.albumSongs.size(), this.activity.albumNames[i]);
                    intent = new Intent(this.activity, SongService.class);
                    Bundle bundle = new Bundle();
                    editor = this.activity.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                    // Status 1 and the album name are stored, with sno 0 to match songPosition 0.
                    editor.putInt("status", 1);
                    editor.putString("name", this.activity.albumNames[i]);
                    editor.putInt("seek", 0);
                    editor.putInt("sno", 0);
                    editor.commit();
                    this.activity.startService(intent);
                    // REC_T "position" keeps the tapped row; tapping the fourth album stores 3.
                    android.content.SharedPreferences.Editor mEditor = this.activity.getSharedPreferences("REC_T", Context.MODE_PRIVATE).edit();
                    mEditor.putInt("position", i);
                    mEditor.commit();
                    intent = new Intent();
                    intent.setAction("com.fourhorsemen.broadcast.UPDATE");
                    bundle = new Bundle();
                    bundle.putInt("ii", 1);
                    intent.putExtras(bundle);
                    this.activity.sendBroadcast(intent);
                    // songPosition is 0 here, and the size check above guarantees that index
                    // exists.
                    Hadu.currentSong = AppState.albumSongs.get(AppState.songPosition);
                    Hadu.verticalSongName.setText(Hadu.currentSong.getName());
                    Hadu.songNameView.setText(Hadu.currentSong.getName());
                    Hadu.artistname.setText(Hadu.currentSong.getArtist());
                    Hadu.onSongChanged();
                    // Art is looked up by the song's album id; when none is found both image views
                    // fall back to the default_background drawable.
                    Hadu.albumArt = MusicQuery.loadAlbumArt(Hadu.serviceContext, Long.valueOf(Hadu.currentSong.getAlbumId()));
                    if (Hadu.albumArt != null) {
                        Hadu.backgroundView.setImageBitmap(Hadu.albumArt);
                        Hadu.imagebeke.setImageBitmap(Hadu.albumArt);
                    } else {
                        Hadu.backgroundView.setImageBitmap(BitmapFactory.decodeResource(Hadu.serviceContext.getResources(), R.drawable.default_background));
                        Hadu.imagebeke.setImageBitmap(BitmapFactory.decodeResource(Hadu.serviceContext.getResources(), R.drawable.default_background));
                    }
                    Hadu.updateButtonVisibility();
                    // Returning skips the remaining type tests; the artist branch ends the same
                    // way.
                    return;
                }
            } else if (sharedPreferences.getInt("type", 0) == 2) {
                // Artist songs are looked up by artistNames[i]; an empty result skips every
                // playback step.
                AppState.artistSongs = MusicQuery.getSongsByArtist(this.activity, this.activity.artistNames[i]);
                if (AppState.artistSongs.size() != 0) {
                    AppState.playQueue = AppState.artistSongs;
                    AppState.isShuffled = false;
                    AppState.songPosition = 0;
                    intent = new Intent(this.activity, SongService.class);
                    Bundle bundle = new Bundle();
                    editor = this.activity.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                    // Status 2 and the artist name are stored, with seek and sno reset to 0.
                    editor.putInt("status", 2);
                    editor.putString("name", this.activity.artistNames[i]);
                    editor.putLong("playid", this.activity.playlistIds[i]);
                    editor.putInt("seek", 0);
                    editor.putInt("sno", 0);
                    editor.commit();
                    this.activity.startService(intent);
                    android.content.SharedPreferences.Editor mEditor = this.activity.getSharedPreferences("REC_T", Context.MODE_PRIVATE).edit();
                    mEditor.putInt("position", i);
                    mEditor.commit();
                    intent = new Intent();
                    intent.setAction("com.fourhorsemen.broadcast.UPDATE");
                    bundle = new Bundle();
                    bundle.putInt("ii", 2);
                    intent.putExtras(bundle);
                    this.activity.sendBroadcast(intent);
                    Hadu.currentSong = AppState.artistSongs.get(AppState.songPosition);
                    Hadu.verticalSongName.setText(Hadu.currentSong.getName());
                    Hadu.songNameView.setText(Hadu.currentSong.getName());
                    Hadu.artistname.setText(Hadu.currentSong.getArtist());
                    Hadu.onSongChanged();
                    Hadu.albumArt = MusicQuery.loadAlbumArt(Hadu.serviceContext, Long.valueOf(Hadu.currentSong.getAlbumId()));
                    if (Hadu.albumArt != null) {
                        Hadu.backgroundView.setImageBitmap(Hadu.albumArt);
                        Hadu.imagebeke.setImageBitmap(Hadu.albumArt);
                    } else {
                        Hadu.backgroundView.setImageBitmap(BitmapFactory.decodeResource(Hadu.serviceContext.getResources(), R.drawable.default_background));
                        Hadu.imagebeke.setImageBitmap(BitmapFactory.decodeResource(Hadu.serviceContext.getResources(), R.drawable.default_background));
                    }
                    Hadu.updateButtonVisibility();
                    return;
                }
            } else if (sharedPreferences.getInt("type", 0) == 3) {
                // The playlist path uses status 5 and, unlike album and artist, does not change
                // playQueue.
                AppState.playlistSongs = MusicQuery.getPlaylistSongs(this.activity, this.activity.playlistIds[i]);
                // An empty playlist skips playback entirely.
                if (AppState.playlistSongs.size() != 0) {
                    AppState.isShuffled = false;
                    AppState.songPosition = 0;
                    intent = new Intent(this.activity, SongService.class);
                    Bundle bundle = new Bundle();
                    editor = this.activity.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                    // The playlist name and id are stored with status 5, and the broadcast below
                    // sends ii 5 to match.
                    editor.putInt("status", 5);
                    editor.putString("name", this.activity.playlistNames[i]);
                    editor.putLong("playid", this.activity.playlistIds[i]);
                    editor.putInt("seek", 0);
                    editor.putInt("sno", 0);
                    editor.commit();
                    this.activity.startService(intent);
                    android.content.SharedPreferences.Editor mEditor = this.activity.getSharedPreferences("REC_T", Context.MODE_PRIVATE).edit();
                    mEditor.putInt("position", i);
                    mEditor.commit();
                    intent = new Intent();
                    intent.setAction("com.fourhorsemen.broadcast.UPDATE");
                    bundle = new Bundle();
                    bundle.putInt("ii", 5);
                    intent.putExtras(bundle);
                    this.activity.sendBroadcast(intent);
                    Hadu.currentSong = AppState.playlistSongs.get(AppState.songPosition);
                    Hadu.verticalSongName.setText(Hadu.currentSong.getName());
                    Hadu.songNameView.setText(Hadu.currentSong.getName());
                    Hadu.artistname.setText(Hadu.currentSong.getArtist());
                    Hadu.onSongChanged();
                    Hadu.albumArt = MusicQuery.loadAlbumArt(Hadu.serviceContext, Long.valueOf(Hadu.currentSong.getAlbumId()));
                    if (Hadu.albumArt != null) {
                        Hadu.backgroundView.setImageBitmap(Hadu.albumArt);
                        Hadu.imagebeke.setImageBitmap(Hadu.albumArt);
                    } else {
                        Hadu.backgroundView.setImageBitmap(BitmapFactory.decodeResource(Hadu.serviceContext.getResources(), R.drawable.default_background));
                        Hadu.imagebeke.setImageBitmap(BitmapFactory.decodeResource(Hadu.serviceContext.getResources(), R.drawable.default_background));
                    }
                    Hadu.updateButtonVisibility();
                }
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Long presses on rows are ignored.
     */
    @Override
    public void onItemLongClick(View view, int i) {
    }
}
