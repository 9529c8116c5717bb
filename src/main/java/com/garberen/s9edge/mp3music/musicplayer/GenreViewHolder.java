/*
 * Handles taps on a genre row: the second artwork view opens GenreActivity for that genre, and the
 * play-all button starts playing the whole genre. Playing resets shuffle in both AppState and the
 * "shuffle" preferences, loads the genre's songs into AppState.genreSongs, stores the play state
 * in the "noti" preferences and then starts SongService. The clicked item is written into the
 * adapter's selectedGenre before either path reads it.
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

public class GenreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final GenreAdapter adapter;
    protected LayoutInflater layoutInflater;
    RelativeLayout mainLayout;
    protected TextView nameView;
    ImageView backIcon;
    protected TextView numberView;
    private ImageButton playAllButton;
    private ImageView secondBackIcon;

    public GenreViewHolder(GenreAdapter adapter, View itemView, Context context) {
        super(itemView);
        this.adapter = adapter;
        layoutInflater = LayoutInflater.from(adapter.context);
        nameView = (TextView) itemView.findViewById(R.id.name);
        numberView = (TextView) itemView.findViewById(R.id.number);
        playAllButton = (ImageButton) itemView.findViewById(R.id.play_all);
        mainLayout = itemView.findViewById(R.id.mainContent);
        backIcon = itemView.findViewById(R.id.back);
        secondBackIcon = itemView.findViewById(R.id.back2);

        // Both views share this holder as listener; onClick tells them apart by view id.
        playAllButton.setOnClickListener(this);
        secondBackIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A negative position means the holder is not bound to an item, so the tap is dropped
        // before the list is indexed.
        int pos = getPosition();
        if (pos < 0) {
            return;
        }
        adapter.selectedGenre = adapter.items.get(pos);

        if (v.getId() == R.id.back2) {
            Intent intent = new Intent(adapter.context, GenreActivity.class);
            Bundle bundle = new Bundle();
            // GenreActivity receives the genre id under "long" and its name under "name".
            bundle.putLong("long", adapter.selectedGenre.getAlbumId());
            bundle.putString("name", adapter.selectedGenre.getName());
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        } else {
            // The id cast to int keeps only its low 32 bits.
            new PlayQueueStore(adapter.context).recordPlay(new PlaylistEntry(adapter.selectedGenre.getAlbumId(), adapter.selectedGenre.getName(), "", "", "", "",
                    "", "", "", 0), (int) adapter.selectedGenre.getAlbumId());
            AppState.isShuffled = false;
            AppState.songPosition = 0;
            AppState.genreSongs = MusicQuery.getGenreSongs(adapter.context, adapter.selectedGenre.getAlbumId());
            SharedPreferences settings2 = adapter.context.getSharedPreferences("shuffle", adapter.context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = settings2.edit();

            editor2.putBoolean("shuffle", false);
            editor2.commit();
            final Intent intent = new Intent(adapter.context, SongService.class);
            Bundle bundle = new Bundle();
            SharedPreferences settings = adapter.context.getSharedPreferences("noti", adapter.context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Status 4 matches the value later passed to MainActivity.updateNowPlaying; seek and
            // sno are reset to 0 alongside AppState.songPosition.
            editor.putInt("status", 4);
            editor.putString("name", adapter.selectedGenre.getName());
            editor.putLong("genid", adapter.selectedGenre.getAlbumId());
            editor.putInt("seek", 0);
            editor.putInt("sno", 0);
            // commit writes synchronously, so these values are stored before startService is
            // called.
            editor.commit();
            adapter.context.startService(intent);
            MainActivity.updateNowPlaying(4);
            MainActivity.updatePlayPauseButtons();
        }
    }
}
