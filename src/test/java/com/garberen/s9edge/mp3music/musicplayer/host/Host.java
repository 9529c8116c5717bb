package com.garberen.s9edge.mp3music.musicplayer.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mediastore.MediaStoreProvider;

/**
 * The host's part of a run, on Robolectric: registers the MediaStore stand-in filled from a music
 * folder (and gives each file its duration as media info), starts the launcher as the system does,
 * follows the activities and services the app starts, grants what a user grants when asked, lets
 * time pass, taps views, goes back, and dumps the screen as text.
 */
public class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    public final MediaStoreProvider media;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private ShadowActivity.PermissionsRequest answered;
    private final StringBuilder notes = new StringBuilder();

    public Host(File musicFolder) {
        media = Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get();
        if (musicFolder != null) {
            for (String path : media.scan(musicFolder)) {
                long ms = 0;
                android.database.Cursor c = app.getContentResolver().query(
                        android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"duration"},
                        "_data = ?", new String[]{path}, null);
                if (c.moveToFirst()) {
                    ms = c.getLong(0);
                }
                c.close();
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) ms, 0));
            }
        }
    }

    /** Starts the launcher activity as a tap on the app's icon does. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            intent.setClassName(app, app.getPackageName() + ".activities.WelcomeActivity");
        }
        start(intent);
        settle();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets the given time pass on the main looper, following what the app starts meanwhile. */
    public void settle(Duration time) {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(time.dividedBy(50));
            follow();
        }
    }

    public void settle() {
        settle(Duration.ofSeconds(5));
    }

    /** Taps the view whose id name or text is given: a showing dialog's, else the screen's or a menu item. */
    public void tap(String what) {
        Dialog dialog = showingDialog();
        View view = dialog != null ? find(dialog.getWindow().getDecorView(), what)
                : current() != null ? find(current().getWindow().getDecorView(), what) : null;
        if (view != null) {
            click(view);
        } else if (dialog != null || !tapMenuItem(what)) {
            throw new IllegalArgumentException("Nothing to tap named \"" + what + "\" on this screen");
        }
        settle();
    }

    /** The system back key: a showing dialog first, else the current activity. */
    public void back() {
        Dialog dialog = showingDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (current() != null) {
            current().onBackPressed();
        }
        settle();
    }

    /** The screen as text: the activity's (and a showing dialog's) visible texts and controls. */
    public String dump() {
        StringBuilder out = new StringBuilder(notes);
        notes.setLength(0);
        Activity activity = current();
        out.append("== ").append(activity == null ? "(no activity: the app has closed)" : activity.getClass().getSimpleName()).append('\n');
        if (activity != null) {
            dump(activity.getWindow().getDecorView(), 1, out);
            for (Toolbar toolbar : toolbars(activity.getWindow().getDecorView(), new ArrayList<Toolbar>())) {
                Menu menu = toolbar.getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    if (menu.getItem(i).isVisible()) {
                        out.append("  [menu] ").append(menu.getItem(i).getTitle()).append('\n');
                    }
                }
            }
        }
        Dialog dialog = showingDialog();
        if (dialog != null) {
            out.append("== dialog\n");
            dump(dialog.getWindow().getDecorView(), 1, out);
        }
        for (String name : services.keySet()) {
            out.append("  (service running: ").append(name).append(")\n");
        }
        android.media.MediaPlayer player = com.garberen.s9edge.mp3music.musicplayer.SongService.getMediaPlayer();
        if (services.containsKey(com.garberen.s9edge.mp3music.musicplayer.SongService.class.getName())
                && player != null && player.isPlaying()) {
            out.append("  (playing: ").append(player.getCurrentPosition()).append(" of ").append(player.getDuration()).append(" ms)\n");
        }
        return out.toString();
    }

    private void start(Intent intent) {
        if (intent.getComponent() == null) {
            if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(intent.getAction())) {
                ShadowSettings.setCanDrawOverlays(true);
            }
            notes.append("  (leaves the app: ").append(intent).append(")\n");
            return;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (int i = stack.size() - 1; i >= 0; i--) {
                    if (stack.get(i).get().getClass() == type) {
                        while (stack.size() > i) {
                            stack.remove(stack.size() - 1).pause().stop().destroy();
                        }
                        break;
                    }
                }
            }
            if (current() != null && !current().isFinishing()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(controller);
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows started activities and services, answers permission requests, and closes finished activities. */
    private void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            start(next);
        }
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            if (next.getComponent() == null) {
                continue;
            }
            String name = next.getComponent().getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            if (controller == null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
                    controller = Robolectric.buildService(type, next).create();
                    services.put(name, controller);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            controller.withIntent(next).startCommand(0, 1);
        }
        while ((next = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> controller = next.getComponent() == null ? null
                    : services.remove(next.getComponent().getClassName());
            if (controller != null) {
                controller.destroy();
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            if (controller.get().isFinishing()) {
                stack.remove(i);
                ShadowActivity finished = shadowOf(controller.get());
                controller.pause().stop().destroy();
                if (i > 0 && i == stack.size()) {
                    ActivityController<? extends Activity> below = stack.get(i - 1);
                    try {
                        shadowOf(below.get()).receiveResult(controller.getIntent(), finished.getResultCode(), finished.getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // started with startActivity: no result goes back
                    }
                    below.restart().resume();
                }
            }
        }
    }

    /** The newest dialog showing over the current activity (a finished activity's dialogs went with it). */
    private Dialog showingDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.content.Context owner = shown.get(i).getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            if (shown.get(i).isShowing() && (owner == current() || !(owner instanceof Activity))) {
                return shown.get(i);
            }
        }
        return null;
    }

    private boolean tapMenuItem(String what) {
        if (current() == null) {
            return false;
        }
        for (Toolbar toolbar : toolbars(current().getWindow().getDecorView(), new ArrayList<Toolbar>())) {
            Menu menu = toolbar.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (what.equalsIgnoreCase(String.valueOf(item.getTitle())) || what.equals(idName(item.getItemId()))) {
                    return menu.performIdentifierAction(item.getItemId(), 0);
                }
            }
        }
        return false;
    }

    private List<Toolbar> toolbars(View view, List<Toolbar> found) {
        if (view instanceof Toolbar) {
            found.add((Toolbar) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                toolbars(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private View find(View view, String what) {
        if (!shown(view)) {
            return null;
        }
        if (what.equals(idName(view.getId()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        } else if (view instanceof TextView && what.equalsIgnoreCase(((TextView) view).getText().toString().trim())) {
            return view;
        }
        return null;
    }

    /** A click where the view or a near ancestor takes clicks, else a touch at its centre, as a finger gives. */
    private void click(View view) {
        for (View v = view; v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.isClickable() && v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
        if (view instanceof CompoundButton) {
            view.performClick();
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private boolean shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.getParent() instanceof android.support.v4.view.ViewPager) {
            View pager = (View) view.getParent();
            return view.getLeft() < pager.getScrollX() + pager.getWidth() && view.getRight() > pager.getScrollX();
        }
        if (view.getParent() instanceof DrawerLayout) {
            DrawerLayout drawer = (DrawerLayout) view.getParent();
            DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) view.getLayoutParams();
            return params.gravity == 0 || drawer.isDrawerOpen(view);
        }
        return true;
    }

    private void dump(View view, int depth, StringBuilder out) {
        if (!shown(view)) {
            return;
        }
        String line = describe(view);
        if (line != null) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(line).append('\n');
            depth++;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), depth, out);
            }
        }
    }

    private String describe(View view) {
        String id = idName(view.getId());
        String tag = id == null ? "" : " #" + id;
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            return "[edit" + tag + "] " + (edit.getText().length() > 0 ? edit.getText() : "(" + edit.getHint() + ")");
        }
        if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            return "[" + (button.isChecked() ? "x" : " ") + tag + "] " + button.getText();
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) {
                return null;
            }
            return (view.isClickable() ? "[button" + tag + "] " : "") + text;
        }
        if (view instanceof ProgressBar) {
            ProgressBar bar = (ProgressBar) view;
            return "[" + view.getClass().getSimpleName() + tag + " " + bar.getProgress() + "/" + bar.getMax() + "]";
        }
        if (id != null && (view.isClickable() || view instanceof ImageView)) {
            return "[" + (view.isClickable() ? "button" : "image") + tag + "]";
        }
        if (view instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) view;
            return "[list" + tag + ": " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) + " items]";
        }
        return null;
    }

    private String idName(int id) {
        if (id == View.NO_ID || (id >>> 24) != 0x7f) {
            return null;
        }
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }
}
