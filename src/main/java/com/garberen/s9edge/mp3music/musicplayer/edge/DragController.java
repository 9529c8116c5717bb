package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.view.View;

/**
 * Drags the first-theme panel open and shut; collapse() closes it from code (Back, the extra
 * handle).
 */
interface DragController extends View.OnTouchListener {
    void collapse();
}
