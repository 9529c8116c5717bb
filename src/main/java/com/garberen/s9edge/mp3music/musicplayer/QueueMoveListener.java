/*
 * Handles a drag inside the playing-queue screen. It vibrates and records the from and to
 * positions on the activity. It then takes the dragged display row and the Song at the same index
 * of AppState.playQueue, removes the item and reinserts it at the destination through the queue
 * adapter, and refreshes the list.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

class QueueMoveListener implements PositionListener {
    final PlayingQActivity activity;
    QueueMoveListener(PlayingQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(int initialPosition, int finalPosition) {
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(50);
        // Logs the previous drag's positions, since both fields are overwritten by the next two
        // assignments.
        Log.d("FROM " + activity.savedIndex, "TO " + activity.savedOffset);
        activity.savedIndex = initialPosition;
        activity.savedOffset = finalPosition;
        SongRow tempSong = activity.songs.get(initialPosition);
        // The queue is indexed by the same position as activity.songs, so the two lists must stay
        // aligned. A shorter playQueue throws IndexOutOfBoundsException.
        Song realSong = AppState.playQueue.get(initialPosition);
        activity.queueAdapter.removeItem(initialPosition, activity.queueType);
        if (activity.queueType.equals("folder")) {
            // Folder queues reinsert the display row with a new, empty Song instead of the queued
            // one.
            activity.queueAdapter.insertItem(activity.savedOffset, tempSong, activity.queueType, new Song());
        } else {
            activity.queueAdapter.insertItem(activity.savedOffset, tempSong, activity.queueType, realSong);
        }
        activity.queueAdapter.notifyDataSetChanged();
    }

}
