package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.MainActivity;

class SongClickListener implements RecyclerItemListener {

    final AlbumFragment fragment;

    SongClickListener(AlbumFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public void onItemClick(View view, int position) {

        fragment.albumsAdapter.clear();
        Context ctx = fragment.getActivity();
        MainActivity mainActivity = (MainActivity)fragment.getActivity();
        SharedPreferences prefs = (ctx).getSharedPreferences("positionrecy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("pos", position);
        editor.putString("name", fragment.albumNames[position]);
        editor.commit();

        fragment.loadAlbums();
        fragment.loadAlbumSongs(fragment.albumNames[position]);

    }

    @Override
    public void onItemLongClick(View view, int position) {


    }
}
