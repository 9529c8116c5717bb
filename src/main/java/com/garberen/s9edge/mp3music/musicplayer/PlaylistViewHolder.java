/*
 * Handles taps on a playlist row: the artwork opens PlaylistActivity for that playlist, and the
 * play-all button starts playing it. Playing records the choice through PlayQueueWriter, writes
 * mode 5 with the playlist id into the "noti" preferences, turns shuffle off in the "shuffle"
 * preferences and in AppState, loads the playlist's songs into AppState.playlistItems and starts
 * SongService, then refreshes MainActivity's now-playing and play/pause views. The clicked item is
 * copied into the adapter's selectedItem first, so both paths read the same playlist.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PlaylistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final PlaylistAdapter adapter;
    protected LayoutInflater layoutInflater;
    RelativeLayout mainLayout;
    protected TextView nameView, songsView;
    ImageView backgroundView, backIcon;
    protected TextView numberView;
    private ImageButton playAllButton;

    public PlaylistViewHolder(PlaylistAdapter adapter, View itemView, Context context) {
        super(itemView);
        this.adapter = adapter;
        layoutInflater = LayoutInflater.from(adapter.context);
        nameView = (TextView) itemView.findViewById(R.id.name);
        backIcon = itemView.findViewById(R.id.back);
        numberView = (TextView) itemView.findViewById(R.id.number);
        songsView = (TextView) itemView.findViewById(R.id.songs);
        playAllButton = (ImageButton) itemView.findViewById(R.id.play_all);

        mainLayout = itemView.findViewById(R.id.mainContent);
        backgroundView = itemView.findViewById(R.id.backg);

        // Both the play-all button and the artwork report to this holder; onClick tells them apart
        // by view id.
        playAllButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A negative position means the holder is not bound to an item, so the tap is ignored
        // before the list is indexed.
        int pos = getPosition();
        if (pos < 0) {
            return;
        }
        adapter.selectedItem = adapter.items.get(pos);
        if (v.getId() == R.id.back) {
            // All three position cases start PlaylistActivity with the same "name" and "id"
            // extras, so the result does not depend on position.
            if (getPosition() == 0) {
                Intent intent = new Intent(adapter.context, PlaylistActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", adapter.selectedItem.getName());
                bundle.putLong("id", adapter.selectedItem.getAlbumId());
                intent.putExtras(bundle);
                adapter.context.startActivity(intent);
            } else if (getPosition() == 1) {
                Intent intent = new Intent(adapter.context, PlaylistActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", adapter.selectedItem.getName());
                bundle.putLong("id", adapter.selectedItem.getAlbumId());
                intent.putExtras(bundle);
                adapter.context.startActivity(intent);
            } else {
                Intent intent = new Intent(adapter.context, PlaylistActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", adapter.selectedItem.getName());
                bundle.putLong("id", adapter.selectedItem.getAlbumId());
                intent.putExtras(bundle);
                adapter.context.startActivity(intent);
            }
        } else {
            // The album id is narrowed to int for the second argument, keeping only its low 32
            // bits.
            new PlayQueueWriter(adapter.context).recordPlay(new PlaylistEntry(adapter.selectedItem.getAlbumId(), adapter.selectedItem.getName(), "", "", "", "",
                    "", "", "", 0), (int) adapter.selectedItem.getAlbumId());
            SharedPreferences settings = adapter.context.getSharedPreferences("noti", adapter.context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("status", 5);
            editor.putString("name", adapter.selectedItem.getName());
            // The playlist id is stored under "playid", where the genre path uses "genid"; status
            // 5 matches updateNowPlaying(5) below.
            editor.putLong("playid", adapter.selectedItem.getAlbumId());
            editor.putInt("seek", 0);
            editor.putInt("sno", 0);
            SharedPreferences settings2 = adapter.context.getSharedPreferences("shuffle", adapter.context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = settings2.edit();
            editor2.putBoolean("shuffle", false);
            // A failure in the shuffle commit is printed and does not stop the "noti" commit or
            // the service start.
            try {
                editor2.commit();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // commit writes synchronously, so the "noti" values are stored before startService
            // runs.
            editor.commit();
            AppState.isShuffled = false;
            AppState.songPosition = 0;

            AppState.playlistItems = MusicQuery.getPlaylistSongs(adapter.context, adapter.selectedItem.getAlbumId());
            // No extras are attached to this intent; the state for this play is what the lines
            // above put into preferences and AppState.
            final Intent intent = new Intent(adapter.context, SongService.class);

            adapter.context.startService(intent);
            MainActivity.updateNowPlaying(5);
            MainActivity.updatePlayPauseButtons();
        }
    }
}
