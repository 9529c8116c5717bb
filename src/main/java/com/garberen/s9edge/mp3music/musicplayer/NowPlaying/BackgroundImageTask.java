/*
 * Builds a small blurred background from the fragment's album art off the main thread, then shows
 * it in the fragment's blurred image view with a slow fade-in. The background step writes
 * fragment.blurBitmap and the post-execute step reads it, so the two steps share that field with
 * the fragment and must run in that order.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.garberen.s9edge.mp3music.musicplayer.R;

class BackgroundImageTask extends AsyncTask<Void, Void, Void> {

    final NowPlayingFragment4 fragment;

    BackgroundImageTask(NowPlayingFragment4 fragment) {
        super();
        this.fragment = fragment;
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void doInBackground(Void... params) {
        // Without album art, the bundled default background is decoded instead.
        if (fragment.artBitmap != null) {
            fragment.blurBitmap = fragment.artBitmap;
        } else {
            fragment.blurBitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.default_background);
        }
        // Scales the longer side to 75 pixels and keeps the aspect ratio: 300x200 gives f1 1.5 and
        // 75x50, 200x400 gives f1 0.5 and 37x75 after truncation, and a square stays 75x75.
        float f1 = (float) fragment.blurBitmap.getWidth() / (float) fragment.blurBitmap.getHeight();
        int i = 75;
        int j = 75;
        if (f1 > 1.0f) {
            j = (int) ((float) 75 / f1);
        } else {
            i = (int) ((float) 75 * f1);
        }
        fragment.blurBitmap = Bitmap.createScaledBitmap(fragment.blurBitmap, i, j, true);
        fragment.blurBitmap = fragment.blur(fragment.blurBitmap);
        return null;
    }

    protected void onPostExecute(Void result) {
        showBackground(result);
    }

    protected void showBackground(Void result) {
        super.onPostExecute(result);
        // A NullPointerException from these view calls is printed and the background is not shown.
        try {
            fragment.artistImageBlur.setVisibility(View.VISIBLE);
            fragment.artistImageBlur.setImageBitmap(fragment.blurBitmap);
            fragment.artistImageBlur.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.fade_in_slow));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
