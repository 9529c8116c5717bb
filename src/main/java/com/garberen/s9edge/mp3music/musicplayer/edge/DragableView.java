/*
 * A RelativeLayout for the edge panel that places itself from display and span values and sizes
 * itself to the space left below the panel span. A drag handle and an optional toggle view drive
 * expansion through a DragController. The Back key collapses the panel when it is expanded.
 * initDragHandle must run before any key event or collapse call, because both use the controller
 * it creates.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.garberen.s9edge.mp3music.musicplayer.R;

public class DragableView extends RelativeLayout {
    private View dragHandle;
    private DragController dragController;
    /**
     * These field initializers run before the constructor body, so setX and setY below can use
     * xOffset.
     */
    private final int heightOffset = DisplayUtils.getStatusBarHeight(getContext());
    boolean panelExpanded = false;
    Handler handler = new Handler();
    private final int xOffset = DisplayUtils.getInitialXOffset(getContext());

    public DragableView(Context context) {
        this(context, null);
    }

    public DragableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Starts at the display's left edge plus the initial offset, and at a vertical position
        // equal to the panel span.
        setX((DisplayUtils.getLeftEdge(getContext()) + this.xOffset));
        setY((float) PanelSpacing.getPanelSpan(getContext()));
        requestFocus();
    }

    /**
     * Left empty so press state from a parent or a touch does not redraw this view as pressed.
     */
    @Override
    public void setPressed(boolean pressed) {
    }

    public void initDragHandle() {
        this.dragHandle = findViewById(R.id.panel_drag_handler);
        // The controller is stored so dispatchKeyEvent and collapsePanel can reach it; before this
        // call they have none to use.
        this.dragController = new DragTouchListener(this);
        this.dragHandle.setOnTouchListener(this.dragController);
    }

    public void bindToggleClick(View view) {
        view.setOnClickListener(new DragViewClickListener(this));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Releasing Back collapses an expanded panel and consumes the event.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK && this.panelExpanded) {
            this.dragController.collapse();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The reported height h is ignored. Super gets the screen height minus the panel span plus
        // the status bar height; e.g. 2000 - 400 + 60 = 1660.
        super.onSizeChanged(w, (DisplayUtils.getScreenHeight(getContext()) - PanelSpacing.getPanelSpan(getContext())) + this.heightOffset, oldw, oldh);
    }

    public void collapsePanel() {
        this.dragController.collapse();
    }
}
