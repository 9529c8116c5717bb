/*
 * Builds a small blurred background off the UI thread, then shows it in blurImage with a slow
 * fade. It starts from the current artwork, or from a default drawable when artwork is null. All
 * input and output goes through PlayerController's static fields, so its context and blurImage
 * must be set before execute.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.garberen.s9edge.mp3music.musicplayer.R;

class BackgroundBitmapTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected Void doInBackground(Void... params) {
        int width = 75;
        if (PlayerController.artwork != null) {
            PlayerController.blurredArtwork = PlayerController.artwork;
        } else {
            PlayerController.blurredArtwork = BitmapFactory.decodeResource(
                    PlayerController.context.getResources(), R.drawable.default_background);
        }
        // Scale down so the longer side is 75px, keeping the aspect ratio
        float ratio = (float) PlayerController.blurredArtwork.getWidth()
                / PlayerController.blurredArtwork.getHeight();
        int height;
        // Examples: 300x200 gives ratio 1.5 and a 75x50 bitmap. 150x300 gives ratio 0.5 and 37x75
        // after truncation. A square has ratio 1.0, takes the else branch and stays 75x75.
        if (ratio > 1.0F) {
            height = (int) (75 / ratio);
        } else {
            width = (int) (ratio * 75);
            height = 75;
        }
        PlayerController.blurredArtwork = Bitmap.createScaledBitmap(
                PlayerController.blurredArtwork, width, height, true);
        PlayerController.blurredArtwork = PlayerController.blurBitmap(PlayerController.blurredArtwork);
        return null;
    }

    /**
     * Runs on the UI thread, so the view can be updated here.
     */
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        PlayerController.blurImage.setVisibility(View.VISIBLE);
        PlayerController.blurImage.setImageBitmap(PlayerController.blurredArtwork);
        PlayerController.blurImage.startAnimation(
                AnimationUtils.loadAnimation(PlayerController.context, R.anim.fade_in_slow));
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}
