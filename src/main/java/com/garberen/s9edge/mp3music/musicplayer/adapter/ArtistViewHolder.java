/*
 * Holds the views of one artist row, found by id in whichever layout the adapter inflated. Tapping
 * the sub layout opens ArtistActivity for that row's folder. The holder keeps the adapter so it
 * can read the current list and context when the click happens.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.AlbumItem;
import com.garberen.s9edge.mp3music.musicplayer.ArtistActivity;
import com.garberen.s9edge.mp3music.musicplayer.R;

public class ArtistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected TextView title;
    protected LayoutInflater inflater;
    ImageView artistArt;
    ImageView artistArtGradient;
    RelativeLayout mainLayout;
    RelativeLayout subLayout;
    final ArtistAdapter adapter;

    public ArtistViewHolder(ArtistAdapter adapter, View itemView, Context context) {
        super(itemView);
        this.adapter = adapter;
        inflater = LayoutInflater.from(adapter.context);
        title = (TextView) itemView.findViewById(R.id.title);
        artistArt = (ImageView) itemView.findViewById(R.id.artistArt);
        artistArtGradient = (ImageView) itemView.findViewById(R.id.artistArtGradient);
        mainLayout = (RelativeLayout) itemView.findViewById(R.id.mainContent);
        subLayout = (RelativeLayout) itemView.findViewById(R.id.subContent);
        // Only subContent takes clicks, so every layout the adapter inflates must contain it, or
        // this line throws a NullPointerException.
        subLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = getPosition();
        // A negative position means the holder is no longer bound to an adapter row, so the click
        // is ignored instead of indexing the list.
        if (position < 0) {
            return;
        }
        AlbumItem currentArtist = adapter.artists.get(position);
        Intent intent = new Intent(adapter.context, ArtistActivity.class);
        Bundle bundle = new Bundle();
        // The folder name is passed to ArtistActivity as the extra under the key name.
        bundle.putString("name", currentArtist.getFolder());
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
