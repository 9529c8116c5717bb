/*
 * Stand-in for SparkButton (com.varunest:sparkbutton is not served): a small working toggle button
 * without the spark animation. It shows the image given as android:src, full strength when
 * checked and faded when not; a tap flips the state and tells the SparkEventListener.
 */
package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SparkButton extends FrameLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final ImageView imageView;
    private boolean checked;
    private SparkEventListener eventListener;

    public SparkButton(Context context) {
        this(context, null);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        int image = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
        if (image != 0) {
            imageView.setImageResource(image);
        }
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setClickable(true);
        showState();
    }

    public void setEventListener(SparkEventListener listener) {
        eventListener = listener;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        showState();
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        if (eventListener != null) {
            eventListener.onEvent(imageView, checked);
        }
        return super.performClick();
    }

    private void showState() {
        imageView.setActivated(checked);
        imageView.setAlpha(checked ? 1f : 0.4f);
    }
}
