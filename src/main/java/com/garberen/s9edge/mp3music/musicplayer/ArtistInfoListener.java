package com.garberen.s9edge.mp3music.musicplayer;

import android.util.Log;

import com.a.a.b.c.b;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.garberen.s9edge.mp3music.musicplayer.LastFm.ArtistDetails;
import com.garberen.s9edge.mp3music.musicplayer.LastFm.ArtistInfoCallback;

/**
 * Fills the artist image and biography from the fetched artist details.
 */
class ArtistInfoListener implements ArtistInfoCallback {
    final ArtistActivity activity;

    ArtistInfoListener(ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArtistDetails details) {
        if(details != null && details.images != null){
            Log.d("NAME",details.images.get(2).url);
            if(!details.images.get(2).url.equals("") && !details.images.get(2).url.equals(null)){
                g_2.a().a(details.images.get(3).url, activity.albumArt,
                        new f_2()
                        .b(true)
                        .d(true)
                        .a(R.drawable.default_background)
                        .a(true)
                        .a(new b(400))
                        .a());
                String summary = details.bio.summary;
                // Keeps only the text before the first "<". The summary must contain one, because
                // indexOf returns -1 otherwise and substring throws.
                summary = summary.substring(0,summary.indexOf("<"));
                // A summary of 5 characters or fewer is replaced by a no-info message built with
                // the intent's "name" extra.
                if(summary.length() > 5){
                    activity.albumInfo.setText(summary);
                }else
                    activity.albumInfo.setText(activity.getString(R.string.no_info) + " " + activity.getIntent().getExtras().getString("name") + " " + activity.getString(R.string.found));
            }else{
                activity.albumArt.setImageDrawable(activity.getResources().getDrawable(R.drawable.artist_back));
            }
        }
    }

    @Override
    public void onFailure() {

    }
}
