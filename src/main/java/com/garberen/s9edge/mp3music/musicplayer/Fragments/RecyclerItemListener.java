package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.view.View;

public interface RecyclerItemListener {

       void onItemClick(View v,int position);
       void onItemLongClick(View v, int position);
}
