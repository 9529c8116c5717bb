/*
 * Fills an ArtistActivity's picture and info text from a fetched ArtistDetails result. On success
 * it loads one image URL into albumArt through the shared ImageLoader, with memory and disk
 * caching and a 400 ms fade-in, and writes a trimmed bio summary or a not-found message into
 * albumInfo. A null result, a null image list or a failed lookup leaves the screen unchanged.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.util.Log;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garberen.s9edge.mp3music.musicplayer.LastFm.ArtistDetails;

class ArtistInfoListener implements com.garberen.s9edge.mp3music.musicplayer.LastFm.ArtistInfoListener {
    final ArtistActivity activity;

    ArtistInfoListener(ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArtistDetails details) {
        // Past this check the image list must hold at least four entries, since index 3 is read
        // below.
        if(details != null && details.images != null){
            Log.d("NAME",String.valueOf(details.images.get(2).text));
            if(details.images.get(2).text != null && !details.images.get(2).text.equals("")){
                ImageLoader.getInstance().displayImage(details.images.get(3).text, activity.albumArt,
                        new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .showImageOnLoading(R.drawable.default_background)
                        .resetViewBeforeLoading(true)
                        .displayer(new FadeInBitmapDisplayer(400))
                        .build());
                String summary = details.bio.summary;
                // Keeps only the text before the first "<". A summary without one is kept whole.
                int end = summary.indexOf("<");
                if(end >= 0)
                    summary = summary.substring(0,end);
                // Summaries of five characters or fewer count as empty; for example "<p>Bio" trims
                // to "" and shows the fallback built from the intent's "name" extra.
                if(summary.length() > 5){
                    activity.albumInfo.setText(summary);
                }else
                    activity.albumInfo.setText(activity.getString(R.string.no_info) + " " + activity.getIntent().getExtras().getString("name") + " " + activity.getString(R.string.found));
            }else{
                // Reached when the text at index 2 is null or empty; shows the artist_back
                // drawable and leaves albumInfo untouched.
                activity.albumArt.setImageDrawable(activity.getResources().getDrawable(R.drawable.artist_back));
            }
        }
    }

    @Override
    public void onFailure() {

    }
}
