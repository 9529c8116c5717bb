/*
 * Starts playback when an edge panel row is tapped, choosing the song source from the panel mode:
 * 0 plays one song by index, 1 an album, 2 an artist, and any other value a playlist. Each branch
 * fills the shared AppState queue and position, commits a source code, a name and zeroed seek and
 * index to the "noti" preferences, and starts SongService. It then broadcasts an UPDATE intent
 * whose "ii" extra carries the same code, and refreshes the panel's current song. The shuffle
 * preference is cleared before any branch runs.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.SongService;
import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;

import java.util.ArrayList;

class PlayItemClickHandler implements ItemClickListener {

    private final EdgePanelController panel;

    PlayItemClickHandler(EdgePanelController panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(View v, int position)
    {
        /*
         * tells that music has not been shuffled
         */
        SharedPreferences pref = EdgePanelController.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        // This is cleared on every tap, even when a branch below finds no songs and plays nothing.
        SharedPreferences.Editor editor2 = pref.edit();
        editor2.putBoolean("shuffle", false);//save state
        editor2.commit();
        if(panel.position==0)
        {
            AppState.isShuffled=false;
            // positions translates the tapped row into the index stored as songPosition and "sno",
            // so the row and the song index need not match.
            AppState.songPosition = panel.positions[position];
            // Mode 0 sets allSongs, while the other branches set playQueue.
            AppState.allSongs=AppState.downloadedSongs;
            Intent playIntent = new Intent(EdgePanelController.context, SongService.class);
            SharedPreferences pref2 = EdgePanelController.context.getSharedPreferences("noti", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref2.edit();
            // Status codes tag the source: 0 here, 1 for albums, 2 for artists and 5 for
            // playlists, each matching the "ii" extra of its broadcast.
            editor.putInt("status", 0);
            editor.putInt("seek",0);
            editor.putInt("sno",panel.positions[position]);
            editor.commit();
            // commit is synchronous, so the values are stored before the service is started.
            EdgePanelController.context.startService(playIntent);
            Intent i = new Intent();
            i.setAction("com.fourhorsemen.broadcast.UPDATE");
            Bundle b = new Bundle();
            b.putInt("ii", 0);
            i.putExtras(b);
            EdgePanelController.context.sendBroadcast(i);
            panel.updateCurrentSong(0);
        }
        else if (panel.position == 1) {
            // An album is looked up by titles[position]; when the result is empty, nothing is
            // played or stored apart from the cleared shuffle flag.
            AppState.albumSongs = MusicQuery.getSongsByAlbum(EdgePanelController.context, panel.titles[position], "");
            if (AppState.albumSongs.size() != 0) {
                AppState.playQueue = AppState.albumSongs;
                AppState.isShuffled = false;
                // Album, artist and playlist modes start at the first track, with seek and "sno"
                // set to 0.
                AppState.songPosition = 0;
                Intent playIntent = new Intent(EdgePanelController.context, SongService.class);
                SharedPreferences pref2 = EdgePanelController.context.getSharedPreferences("noti", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = pref2.edit();

                editor.putInt("status", 1);
                editor.putString("name", panel.titles[position]);
                editor.putInt("seek", 0);
                editor.putInt("sno", 0);
                editor.commit();
                EdgePanelController.context.startService(playIntent);

                Intent i = new Intent();
                i.setAction("com.fourhorsemen.broadcast.UPDATE");
                Bundle b = new Bundle();
                b.putInt("ii", 1);
                i.putExtras(b);
                EdgePanelController.context.sendBroadcast(i);
                panel.updateCurrentSong(1);

            }
        }
        else if(panel.position==2)
        {
            // Artist mode takes its name from albumTitles rather than titles.
            AppState.artistSongs=MusicQuery.getSongsByArtist(EdgePanelController.context,panel.albumTitles[position]);
            if(AppState.artistSongs.size()!=0)
            {
                AppState.playQueue=AppState.artistSongs;
                AppState.isShuffled=false;
                AppState.songPosition=0;

                Intent playIntent = new Intent(EdgePanelController.context, SongService.class);
                SharedPreferences pref2 = EdgePanelController.context.getSharedPreferences("noti", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = pref2.edit();

                editor.putInt("status", 2);
                editor.putString("name", panel.albumTitles[position]);
                editor.putInt("seek", 0);
                editor.putInt("sno",0);
                editor.commit();
                EdgePanelController.context.startService(playIntent);
                Intent i = new Intent();
                i.setAction("com.fourhorsemen.broadcast.UPDATE");
                Bundle b = new Bundle();
                b.putInt("ii", 2);
                i.putExtras(b);
                EdgePanelController.context.sendBroadcast(i);
                panel.updateCurrentSong(2);

            }
        }
        else
        {
            // Every mode other than 0, 1 and 2 lands here; songIds[position] is the id passed to
            // the playlist query and later stored under "playid".
            AppState.playlistItems=MusicQuery.getPlaylistSongs(EdgePanelController.context,panel.songIds[position]);
            if(AppState.playlistItems.size()!=0)
            {
                // The raw ArrayList cast lets the playlist result be assigned to playQueue.
                AppState.playQueue=(ArrayList)AppState.playlistItems;
                AppState.isShuffled=false;
                AppState.songPosition=0;
                Intent playIntent = new Intent(EdgePanelController.context, SongService.class);
                SharedPreferences pref2 = EdgePanelController.context.getSharedPreferences("noti", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = pref2.edit();

                editor.putInt("status", 5);
                // Playlist mode takes its display name from songNames.
                editor.putString("name", panel.songNames[position]);
                editor.putInt("seek", 0);
                editor.putInt("sno",0);
                editor.putLong("playid",panel.songIds[position]);
                editor.commit();
                EdgePanelController.context.startService(playIntent);
                Intent i = new Intent();
                i.setAction("com.fourhorsemen.broadcast.UPDATE");
                Bundle b = new Bundle();
                b.putInt("ii", 5);
                i.putExtras(b);
                EdgePanelController.context.sendBroadcast(i);

                panel.updateCurrentSong(5);

            }
        }

    }

    /**
     * Long presses do nothing.
     */
    @Override
    public void onItemLongClick(View v, int position) {

    }

}
