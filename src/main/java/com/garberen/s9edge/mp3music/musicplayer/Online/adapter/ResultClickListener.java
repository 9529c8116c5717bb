/*
 * Plays the tapped search result's video in YouTubeService. When the service is already running,
 * the video id goes to the running instance; otherwise the service is started with the id in its
 * extras. Each played id is added to YoutubeUtils.videoHistory, and AppState.queuePosition is
 * reset to 0. On a fresh start, an info dialog is shown until the user acknowledges it, which sets
 * the "info" flag in the "INFO" preferences. On API 23 and above, all of this requires overlay
 * permission; without it, the user is sent to the settings screen instead.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.RequestHelper;
import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.YoutubeUtils;
import com.garberen.s9edge.mp3music.musicplayer.Online.Services.YouTubeService;
import com.garberen.s9edge.mp3music.musicplayer.R;

class ResultClickListener implements View.OnClickListener {
    final ResultViewHolder holder;
    final ResultAdapter adapter;
    final Context context;

    ResultClickListener(ResultViewHolder holder, ResultAdapter adapter, Context context) {
        this.holder = holder;
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it follows the row's current item. During a
        // layout change it can be -1, and the tap is then ignored.
        int position = holder.getPosition();
        if (position < 0) {
            return;
        }
        // Items are read from the adapter's live list, the same one the row was bound from.
        RequestHelper select_item = holder.adapter.items.get(position);
        Intent myIntent;

        // Runtime overlay permission exists only from API 23, so only that branch checks it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(context)) {
                AppState.queuePosition = 0;
                // A running service receives the new video through the static loadVideo; starting
                // it again is not needed.
                if (MusicQuery.isServiceRunningByClass(YouTubeService.class, context)) {
                    YouTubeService.loadVideo(select_item.getVideoId());
                    YoutubeUtils.videoHistory.add(select_item.getVideoId());
                } else {
                    Bundle bundle = new Bundle();
                    // The started service reads the video id from the "videoID" extra.
                    bundle.putString("videoID", select_item.getVideoId());
                    myIntent = new Intent(context, YouTubeService.class);
                    myIntent.putExtras(bundle);
                    YoutubeUtils.videoHistory.add(select_item.getVideoId());
                    context.startService(myIntent);

                    // The dialog appears only on fresh service starts and only until "got it" has
                    // stored true under "info"; a missing flag counts as false.
                    if (!context.getSharedPreferences("INFO", context.MODE_PRIVATE).getBoolean("info", false)) {
                        AlertDialog dialog = new AlertDialog.Builder(context)
                                .setTitle(context.getString(R.string.info))
                                .setMessage(R.string.youtube_doesnot_allow)
                                .setPositiveButton(context.getString(R.string.got_it), new InfoDialogOkListener(this))
                                .create();
                        // The listener is set before show so it runs when the dialog appears and
                        // can then reach the created button.
                        dialog.setOnShowListener(new ButtonColorOnShowListener(this, dialog));
                        // Window features must be requested before the dialog's content is
                        // created, which show triggers.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().gravity = Gravity.TOP;
                        dialog.show();
                    }
                }
            } else {
                // Opens the overlay permission screen for this app's package; the video is not
                // played, so the user must tap the row again after granting.
                myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName()));
                context.startActivity(myIntent);
                Toast.makeText(context, R.string.provide_overlay_permission, Toast.LENGTH_LONG).show();
            }
        } else {
            // Below API 23 there is no overlay check, so the play steps run directly, with the
            // fallback listener classes for the dialog.
            AppState.queuePosition = 0;
            if (MusicQuery.isServiceRunningByClass(YouTubeService.class, context)) {
                YouTubeService.loadVideo(select_item.getVideoId());
                YoutubeUtils.videoHistory.add(select_item.getVideoId());
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("videoID", select_item.getVideoId());
                myIntent = new Intent(context, YouTubeService.class);
                myIntent.putExtras(bundle);
                YoutubeUtils.videoHistory.add(select_item.getVideoId());
                context.startService(myIntent);

                if (!context.getSharedPreferences("INFO", context.MODE_PRIVATE).getBoolean("info", false)) {
                    AlertDialog dialog = new AlertDialog.Builder(context).setTitle(context.getString(R.string.info))
                            .setMessage(R.string.youtube_doesnot_allow)
                            .setPositiveButton(context.getString(R.string.got_it), new FallbackInfoDialogOkListener(this))
                            .create();
                    // Same coloring as the API 23 branch, through its own listener class.
                    dialog.setOnShowListener(new FallbackButtonColorOnShowListener(this, dialog));
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().getAttributes().gravity = Gravity.TOP;
                    dialog.show();
                }
            }
        }
    }
}
