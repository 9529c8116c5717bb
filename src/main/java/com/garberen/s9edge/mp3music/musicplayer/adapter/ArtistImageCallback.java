package com.garberen.s9edge.mp3music.musicplayer.adapter;

import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.garberen.s9edge.mp3music.musicplayer.LastFm.ArtistDetails;
import com.garberen.s9edge.mp3music.musicplayer.LastFm.ArtistInfoListener;
import com.garberen.s9edge.mp3music.musicplayer.R;

class ArtistImageCallback implements ArtistInfoListener {

    final ArtistAdapter adapter;
    final ArtistViewHolder holder;

    ArtistImageCallback(ArtistAdapter adapter, ArtistViewHolder artistViewHolder) {
        this.adapter = adapter;
        this.holder = artistViewHolder;
    }

    @Override
    public void onSuccess(ArtistDetails details) {
        // With no details or images, artistArt keeps whatever image it already had.
        if (details == null || details.images == null) {

        } else if (details.images.get(2).url.equals("") || details.images.get(2).url.equals(null)) {
            holder.artistArt.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.artist_back));
        } else {
            g_2.a().a(details.images.get(2).url, holder.artistArt, new f_2()
                    .b(true).d(true).a(R.drawable.default_background).a(true)
                    .a(new com.a.a.b.c.b(400)).a());
        }
    }

    @Override
    public void onFailure() {
    }
}
