package com.garberen.s9edge.mp3music.musicplayer;

import android.os.Handler;
import android.os.Looper;

/**
 * The service's Handler on the main thread, the thread its player callbacks and commands run on.
 */
class SongServiceHandler extends Handler {
    final SongService service;

    SongServiceHandler(SongService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }
}
