package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.AlbumActivity;

class AlbumClickListener implements RecyclerItemListener {

    final AlbumFragment fragment;

    AlbumClickListener(AlbumFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(View view, int position) {


        Intent albumIntent = new Intent(fragment.getActivity(), AlbumActivity.class);
//send album id
        Bundle bundle = new Bundle();
        bundle.putLong("id", fragment.albumIds[position]);
        bundle.putString("name", fragment.albumNames[position]);
        bundle.putString("status","");

        albumIntent.putExtras( bundle );
//start the Album activity
        fragment.startActivity(albumIntent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
