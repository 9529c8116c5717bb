/*
 * Builds a small blurred copy of the current cover on a background thread, then fades it into the
 * shared main image view. All of its state lives in NowPlayingFragment2 statics. The background
 * step takes albumArt, or decodes the default background, into backgroundBitmap, then scales and
 * blurs that into blurredBitmap. AsyncTask runs onPostExecute only after doInBackground returns,
 * so blurredBitmap is already set when showCover puts it on mainImage.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.garberen.s9edge.mp3music.musicplayer.R;

class BlurredCoverTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected Void doInBackground(Void[] params) {
        return createBlurredBackground(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        showCover(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void createBlurredBackground(Void... params) {
        int width = 75;
        int height = 75;
        if (NowPlayingFragment2.albumArt != null) {
            NowPlayingFragment2.backgroundBitmap = NowPlayingFragment2.albumArt;
        } else {
            NowPlayingFragment2.backgroundBitmap = BitmapFactory.decodeResource(NowPlayingFragment2.appContext.getResources(), R.drawable.default_background);
        }

        // Scale down to at most 75px on the longer side, keeping the aspect ratio
        float ratio = (float) NowPlayingFragment2.backgroundBitmap.getWidth() / (float) NowPlayingFragment2.backgroundBitmap.getHeight();
        // Example: a 300x200 bitmap gives a ratio of 1.5, so height becomes (int)(75/1.5)=50 and
        // the result is 75x50. A 200x400 bitmap gives 0.5, so width becomes (int)37.5=37. A square
        // keeps 75x75.
        if (ratio > 1.0F) {
            height = (int) ((float) width / ratio);
        } else {
            width = (int) ((float) height * ratio);
        }

        NowPlayingFragment2.blurredBitmap = Bitmap.createScaledBitmap(NowPlayingFragment2.backgroundBitmap, width, height, true);
        NowPlayingFragment2.blurredBitmap = NowPlayingFragment2.blurBitmap(NowPlayingFragment2.blurredBitmap);
        return null;
    }

    protected void showCover(Void result) {
        super.onPostExecute(result);
        NowPlayingFragment2.mainImage.setVisibility(View.VISIBLE);
        NowPlayingFragment2.mainImage.setImageBitmap(NowPlayingFragment2.blurredBitmap);
        NowPlayingFragment2.mainImage.startAnimation(AnimationUtils.loadAnimation(NowPlayingFragment2.appContext, R.anim.fade_in_slow));
    }
}
