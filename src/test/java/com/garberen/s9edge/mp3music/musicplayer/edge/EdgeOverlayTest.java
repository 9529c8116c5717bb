package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.app.Dialog;
import android.app.Application;
import android.media.AudioManager;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.SongService;
import com.garberen.s9edge.mp3music.musicplayer.TestSongs;
import com.garberen.s9edge.mp3music.musicplayer.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The edge overlay. The main screen's edge switch and the theme picker start EdgeServiceImpl,
 * which puts the handle window over other apps; a tap on the handle opens the panel window, whose
 * transport buttons control SongService and whose volume bar sets the music volume, and Back / the
 * drag close it again.
 * The drawer's theme dialog leads to the same theme picker.
 */
@RunWith(RobolectricTestRunner.class)
public class EdgeOverlayTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Host host;

    @After
    public void tearDown() {
        TestSongs.resetAppState();
    }

    private List<View> windows() {
        WindowManager wm = (WindowManager) app.getSystemService(Application.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(wm);
        return shadow.getViews();
    }

    /**
     * Turns the edge switch in the main screen's drawer on (drawing over other apps allowed earlier) and picks a
     * theme in the dialog it shows the first time: the service started puts its handle window up.
     */
    private View startWithTheme(String chooser) {
        ShadowSettings.setCanDrawOverlays(true);
        host = TestSongs.mainScreen();
        TestSongs.openDrawer(host);
        host.tap("serviceSwitch");
        host.tap(chooser);
        for (View window : windows()) {
            if (window.findViewById(R.id.edgeClick) != null) {
                return window;
            }
        }
        throw new AssertionError("no edge handle over other apps");
    }

    /** The window put up last: the panel, once the handle was touched. */
    private View lastWindow() {
        return windows().get(windows().size() - 1);
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 10f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void startedServiceAddsHandleAndTapOpensOldThemePanel() {
        View handle = startWithTheme("chooseOld");
        assertEquals(R.layout.edge_old_theme, EdgeServiceImpl.layoutId);
        assertSame(handle, lastWindow());

        touch(handle, MotionEvent.ACTION_DOWN, 20f);
        View panel = lastWindow();
        assertNotSame(handle, panel);
        assertNotNull(EdgeServiceImpl.oldThemePanel);

        // Back on the old-theme panel takes the panel window down; the handle stays.
        panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(windows().contains(panel));
        assertTrue(windows().contains(handle));
    }

    @Test
    public void panelControlsPauseTheSongAndSetVolume() {
        View handle = startWithTheme("chooseOld");
        // The drawer still covers the song list: it is pushed back first.
        ((DrawerLayout) host.current().findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        host.settle();
        host.tap("Highway");
        touch(handle, MotionEvent.ACTION_DOWN, 20f);
        View panel = lastWindow();

        panel.findViewById(R.id.btnPauseMain).performClick();
        host.settle();

        assertFalse(SongService.getMediaPlayer().isPlaying());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.btnPlayMain).getVisibility());

        ((SeekBar) panel.findViewById(R.id.volumeSeek)).setProgress(3);
        AudioManager audio = (AudioManager) app.getSystemService(Application.AUDIO_SERVICE);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void drawerThemeDialogOpensEdgeThemePicker() {
        Host host = TestSongs.mainScreen();
        TestSongs.openDrawer(host);
        host.tap("themes");
        Dialog settings = ShadowDialog.getLatestDialog();
        host.tap("edgeThemeRow");

        assertFalse(settings.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ThemeSelectorDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void firstThemeTapOpensPanelAndCollapseRebuildsIt() {
        View handle = startWithTheme("chooseNew").findViewById(R.id.edgeClick);
        assertEquals(R.layout.edge_first_theme, EdgeServiceImpl.layoutId);

        touch(handle, MotionEvent.ACTION_DOWN, 5f);
        touch(handle, MotionEvent.ACTION_UP, 5f);
        host.settle();

        View panel = lastWindow();
        DragableView drag = (DragableView) panel.findViewById(R.id.panel_drag_handler);
        assertNotNull(EdgeServiceImpl.firstThemePanel);
        assertTrue(drag.panelExpanded);
        assertEquals(DisplayUtils.getLeftEdge(app), drag.getX(), 0.5f);

        // Closing the panel: when the slide-out ends, the window goes and a fresh panel waits.
        drag.collapsePanel();
        host.settle();
        assertFalse(windows().contains(panel));
        assertTrue(windows().contains(handle.getRootView()));

        touch(handle, MotionEvent.ACTION_DOWN, 5f);
        touch(handle, MotionEvent.ACTION_UP, 5f);
        host.settle();
        assertNotSame(panel, lastWindow());
        assertNotNull(lastWindow().findViewById(R.id.panel_drag_handler));
    }
}
