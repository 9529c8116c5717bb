package com.garberen.s9edge.mp3music.musicplayer.widgets;

import com.garberen.s9edge.mp3music.musicplayer.R;

/**
 * The light variant of StandardWidget: the same title and play/pause button on a white layout.
 */
public class StandardWidgetWhite extends StandardWidget {

    @Override
    int getLayoutId() {
        return R.layout.widget_standard_white;
    }
}
