/*
 * Builds a blurred backdrop from the current artwork off the main thread, then fades it into the
 * shared main image view. doInBackground uses the current artwork, or the default background when
 * there is none, scales it down, blurs it with HaduKelsa.blurBitmap and leaves the result in
 * HaduKelsa's static fields. onPostExecute then shows that bitmap.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

class BackgroundLoadTask extends AsyncTask<Void, Integer, Void> {
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.d("here", "hr");
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        if (HaduKelsa.currentArtwork != null) {
            HaduKelsa.blurredArtwork = HaduKelsa.currentArtwork;
        } else {
            HaduKelsa.blurredArtwork = BitmapFactory.decodeResource(
                    HaduKelsa.appContext.getResources(),
                    R.drawable.default_background);
        }

        // Shrink so the longer side is 75px before blurring
        int width, height;
        int heightFactor = 75;
        float bitmapRatio = (float) HaduKelsa.blurredArtwork.getWidth()
                / (float) HaduKelsa.blurredArtwork.getHeight();
        // Example: 300x200 gives a ratio of 1.5 and becomes 75x50, and 200x300 becomes 50x75. A
        // square has a ratio of 1, takes the else branch and becomes 75x75.
        if (bitmapRatio > 1) {
            width = heightFactor;
            height = (int) (width / bitmapRatio);
        } else {
            height = heightFactor;
            width = (int) (height * bitmapRatio);
        }

        HaduKelsa.sourceBitmap = Bitmap.createScaledBitmap(
                HaduKelsa.blurredArtwork, width, height, true);
        // The blurred result replaces the scaled bitmap in the same static field.
        HaduKelsa.sourceBitmap = HaduKelsa.blurBitmap(HaduKelsa.sourceBitmap);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        {
            // onPostExecute runs on the UI thread, so touching views is allowed here.
            HaduKelsa.mainImageView.setVisibility(View.VISIBLE);
            HaduKelsa.mainImageView.setImageBitmap(HaduKelsa.sourceBitmap);
            HaduKelsa.mainImageView.startAnimation(AnimationUtils
                    .loadAnimation(HaduKelsa.appContext, R.anim.fade_in_slow));
        }

    }
}
