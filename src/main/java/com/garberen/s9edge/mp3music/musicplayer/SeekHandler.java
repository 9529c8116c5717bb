/*
 * Applies a pending seek, then tells the edge panel and broadcast receivers which list the song is
 * playing from. The target is AppState.seekPosition, scaled by TimeHelper against the track
 * duration. The code sent depends first on shuffleEnabled and then on sourceType. Each branch
 * repeats the same panel call and UPDATE broadcast; only the two numbers change.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garberen.s9edge.mp3music.musicplayer.edge.EdgeServiceImpl;

class SeekHandler implements Handler.Callback {
    final SongService service;

    SeekHandler(SongService service) {
        this.service = service;
    }

    /**
     * Any exception, for example from a null mediaPlayer or a null sourceType, is printed and
     * swallowed. If the seek itself throws, no code is sent. Returning false leaves the message
     * for the Handler's own handleMessage as well.
     */
    public boolean handleMessage(Message message) {
        int i = AppState.seekPosition;
        try {
            // The value given to MediaPlayer.seekTo is a position in milliseconds, computed by a
            // fresh TimeHelper for each message.
            SongService.mediaPlayer.seekTo(new TimeHelper().scale(i, SongService.mediaPlayer.getDuration()));
            // Shuffle takes priority over sourceType: with shuffle on, code 11 is sent whatever
            // the source.
            if (this.service.shuffleEnabled) {
                this.service.getSharedPreferences("status", Context.MODE_PRIVATE);
                if (this.service.isServiceRunning(EdgeServiceImpl.class)) {
                    EdgeServiceImpl.updatePanelState(11);
                }
                Intent intent = new Intent();
                intent.setAction("com.fourhorsemen.broadcast.UPDATE");
                Bundle bundle = new Bundle();
                // Receivers of the UPDATE action read the code from the "ii" extra.
                bundle.putInt("ii", 11);
                intent.putExtras(bundle);
                this.service.sendBroadcast(intent);
            } else {
                Log.d("StatusChanged", this.service.sourceType);
                // Codes per source are album 1, folder 5, fav 6, artist 2, intent 8, and any
                // unmatched value 0. For each of these the panel and the broadcast get the same
                // number.
                if (this.service.sourceType.equals("album")) {
                    if (this.service.isServiceRunning(EdgeServiceImpl.class)) {
                        EdgeServiceImpl.updatePanelState(1);
                    }
                    Intent intent = new Intent();
                    intent.setAction("com.fourhorsemen.broadcast.UPDATE");
                    Bundle bundle = new Bundle();
                    bundle.putInt("ii", 1);
                    intent.putExtras(bundle);
                    this.service.sendBroadcast(intent);
                } else if (this.service.sourceType.equals("folder")) {
                    this.service.getSharedPreferences("status", Context.MODE_PRIVATE);
                    if (this.service.isServiceRunning(EdgeServiceImpl.class)) {
                        EdgeServiceImpl.updatePanelState(5);
                    }
                    Intent intent = new Intent();
                    intent.setAction("com.fourhorsemen.broadcast.UPDATE");
                    Bundle bundle = new Bundle();
                    bundle.putInt("ii", 5);
                    intent.putExtras(bundle);
                    this.service.sendBroadcast(intent);
                } else if (this.service.sourceType.equals("fav")) {
                    this.service.getSharedPreferences("status", Context.MODE_PRIVATE);
                    if (this.service.isServiceRunning(EdgeServiceImpl.class)) {
                        EdgeServiceImpl.updatePanelState(6);
                    }
                    Intent intent = new Intent();
                    intent.setAction("com.fourhorsemen.broadcast.UPDATE");
                    Bundle bundle = new Bundle();
                    bundle.putInt("ii", 6);
                    intent.putExtras(bundle);
                    this.service.sendBroadcast(intent);
                } else if (this.service.sourceType.equals("playlist")) {
                    // For playlist the panel gets 4 while the broadcast carries 5.
                    this.service.getSharedPreferences("status", Context.MODE_PRIVATE);
                    if (this.service.isServiceRunning(EdgeServiceImpl.class)) {
                        EdgeServiceImpl.updatePanelState(4);
                    }
                    Intent intent = new Intent();
                    intent.setAction("com.fourhorsemen.broadcast.UPDATE");
                    Bundle bundle = new Bundle();
                    bundle.putInt("ii", 5);
                    intent.putExtras(bundle);
                    this.service.sendBroadcast(intent);
                } else if (this.service.sourceType.equals("artist")) {
                    this.service.getSharedPreferences("status", Context.MODE_PRIVATE);
                    if (this.service.isServiceRunning(EdgeServiceImpl.class)) {
                        EdgeServiceImpl.updatePanelState(2);
                    }
                    Intent intent = new Intent();
                    intent.setAction("com.fourhorsemen.broadcast.UPDATE");
                    Bundle bundle = new Bundle();
                    bundle.putInt("ii", 2);
                    intent.putExtras(bundle);
                    this.service.sendBroadcast(intent);
                } else if (this.service.sourceType.equals("intent")) {
                    this.service.getSharedPreferences("status", Context.MODE_PRIVATE);
                    if (this.service.isServiceRunning(EdgeServiceImpl.class)) {
                        EdgeServiceImpl.updatePanelState(8);
                    }
                    Intent intent = new Intent();
                    intent.setAction("com.fourhorsemen.broadcast.UPDATE");
                    Bundle bundle = new Bundle();
                    bundle.putInt("ii", 8);
                    intent.putExtras(bundle);
                    this.service.sendBroadcast(intent);
                } else if (this.service.sourceType.equals("genre")) {
                    this.service.getSharedPreferences("status", Context.MODE_PRIVATE);
                    if (this.service.isServiceRunning(EdgeServiceImpl.class)) {
                        EdgeServiceImpl.updatePanelState(3);
                    }
                    Intent intent = new Intent();
                    intent.setAction("com.fourhorsemen.broadcast.UPDATE");
                    Bundle bundle = new Bundle();
                    bundle.putInt("ii", 4);
                    intent.putExtras(bundle);
                    this.service.sendBroadcast(intent);
                } else {
                    // Reached for any sourceType not listed above, including an empty string.
                    Log.d("ComingHere", "Wrongly");
                    this.service.getSharedPreferences("status", Context.MODE_PRIVATE);
                    if (this.service.isServiceRunning(EdgeServiceImpl.class)) {
                        EdgeServiceImpl.updatePanelState(0);
                    }
                    Intent intent = new Intent();
                    intent.setAction("com.fourhorsemen.broadcast.UPDATE");
                    Bundle bundle = new Bundle();
                    bundle.putInt("ii", 0);
                    intent.putExtras(bundle);
                    this.service.sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
