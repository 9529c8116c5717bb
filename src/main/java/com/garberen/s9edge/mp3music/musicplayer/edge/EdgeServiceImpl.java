/*
 * A foreground service that adds the edge trigger window and the themed music panel window, and
 * routes playback updates to whichever theme is live. onCreate posts a notification, chooses a
 * custom icon view or a plain image from EdgeIconHelper, and adds it as the icon window. It then
 * schedules the startup and progress runnables, builds the window and panel layout, and attaches
 * touch listeners that depend on the layout id. The static panel and controller fields let the
 * static updatePanelState and refreshPanels reach the live theme's panel. onDestroy clears these
 * fields, so those calls do nothing afterward.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.app.Notification;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.R;

public class EdgeServiceImpl extends EdgeBaseService {
    /**
     * Static so the static update methods can branch on the active theme; it is set once in
     * onCreate from the stored settings.
     */
    static int layoutId;
    static EdgePanelController firstThemePanel;
    static PlayerController extraPanel;
    static MusicPanel extraController;
    static EdgeMusicPanel oldThemePanel;
    /**
     * Kept static so the notification object outlives the call that built it; startForeground uses
     * it right away.
     */
    private static Notification notification;
    DragableView dragableView;
    private View iconView;
    private ImageView iconImage;
    private boolean hasCustomIcon;
    EdgeIconHelper settings;
    float touchX;
    float touchY;
    private RelativeLayout panelLayout;
    View activeView;
    Handler handler = new Handler();
    /**
     * Both runnables get this service and run on this handler, on the thread that created the
     * service.
     */
    public Runnable startupRunnable = new StartupRunnable(this);
    Runnable progressRunnable = new ProgressRunnable(this);

    @Override
    public void onCreate() {
        super.onCreate();
        showForegroundNotification();
        this.settings = new EdgeIconHelper(this);
        this.hasCustomIcon = this.settings.isEnabled();
        // The layout id decides both the panel built in setupLayout and the listener branch below.
        layoutId = this.settings.getLayoutId();
        if (this.hasCustomIcon) {
            this.iconView = LayoutInflater.from(this).inflate(R.layout.edge_icon, null, false);
            addIconWindow(this.iconView, this.settings.createIconLayoutParams());
            // activeView records which of the two icon views was added, so other code can work
            // without knowing about the custom-icon flag.
            this.activeView = this.iconView;
        } else {
            this.iconImage = new ImageView(this);
            this.iconImage.setImageResource(17170445);
            addIconWindow(this.iconImage, this.settings.createIconLayoutParams());
            this.activeView = this.iconImage;
        }
        // The startup runnable runs one second after creation, after initWindow and setupLayout
        // below have run synchronously.
        this.handler.postDelayed(this.startupRunnable, 1000);
        // progressRunnable updates the live panel's time and seek bar each second.
        this.handler.postDelayed(this.progressRunnable, 1000);
        // initWindow runs before setupLayout, so that window is in place before the panel is
        // added.
        initWindow();
        setupLayout();
        // Layouts in AppState.themeLayouts get their own touch listeners and return early; every
        // other layout falls through to the listeners below.
        if (AppState.themeLayouts.contains(Integer.valueOf(layoutId))) {
            if (this.settings.isEnabled()) {
                // Theme layouts take touches from the inflated panel's edgeClick view. If the
                // settings are not enabled, the touches come from the plain icon image.
                getRootView().findViewById(R.id.edgeClick).setOnTouchListener(new EdgeClickTouchListener(this));
                return;
            } else {
                this.iconImage.setOnTouchListener(new IconImageTouchListener(this));
                return;
            }
        }
        // In this branch iconView exists only if hasCustomIcon was true, and both flags come from
        // the same isEnabled call.
        if (this.settings.isEnabled()) {
            this.iconView.setOnTouchListener(new EdgeServiceVibrateTouchListener(this));
        } else {
            this.iconImage.setOnTouchListener(new EdgeServiceTouchFallbackListener(this));
        }
    }

    @Override
    public void setupLayout() {
        // Only two layout ids build a panel window; any other id leaves the panel window unadded.
        if (layoutId == R.layout.edge_first_theme) {
            this.panelLayout = new BackKeyHandlerLayout(this, this);
            this.panelLayout.addView(this.settings.inflateView());
            addPanelWindow(this.panelLayout, this.settings.createBaseLayoutParams());
            // The drag handle is set up only for the first theme; the old theme's
            // SelectionBackKeyLayout takes no drag wiring here.
            this.dragableView = (DragableView) getPanelView().findViewById(R.id.panel_drag_handler);
            this.dragableView.initDragHandle();
            this.dragableView.bindToggleClick(getPanelView().findViewById(R.id.additional_drag_handler));
        } else if (layoutId == R.layout.edge_old_theme) {
            RelativeLayout panelLayout = new SelectionBackKeyLayout(this, this);
            panelLayout.addView(this.settings.inflateView());
            addPanelWindow(panelLayout, this.settings.createBaseLayoutParams());
        }
    }

    /**
     * Safe to call at any time; it does nothing unless the panel for the active layout has been
     * set and not yet cleared by onDestroy.
     */
    public static void updatePanelState(int t) {
        Log.d("changeUI", "update");
        if (layoutId == R.layout.edge_old_theme) {
            if (oldThemePanel != null) {
                oldThemePanel.updateNowPlaying(t);
            }
        } else if (layoutId == R.layout.edge_first_theme && firstThemePanel != null) {
            firstThemePanel.updateCurrentSong(t);
        }
    }

    /**
     * Same dispatch as updatePanelState, but it refreshes only the play/pause state of the active
     * theme's panel.
     */
    public static void refreshPanels() {
        if (layoutId == R.layout.edge_old_theme) {
            if (oldThemePanel != null) {
                oldThemePanel.updatePlayPauseButtons();
            }
        } else if (layoutId == R.layout.edge_first_theme && firstThemePanel != null) {
            firstThemePanel.updatePlayPauseButton();
        }
    }

    public void showForegroundNotification() {
        notification = new NotificationCompat.Builder(getApplicationContext()).setSmallIcon(R.drawable.notification_tune).setContentTitle(getString(R.string.music_edge_is_on)).build();
        // 120 is the id this service's foreground notification is posted under.
        startForeground(120, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i1) {
        return super.onStartCommand(intent, i, i1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the pending progress callback, so it does not fire after the service is gone.
        this.handler.removeCallbacks(this.progressRunnable);
        firstThemePanel = null;
        extraPanel = null;
        extraController = null;
        // With these references null, the static update methods find no panel and return without
        // work.
        oldThemePanel = null;
        try {
            // Any exception from leaving the foreground state is swallowed, so destruction carries
            // on.
            stopForeground(true);
        } catch (Exception e) {
        }
    }

    @Override
    public void onEdgeStart() {
        super.onEdgeStart();
    }

    @Override
    public void onEdgeStop() {
        super.onEdgeStop();
    }
}
