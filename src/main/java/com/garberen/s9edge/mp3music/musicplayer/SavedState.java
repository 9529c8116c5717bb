package com.garberen.s9edge.mp3music.musicplayer;

import android.os.Parcel;
import android.support.v4.view.AbsSavedState;

/**
 * Saved view state of a pager, read back from a parcel with the class loader the creator gives.
 */
class SavedState extends AbsSavedState {

    SavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
