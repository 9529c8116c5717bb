package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Owns the two overlay windows of the edge: the handle (icon) window, shown while the service
 * runs, and the panel window, which the subclass builds in setupLayout and which is shown by
 * onEdgeStart and taken down by onEdgeStop. The running service is reachable statically, for the
 * touch and animation listeners.
 */
public abstract class EdgeBaseService extends Service {
    private static EdgeBaseService edgeService;
    private WindowManager windowManager;
    private View rootView;
    private WindowManager.LayoutParams iconParams;
    private View panelView;
    private WindowManager.LayoutParams panelParams;
    private boolean panelVisible;

    @Override
    public void onCreate() {
        super.onCreate();
        // The overlay views are inflated from this service; with the app's theme they resolve
        // the same theme attributes as in the activities.
        setTheme(getApplicationInfo().theme);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        edgeService = this;
    }

    /**
     * Builds the panel window's view for the current layout and hands it to addPanelWindow.
     */
    public abstract void setupLayout();

    /**
     * Adds the handle window; it stays until the service is destroyed.
     */
    public void addIconWindow(View view, WindowManager.LayoutParams params) {
        rootView = view;
        iconParams = overlayType(params);
        addWindow(view, iconParams);
    }

    /**
     * Keeps the panel window's view and params; the window is added by onEdgeStart.
     */
    public void addPanelWindow(View view, WindowManager.LayoutParams params) {
        panelView = view;
        panelParams = overlayType(params);
    }

    /**
     * Starts without a panel: a panel window still attached from a layout built earlier is taken
     * down and forgotten, so setupLayout prepares a fresh one.
     */
    public void initWindow() {
        onEdgeStop();
        panelView = null;
        panelParams = null;
    }

    /**
     * The root of the handle window (for a custom icon, the inflated edge_icon layout).
     */
    public View getRootView() {
        return rootView;
    }

    public View getPanelView() {
        return panelView;
    }

    public boolean isPanelVisible() {
        return panelVisible;
    }

    /**
     * Shows the panel window. Throws IllegalStateException when the layout has no panel, or when
     * the window manager already holds the panel view.
     */
    public void onEdgeStart() {
        if (panelView == null) {
            throw new IllegalStateException("No edge panel for this layout");
        }
        windowManager.addView(panelView, panelParams);
        panelVisible = true;
    }

    /**
     * Takes the panel window down, if it is shown.
     */
    public void onEdgeStop() {
        if (panelVisible) {
            panelVisible = false;
            windowManager.removeView(panelView);
        }
    }

    /**
     * Puts the handle back on top after the panel was rebuilt: the handle view is taken out of the
     * window manager if it is there and added again, and layoutId becomes the active layout.
     */
    public void restoreView(View view, int layoutId) {
        EdgeServiceImpl.layoutId = layoutId;
        if (view.getParent() != null) {
            windowManager.removeView(view);
        }
        rootView = view;
        addWindow(view, iconParams);
    }

    public static EdgeBaseService getEdgeService() {
        return edgeService;
    }

    public static boolean isRunning() {
        return edgeService != null;
    }

    @Override
    public void onDestroy() {
        onEdgeStop();
        if (rootView != null && rootView.getParent() != null) {
            windowManager.removeView(rootView);
        }
        edgeService = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    /**
     * Adding an overlay fails without the overlay permission; as in Hadu, the service keeps
     * running and only a toast tells the user.
     */
    private void addWindow(View view, WindowManager.LayoutParams params) {
        try {
            windowManager.addView(view, params);
        } catch (RuntimeException e) {
            Toast.makeText(this, "Please check the System Overlay permission of Application", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * From Android O on, apps may add overlays only with TYPE_APPLICATION_OVERLAY; the phone and
     * system-alert types the params are built with are refused there.
     */
    private static WindowManager.LayoutParams overlayType(WindowManager.LayoutParams params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        return params;
    }
}
