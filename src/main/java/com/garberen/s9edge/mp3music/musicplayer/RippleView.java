package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that shows a ripple where it is touched, over the background it was given.
 * The mini player's tap area uses it.
 */
public class RippleView extends RelativeLayout {

    public RippleView(Context context) {
        super(context);
        addRipple();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addRipple();
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addRipple();
    }

    private void addRipple() {
        Drawable content = getBackground();
        // Without a background of its own the ripple is bounded by a plain mask.
        Drawable mask = content == null ? new ColorDrawable(0xFFFFFFFF) : null;
        setBackground(new RippleDrawable(ColorStateList.valueOf(0x40FFFFFF), content, mask));
        setClickable(true);
    }
}
