/*
 * Starts playback when a song row is tapped. It records the tapped row on the adapter, then
 * branches on the adapter's sourceName; each known source clears the shuffle flag in AppState and
 * in the shuffle preference, stores the row index, points an AppState list at the source's songs,
 * and writes a noti preference block whose status code identifies the source (Album 1,
 * ArtistFragment 2, Genre 4, Playlist 5, Folder 6). After those commits it starts SongService,
 * then passes the same status code to MainActivity, to the edge panel when its service is running,
 * and to NowPlayingActivity.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.MainActivity;
import com.garberen.s9edge.mp3music.musicplayer.NowPlaying.NowPlayingActivity;
import com.garberen.s9edge.mp3music.musicplayer.SongService;
import com.garberen.s9edge.mp3music.musicplayer.edge.EdgeServiceImpl;
import com.garberen.s9edge.mp3music.musicplayer.PlaylistEntry;
import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.PlayQueueWriter;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;

/**
 * Click listener for an item row. Stores the selected position and source in the
 * player state and preferences, then starts playback.
 */

class RowClickListener implements View.OnClickListener {

    final SongViewHolder2 holder;
    final SongListAdapter2 adapter;

    RowClickListener(SongViewHolder2 holder, SongListAdapter2 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {

        final int position = holder.getPosition();
        // A negative position means the holder is not bound to a row any more, so nothing is
        // played.
        if (position < 0) {
            return;
        }
        holder.adapter.currentSong = holder.adapter.songs.get(position);
        holder.adapter.currentTrack = holder.adapter.currentSong.getDetails();

        // A switch on a String throws NullPointerException when sourceName is null; any other
        // unlisted source only updates currentSong and currentTrack.
        switch (holder.adapter.sourceName) {
            case "Album":
                AppState.isShuffled = false;
                AppState.songPosition = holder.getPosition();
                // This copies the list reference, so albumSongs and favoriteSongs afterwards name
                // the same list object.
                AppState.albumSongs = AppState.favoriteSongs;
                Intent startService2 = new Intent(holder.adapter.context, SongService.class);
                SharedPreferences.Editor editor = holder.adapter
                        .context.getSharedPreferences("shuffle", Context.MODE_PRIVATE).edit();
                editor.putBoolean("shuffle", false);
                editor.commit();
                SharedPreferences.Editor editor2 = holder.adapter.
                        context.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                editor2.putInt("status", 1);
                editor2.putString("name", holder.adapter.currentTrack.getAlbum());
                editor2.putString("artname", "");
                editor2.putInt("seek", 0);
                // sno stores the tapped row index, alongside a seek of 0.
                editor2.putInt("sno", holder.getPosition());
                // commit writes synchronously, so the shuffle and noti values are stored before
                // startService runs.
                editor2.commit();
                holder.adapter.context.startService(startService2);
                // MainActivity is updated through static methods, so no Activity instance is
                // needed here.
                MainActivity.updateNowPlaying(1);
                MainActivity.updatePlayPauseButtons();
                // The edge panel is only told about the change when its service is already
                // running.
                if (MusicQuery.isServiceRunningByClass(EdgeServiceImpl.class, holder.adapter.context)) {
                    EdgeServiceImpl.updatePanelState(1);
                }
                // A failure while refreshing the now-playing screen is printed and does not stop
                // the click.
                try {
                    NowPlayingActivity.updateFragments(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "ArtistFragment":
                AppState.isShuffled = false;
                AppState.songPosition = holder.getAdapterPosition();
                AppState.artistSongs = AppState.recentSongs;
                Intent startService4 = new Intent(holder.adapter.context, SongService.class);
                Bundle artBundle = new Bundle();
                SharedPreferences.Editor editor3 = holder.adapter.
                        context.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                editor3.putInt("status", 2);
                editor3.putString("artname", holder.adapter.currentTrack.getArtist());
                editor3.putInt("sno", holder.getPosition());
                editor3.putInt("seek", 0);
                SharedPreferences.Editor shuffEdit = holder.adapter.context.
                        getSharedPreferences("shuffle", Context.MODE_PRIVATE).edit();
                shuffEdit.putBoolean("shuffle", false);
                shuffEdit.commit();
                editor3.commit();
                // Unlike the other branches, the artist name is also sent as intent extras with
                // status artist.
                artBundle.putString("status", "artist");
                artBundle.putString("name", holder.adapter.currentTrack.getArtist());
                startService4.putExtras(artBundle);
                holder.adapter.context.startService(startService4);
                MainActivity.updateNowPlaying(2);
                MainActivity.updatePlayPauseButtons();
                if (MusicQuery.isServiceRunningByClass(EdgeServiceImpl.class, holder.adapter.context)) {
                    EdgeServiceImpl.updatePanelState(2);
                }
                // Exceptions here are swallowed without being printed.
                try {
                    NowPlayingActivity.updateFragments(2);
                } catch (Exception e) {
                }
                break;
            case "Playlist":
                AppState.isShuffled = false;
                AppState.songPosition = holder.getPosition();
                AppState.playlistItems = AppState.selectedSongs;
                // The tapped song is recorded through PlayQueueWriter before the service starts.
                PlayQueueWriter mDatabase = new PlayQueueWriter(holder.adapter.context);
                holder.adapter.currentSong = holder.adapter.songs.get(holder.getPosition());
                String display = holder.adapter.currentSong.getPath();
                // The id sent as playid and to recordPlay comes from the row's getDateAdded value.
                long id = holder.adapter.currentSong.getDateAdded();
                long millis = 0;
                // The entry carries only the path and the id; the other text fields are empty and
                // the int field is 0.
                PlaylistEntry newPlaylist = new PlaylistEntry(id, display, "", "", "", "", "", "", "", (int) millis);
                // Casting the long id to int keeps its low 32 bits, e.g. 4294967297 becomes 1.
                mDatabase.recordPlay(newPlaylist, (int) id);
                SharedPreferences.Editor editors = holder.adapter.
                        context.getSharedPreferences("shuffle", Context.MODE_PRIVATE).edit();
                editors.putBoolean("shuffle", false);
                editors.commit();
                Intent pintent = new Intent(holder.adapter.context, SongService.class);
                SharedPreferences.Editor editor4 = holder.adapter.
                        context.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                editor4.putInt("status", 5);
                editor4.putString("name", display);
                editor4.putInt("seek", 0);
                editor4.putInt("sno", holder.getPosition());
                editor4.putLong("playid", id);
                editor4.commit();
                holder.adapter.context.startService(pintent);
                MainActivity.updateNowPlaying(5);
                MainActivity.updatePlayPauseButtons();
                if (MusicQuery.isServiceRunningByClass(EdgeServiceImpl.class, holder.adapter.context)) {
                    EdgeServiceImpl.updatePanelState(5);
                }
                try {
                    NowPlayingActivity.updateFragments(5);
                } catch (Exception e) {
                }
                break;
            case "Folder":
                AppState.isShuffled = false;
                AppState.songPosition = holder.getPosition();
                // folderNames becomes the same list as searchKeys; its entries are looked up by
                // path below.
                AppState.folderNames = AppState.searchKeys;
                Intent folderIntent = new Intent(holder.adapter.context, SongService.class);
                SharedPreferences.Editor editor5 = holder.adapter.
                        context.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                editor5.putInt("status", 6);
                // The folder index is written twice, under position_folder and under sno.
                editor5.putInt("position_folder", holder.getPosition());
                editor5.putInt("seek", 0);
                editor5.putInt("sno", holder.getPosition());
                editor5.commit();
                holder.adapter.context.startService(folderIntent);
                int index = holder.getPosition();
                // Resolves the tapped entry's path to a song after the service has been started;
                // folderNames needs an entry at this index or get throws
                // IndexOutOfBoundsException.
                AppState.currentSong =
                        MusicQuery.getSongByPath(AppState.folderNames.get(index),
                                holder.adapter.context);
                SharedPreferences.Editor editors2 = holder.adapter.
                        context.getSharedPreferences("shuffle", Context.MODE_PRIVATE).edit();
                editors2.putBoolean("shuffle", false);
                editors2.commit();
                MainActivity.updateNowPlaying(6);
                MainActivity.updatePlayPauseButtons();
                if (MusicQuery.isServiceRunningByClass(EdgeServiceImpl.class, holder.adapter.context)) {
                    EdgeServiceImpl.updatePanelState(6);
                }
                try {
                    NowPlayingActivity.updateFragments(6);
                } catch (Exception e) {
                }
                break;
            case "Genre":
                // For genres the stored name is the track path and genid comes from getDateAdded.
                String display2 = holder.adapter.currentSong.getPath();
                long id2 = holder.adapter.currentSong.getDateAdded();
                AppState.isShuffled = false;
                AppState.songPosition = holder.getPosition();
                AppState.genreSongs = AppState.searchResults;
                Intent pintent2 = new Intent(holder.adapter.context, SongService.class);
                SharedPreferences.Editor editor6 = holder.adapter.
                        context.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                editor6.putInt("status", 4);
                editor6.putString("name", display2);
                editor6.putInt("seek", 0);
                editor6.putInt("sno", holder.getPosition());
                editor6.putLong("genid", id2);
                SharedPreferences.Editor editor7 = holder.adapter.context.
                        getSharedPreferences("shuffle", Context.MODE_PRIVATE).edit();
                editor7.putBoolean("shuffle", false);
                editor7.commit();
                // editor6 is committed after the shuffle preference but still before the service
                // starts.
                editor6.commit();
                holder.adapter.context.startService(pintent2);
                MainActivity.updateNowPlaying(4);
                MainActivity.updatePlayPauseButtons();
                if (MusicQuery.isServiceRunningByClass(EdgeServiceImpl.class, holder.adapter.context)) {
                    EdgeServiceImpl.updatePanelState(4);
                }
                try {
                    NowPlayingActivity.updateFragments(4);
                } catch (Exception e) {
                }
                break;
        }


    }
}
