/*
 * Listener for one artist lookup that sets the image of the row it was created for. It records the
 * row's title at creation and drops any reply once the title has changed. Otherwise it shows
 * either a fallback drawable or a remotely loaded image, both chosen by the third entry in the
 * image list.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.garberen.s9edge.mp3music.musicplayer.LastFm.ArtistDetails;
import com.garberen.s9edge.mp3music.musicplayer.LastFm.ArtistInfoListener;
import com.garberen.s9edge.mp3music.musicplayer.R;

class ArtistImageCallback implements ArtistInfoListener {

    final ArtistAdapter adapter;
    final ArtistViewHolder holder;
    /** The artist the row showed when the lookup began. */
    final String artistName;

    ArtistImageCallback(ArtistAdapter adapter, ArtistViewHolder artistViewHolder) {
        this.adapter = adapter;
        this.holder = artistViewHolder;
        this.artistName = artistViewHolder.title.getText().toString();
    }

    @Override
    public void onSuccess(ArtistDetails details) {
        // A reply that lands after the row was recycled for another artist is not shown on it.
        if (!artistName.equals(holder.title.getText().toString())) {
            return;
        }
        // When the lookup returns no details or no image list, nothing is changed and the row
        // keeps whatever image it already shows.
        if (details == null || details.images == null) {

        } else if (details.images.get(2).text == null || details.images.get(2).text.equals("")) {
            holder.artistArt.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.artist_back));
        } else {
            // The image is cached in memory and on disk. The view is cleared and shows a default
            // background while loading, then the image fades in over 400 ms.
            ImageLoader.getInstance().displayImage(details.images.get(2).text, holder.artistArt, new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.default_background).resetViewBeforeLoading(true)
                    .displayer(new FadeInBitmapDisplayer(400)).build());
        }
    }

    @Override
    public void onFailure() {
    }
}
