/*
 * Starts playback of the tapped row of the play queue. It turns shuffle off and sets
 * AppState.songPosition to the row's position. It points the AppState list that matches the
 * adapter's listType at the current queue. It writes the playlist name, the row number and a zero
 * seek to the "noti" preferences, starts SongService and then broadcasts an update that carries a
 * code for the list type.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

/**
 *
 * Listener to decide what to be done for Item Click in Currently Playing Queue.
 *
 * */
    class QueueItemClickListener implements View.OnClickListener
    {
        final QueueViewHolder holder;
        final QueueAdapter adapter;

        QueueItemClickListener(QueueViewHolder holder, QueueAdapter adapter)
        {
            this.holder = holder;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v)
        {
            AppState.isShuffled = false;
            // getPosition is read when the tap happens, so a recycled holder starts the row it
            // shows at that moment; the same value is stored as "sno" below.
            AppState.songPosition = holder.getPosition();
            SharedPreferences settings = holder.adapter.context.getSharedPreferences(
                    "noti", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = settings.edit();
            // orient is sent as "ii": albumb gives 1, artist 2, genre 4, playlist 5 and folder 6,
            // while fav and any other value leave it at 0. For example, listType "genre"
            // broadcasts 4.
            int orient = 0;
            try {
                if (holder.adapter.listType.equals("albumb"))
                { AppState.albumSongs = AppState.playQueue;
                    orient = 1;}else if (holder.adapter.listType.equals("playlist"))
                {AppState.playlistItems = AppState.playQueue;
                    orient =5;
                }
                else if (holder.adapter.listType.equals("artist"))
                { AppState.artistSongs = AppState.playQueue;
                    orient = 2;}
                else if (holder.adapter.listType.equals("genre"))
                { AppState.genreSongs = AppState.playQueue;
                    orient = 4;}
                else if (holder.adapter.listType.equals("folder"))
                {orient = 6;AppState.folderNames = AppState.folderPaths;}
                else if (holder.adapter.listType.equals("fav"))
                {

                }
                else
                {
                    orient = 0;
                    AppState.allSongs = AppState.playQueue;}
            }catch (Exception E){}

                    Intent m = new Intent(holder.adapter.context,SongService.class);
                        //Putting data into the "noti" preferences and starting the song service
                    ed.putString("name",holder.adapter.playlistName);
                    ed.putInt("seek",0);
                    ed.putInt("sno",holder.getPosition());
                    // commit writes synchronously, so name, seek and sno are stored before
                    // startService is called.
                    ed.commit();
                    holder.adapter.context.startService(m);
                          Intent in = new Intent();
        in.setAction("com.fourhorsemen.broadcast.UPDATE");
        Bundle b =new Bundle();
        b.putInt("ii", orient);
        in.putExtras(b);
        holder.adapter.context.sendBroadcast(in);
        }

    }
