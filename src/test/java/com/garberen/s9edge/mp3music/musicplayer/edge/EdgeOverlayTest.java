package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.dialogs.EdgeSettingsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J20: the edge overlay. The theme picker starts EdgeServiceImpl, which puts the handle window
 * over other apps; a tap on the handle opens the panel window, whose transport buttons send the
 * playback commands and whose volume bar sets the music volume, and Back / the drag close it again.
 * The drawer's theme dialog leads to the same theme picker.
 */
@RunWith(RobolectricTestRunner.class)
public class EdgeOverlayTest {

    private Application app;
    private ServiceController<EdgeServiceImpl> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        AppState.serviceHandler = null;
    }

    private List<View> windows() {
        WindowManager wm = (WindowManager) app.getSystemService(Application.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(wm);
        return shadow.getViews();
    }

    /** Picks a theme in the dialog MainActivity shows the first time and starts what it started. */
    private EdgeServiceImpl startWithTheme(int chooserId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThemeSelectorDialog dialog = new ThemeSelectorDialog(activity, true);
        dialog.show();
        dialog.findViewById(chooserId).performClick();
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(EdgeServiceImpl.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildService(EdgeServiceImpl.class, started).create().startCommand(0, 1);
        return controller.get();
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 10f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void startedServiceAddsHandleAndTapOpensOldThemePanel() {
        EdgeServiceImpl service = startWithTheme(R.id.chooseOld);
        assertEquals(R.layout.edge_old_theme, EdgeServiceImpl.layoutId);
        assertTrue(windows().contains(service.getRootView()));
        assertFalse(service.isPanelVisible());

        touch(service.getRootView(), MotionEvent.ACTION_DOWN, 20f);

        assertTrue(service.isPanelVisible());
        assertTrue(windows().contains(service.getPanelView()));
        assertNotNull(EdgeServiceImpl.oldThemePanel);

        // Back on the old-theme panel takes the panel window down; the handle stays.
        service.getPanelView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(service.isPanelVisible());
        assertFalse(windows().contains(service.getPanelView()));
        assertTrue(windows().contains(service.getRootView()));
    }

    @Test
    public void panelControlsSendPauseAndSetVolume() {
        final List<Object> commands = new ArrayList<Object>();
        AppState.serviceHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                commands.add(msg.obj);
            }
        };
        EdgeServiceImpl service = startWithTheme(R.id.chooseOld);
        touch(service.getRootView(), MotionEvent.ACTION_DOWN, 20f);

        service.getPanelView().findViewById(R.id.btnPauseMain).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, commands.size());
        assertEquals(app.getString(R.string.pause), commands.get(0));
        assertEquals(View.VISIBLE, service.getPanelView().findViewById(R.id.btnPlayMain).getVisibility());

        ((SeekBar) service.getPanelView().findViewById(R.id.volumeSeek)).setProgress(3);
        AudioManager audio = (AudioManager) app.getSystemService(Application.AUDIO_SERVICE);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void drawerThemeDialogOpensEdgeThemePicker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EdgeSettingsDialog settings = new EdgeSettingsDialog(activity);
        settings.show();

        settings.findViewById(R.id.edgeThemeRow).performClick();

        assertFalse(settings.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ThemeSelectorDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void firstThemeTapOpensPanelAndCollapseRebuildsIt() {
        EdgeServiceImpl service = startWithTheme(R.id.chooseNew);
        assertEquals(R.layout.edge_first_theme, EdgeServiceImpl.layoutId);
        View handle = service.getRootView().findViewById(R.id.edgeClick);
        View firstPanel = service.getPanelView();

        touch(handle, MotionEvent.ACTION_DOWN, 5f);
        touch(handle, MotionEvent.ACTION_UP, 5f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(service.isPanelVisible());
        assertTrue(windows().contains(firstPanel));
        assertNotNull(EdgeServiceImpl.firstThemePanel);
        assertTrue(service.dragableView.panelExpanded);
        assertEquals(DisplayUtils.getLeftEdge(service), service.dragableView.getX(), 0.5f);

        // Closing the panel: when the slide-out ends, the window goes and a fresh panel waits.
        service.dragableView.collapsePanel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(service.isPanelVisible());
        assertFalse(windows().contains(firstPanel));
        assertNotSame(firstPanel, service.getPanelView());
        assertTrue(windows().contains(service.getRootView()));
    }

    @Test
    public void failedOpenRebuildsLayoutAndRetries() {
        EdgeServiceImpl service = startWithTheme(R.id.chooseOld);
        View stale = service.getPanelView();
        // The panel view is already in the window manager although the service thinks it is not
        // shown: onEdgeStart fails, and the fallback handler rebuilds and tries again.
        ((WindowManager) app.getSystemService(Application.WINDOW_SERVICE)).addView(stale,
                new WindowManager.LayoutParams());

        new EdgeServiceTouchFallbackListener(service).onTouch(service.getRootView(),
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20f, 10f, 0));

        assertTrue(service.isPanelVisible());
        assertNotSame(stale, service.getPanelView());
        assertTrue(windows().contains(service.getPanelView()));
        assertTrue(windows().contains(service.getRootView()));
    }
}
