/*
 * Builds a small blurred copy of the current song artwork off the UI thread and fades it into
 * SongActLib's second image view. The background step uses the current artwork, or the bundled
 * default when there is none, scales it to fit a 75-pixel box, and blurs it. Each step is stored
 * in SongActLib's static fields. The post-execute step then shows the blurred bitmap, so it
 * depends on the background step having finished.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;

class BackgroundImageLoadTask extends AsyncTask {

    BackgroundImageLoadTask() {
        // empty
    }

    protected Object doInBackground(Object[] params) {
        return decodeBackgroundImage((Void[]) params);
    }

    protected void onPostExecute(Object result) {
        applyBackgroundImage((Void) result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void decodeBackgroundImage(Void... voids) {
        float d = 75.0F;

        if (SongActLib.currentArtwork != null) {
            SongActLib.defaultArtwork = SongActLib.currentArtwork;
        } else {
            SongActLib.defaultArtwork = BitmapFactory.decodeResource(SongActLib.appContext.getResources(), R.drawable.default_background);
        }
        // The aspect ratio decides which side gets the 75 pixels. A 300x200 image gives r = 1.5
        // and a 75x50 result. A 200x400 image gives r = 0.5 and a 37x75 result, because the int
        // cast drops the fraction.
        float r = (float) (SongActLib.defaultArtwork.getWidth()) / (float) (SongActLib.defaultArtwork.getHeight());
        int resultHeight = 0;
        int resultWidth = 0;
        if (r > 1.0F) {
            resultWidth = (int) d;
            resultHeight = (int) (d / r);
        } else {
            resultWidth = (int) (r * d);
            resultHeight = (int) d;
        }

        // Scaling happens before blurring, so blurBitmap works on at most 75x75 pixels.
        SongActLib.blurredArtwork = Bitmap.createScaledBitmap(SongActLib.defaultArtwork, resultWidth, resultHeight, true);
        SongActLib.blurredArtwork = SongActLib.blurBitmap(SongActLib.blurredArtwork);
        return null;
    }

    protected void applyBackgroundImage(Void result) {
        super.onPostExecute(result);
        SongActLib.mainImage2View.setVisibility(View.VISIBLE);
        SongActLib.mainImage2View.setImageBitmap(SongActLib.blurredArtwork);
        SongActLib.mainImage2View.startAnimation(AnimationUtils.loadAnimation(SongActLib.appContext, R.anim.fade_in_slow));
    }
}
