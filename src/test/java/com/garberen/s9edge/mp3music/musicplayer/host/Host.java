package com.garberen.s9edge.mp3music.musicplayer.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsSeekBar;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import mediastore.MediaStoreProvider;

/**
 * The host's part of a run, on Robolectric: registers the MediaStore stand-in filled from a music
 * folder (and lets the player read each file's duration from the file), starts the launcher as the system does,
 * follows the activities and services the app starts (listing the running ones), grants what a user
 * grants when asked, lets time pass frame by frame (drawing each window, so scrolls and animations
 * run) and awaits the app's background work, acts as a user does on the app's windows, and dumps
 * them as text.
 */
public class Host {
    /** The time a user's next action takes. */
    static final Duration STEP = Duration.ofSeconds(1);
    private static final Duration FRAME = Duration.ofMillis(16);
    public final Application app = RuntimeEnvironment.getApplication();
    public final MediaStoreProvider media;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private ShadowActivity.PermissionsRequest answered;
    private boolean denying;
    private final StringBuilder notes = new StringBuilder();
    private ActivityController<? extends Activity> picking;
    private Intent pickRequest;
    private int toasts = ShadowToast.shownToastCount();
    /** The app's widgets on the home screen: id and provider's name. */
    private final Map<Integer, String> widgets = new LinkedHashMap<>();

    public Host(File musicFolder) {
        ServiceCalls.MADE.clear();
        // Frames come as time passes, one each FRAME, as a display gives them (Robolectric's own
        // vsync moves the clock on at each request instead).
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(FRAME);
        // View animations run in the drawn frames, as on a device (also on a window's own root view).
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
        // A headset is in (the system keeps its state as a sticky broadcast), for unplug to take out.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        media = Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get();
        if (musicFolder != null) {
            media.scan(musicFolder);
        }
        ShadowMediaPlayer.setMediaInfoProvider(new FileMediaInfo());
        android.content.IntentFilter scanFile = new android.content.IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFile.addDataScheme("file");
        app.registerReceiver(new MediaScanner.ScanFileReceiver(), scanFile);
        placeWidgets();
    }

    /** The user has placed one of each widget the manifest declares on the home screen; each provider gets its update. */
    private void placeWidgets() {
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
        for (android.content.pm.ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(update, PackageManager.GET_META_DATA)) {
            try (android.content.res.XmlResourceParser info = app.getResources().getXml(receiver.activityInfo.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))) {
                while (info.next() != android.content.res.XmlResourceParser.START_TAG) {
                    // up to <appwidget-provider>
                }
                int layout = info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
                Class<? extends AppWidgetProvider> type = Class.forName(receiver.activityInfo.name).asSubclass(AppWidgetProvider.class);
                widgets.put(shadowOf(AppWidgetManager.getInstance(app)).createWidget(type, layout), type.getSimpleName());
            } catch (ClassNotFoundException | org.xmlpull.v1.XmlPullParserException | java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A file's media info as a device's player reads it from the file itself (also files the app makes). */
    static final class FileMediaInfo implements ShadowMediaPlayer.MediaInfoProvider {
        @Override
        public ShadowMediaPlayer.MediaInfo get(DataSource source) {
            File file = new File(String.valueOf((Object) ReflectionHelpers.getField(source, "dataSource")).replaceFirst("^file://", ""));
            return file.isFile() ? new ShadowMediaPlayer.MediaInfo((int) MediaStoreProvider.durationMs(file), 0) : null;
        }
    }

    /** Starts the launcher activity as a tap on the app's icon does, and waits out its first screen's opening (3 s). */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            intent.setClassName(app, app.getPackageName() + ".activities.WelcomeActivity");
        }
        start(intent);
        settle(STEP.multipliedBy(3));
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Lets the given time pass on the main looper frame by frame, drawing each window and following
     * what the app starts meanwhile, then awaits the app's background work.
     */
    public void settle(Duration time) {
        long end = SystemClock.uptimeMillis() + time.toMillis();
        do {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            frame();
            follow();
        } while (SystemClock.uptimeMillis() < end);
        // At most about ten seconds of real time (the clock the app reads stands still meanwhile).
        for (int wait = 0; wait < 2000 && busy(); wait++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
            follow();
        }
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        frame();
        follow();
        // A window the app opened in that frame is laid out in the next one, before the user sees it (then it takes keys).
        for (View window : windows(false)) {
            if (ReflectionHelpers.getField(window, "mAttachInfo") == null) {
                shadowOf(Looper.getMainLooper()).idleFor(FRAME);
                frame();
                follow();
                break;
            }
        }
    }

    public void settle() {
        settle(STEP);
    }

    /** Taps the view named (its id name, text or description; "NAME#K": the K-th of that name) or a menu item. */
    public void tap(String what) {
        View view = find(what);
        if (view != null || current() == null || !windows(true).contains(current().getWindow().getDecorView()) || !tapMenuItem(what)) {
            View reached = reach(what);
            if (reached != null) {
                click(reached);
            } else if (!tapWidget(what)) {
                throw new IllegalArgumentException("Nothing to tap named \"" + what + "\" on this screen");
            }
        }
        settle();
    }

    /** A long press on the view named, or on the nearest ancestor that takes one. */
    public void longTap(String what) {
        View view = named(what);
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        settle();
    }

    /** Text into the field named as the keyboard gives it, then the field's own done action if it has one. */
    public void type(String what, String text) {
        EditText edit = (EditText) named(what);
        edit.requestFocus();
        // A user clears the field, then types.
        edit.getText().clear();
        if (!text.isEmpty()) {
            edit.getText().append(text);
        }
        int action = edit.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        if (action != EditorInfo.IME_ACTION_UNSPECIFIED && action != EditorInfo.IME_ACTION_NONE) {
            edit.onEditorAction(action);
        }
        settle();
    }

    /** A seek bar, a rating bar (in stars) or a number picker moved by the user to the given value. */
    public void seek(String what, float to) {
        View view = named(what);
        if (view instanceof android.widget.NumberPicker) {
            ReflectionHelpers.callInstanceMethod(android.widget.NumberPicker.class, view, "setValueInternal",
                    ClassParameter.from(int.class, Math.round(to)), ClassParameter.from(boolean.class, true));
        } else {
            AbsSeekBar bar = (AbsSeekBar) view;
            int progress = bar instanceof RatingBar ? Math.round(to * bar.getMax() / ((RatingBar) bar).getNumStars()) : Math.round(to);
            ReflectionHelpers.callInstanceMethod(AbsSeekBar.class, bar, "onStartTrackingTouch");
            ReflectionHelpers.callInstanceMethod(ProgressBar.class, bar, "setProgressInternal", ClassParameter.from(int.class, progress),
                    ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
            ReflectionHelpers.callInstanceMethod(AbsSeekBar.class, bar, "onStopTrackingTouch");
        }
        settle();
    }

    /**
     * A two-thumb range bar (the song cutter's) set to LOW-HIGH in its own values: each thumb pressed
     * where it is drawn and moved to its value, as a finger does (the lower first, unless it would pass the upper).
     */
    public void seek(String what, int low, int high) {
        View bar = named(what);
        float[] at = centre(bar);
        int[] location = new int[2];
        bar.getLocationInWindow(location);
        boolean upperFirst = low > ReflectionHelpers.<Integer>getField(bar, "selectedMax");
        for (String thumb : upperFirst ? new String[]{"selectedMax", "selectedMin"} : new String[]{"selectedMin", "selectedMax"}) {
            int to = thumb.equals("selectedMin") ? low : high;
            // Pressed a pixel to its outer side, so that a thumb lying on the other one is taken as a finger takes it.
            float from = location[0] + x(bar, ReflectionHelpers.<Integer>getField(bar, thumb)) + (thumb.equals("selectedMin") ? -1 : 1);
            finger(bar.getRootView(), FRAME, FRAME.multipliedBy(3), line(from, at[1], location[0] + x(bar, to), at[1]));
        }
        settle();
    }

    private static float x(View bar, int value) {
        return ReflectionHelpers.callInstanceMethod(bar, "valueToX", ClassParameter.from(int.class, value));
    }

    /** Presses the view named, holds it past the long-press time, moves it onto the other's place and lets go. */
    public void drag(String what, String onto) {
        View view = named(what);
        View other = named(onto);
        float[] from = centre(view);
        float[] to = centre(other);
        // A finger lets go a little past the other's middle, so that the row is over it, not beside it.
        to[0] += Math.signum(to[0] - from[0]) * other.getWidth() / 2f;
        to[1] += Math.signum(to[1] - from[1]) * other.getHeight() / 2f;
        Duration hold = Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout()).plus(FRAME.multipliedBy(6));
        finger(view.getRootView(), hold, FRAME.multipliedBy(6), line(from[0], from[1], to[0], to[1]));
        settle();
    }

    /** Swipes the view named off to the left or right: pressed, moved quickly three quarters of its window across, let go. */
    public void swipe(String what, String way) {
        View view = named(what);
        float[] from = centre(view);
        float across = ("left".equals(way) ? -0.75f : "right".equals(way) ? 0.75f : Float.NaN) * view.getRootView().getWidth();
        if (Float.isNaN(across)) {
            throw new IllegalArgumentException("swipe:NAME=left or swipe:NAME=right, not \"" + way + "\"");
        }
        finger(view.getRootView(), Duration.ZERO, Duration.ZERO, line(from[0], from[1], from[0] + across, from[1]));
        settle();
    }

    /** The system back key: the top window's (a picker that shows gives no file). */
    public void back() {
        View top = null;
        for (View window : windows(true)) {
            top = (((WindowManager.LayoutParams) window.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0 ? window : top;
        }
        if (pickRequest != null) {
            answer(picking, pickRequest, Activity.RESULT_CANCELED, null);
        } else if (top != null && (current() == null || top != current().getWindow().getDecorView())) {
            long now = SystemClock.uptimeMillis();
            top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
            top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        } else if (current() != null) {
            current().onBackPressed();
        }
        settle();
    }

    /** A media button (KeyEvent name without KEYCODE_) pressed and released: to the app's media button receiver. */
    public void key(String name) {
        key(name, "");
    }

    /** As {@link #key(String)}; "double": pressed twice, 200 ms apart; "hold": one press held for a second. */
    public void key(String name, String how) {
        if (!how.matches("|double|hold")) {
            throw new IllegalArgumentException("A key is pressed plainly, \"double\" or \"hold\", not \"" + how + "\"");
        }
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
        Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName());
        android.content.pm.ResolveInfo receiver = app.getPackageManager().queryBroadcastReceivers(button, 0).get(0);
        button.setComponent(new ComponentName(app.getPackageName(), receiver.activityInfo.name));
        notes.append("  (media button ").append(name).append(how.equals("double") ? ": pressed twice, 200 ms apart" : how.equals("hold")
                ? ": held for a second" : ": pressed and released").append(", to ").append(receiver.activityInfo.name).append(")\n");
        long held = how.equals("hold") ? 1000 : 100;
        // The app times presses also by the wall clock, which the host's time leaves alone: there the presses take
        // their time too, and come a step after the user's last action.
        inRealTime(0, STEP.toMillis());
        for (int press = how.equals("double") ? 2 : 1; press > 0; press--) {
            long now = SystemClock.uptimeMillis();
            app.sendBroadcast(new Intent(button).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0)));
            inRealTime(held, held);
            app.sendBroadcast(new Intent(button).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(now, now + held, KeyEvent.ACTION_UP, code, 0)));
            inRealTime(press > 1 ? 100 : STEP.toMillis(), press > 1 ? 100 : 0);
        }
    }

    /** Lets the time pass (ms), and at least the given time (ms) on the wall clock too. */
    private void inRealTime(long time, long wall) {
        long end = System.currentTimeMillis() + wall;
        if (time > 0) {
            settle(Duration.ofMillis(time));
        }
        try {
            Thread.sleep(Math.max(0, end - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The next permission request is answered as a user who taps Deny (what is granted already stays granted). */
    public void deny() {
        denying = true;
    }

    /** A tap on the control named in the app's newest notification (its body when none is named). */
    public void notification(String what) throws PendingIntent.CanceledException {
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        if (all.isEmpty()) {
            throw new IllegalArgumentException("No notification of the app shows: nothing to tap for notification:" + what);
        }
        Notification shown = all.get(all.size() - 1);
        NotificationTap tap = new NotificationTap();
        for (RemoteViews views : new RemoteViews[]{shown.bigContentView, shown.contentView}) {
            View found = views == null || what.isEmpty() ? null : find(views.apply(app, null, tap), what, new ArrayList<View>());
            if (found != null) {
                found.performClick();
                break;
            }
        }
        (tap.sent != null ? tap.sent : shown.contentIntent).send();
        settle();
    }

    /** Another app opens the file: ACTION_VIEW on it, to the app's activity that takes it. */
    public void open(File file) {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), mime(file)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        android.content.pm.ResolveInfo taker = app.getPackageManager().resolveActivity(view, 0);
        start(view.setClassName(app.getPackageName(), taker.activityInfo.name));
        settle();
    }

    /** The picker the app opened answers with the file, put into the MediaStore as the device keeps it. */
    public void pick(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, file.getName().replaceFirst("\\.[^.]*$", ""));
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime(file));
        Uri uri = app.getContentResolver().insert(mime(file).startsWith("audio") ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        answer(picking, pickRequest, Activity.RESULT_OK, new Intent().setData(uri));
        settle();
    }

    /** The headset comes out. */
    public void unplug() {
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        settle();
    }

    /** The app is closed (its activities and services end) and started again from the launcher; its data stays. */
    public void restart() {
        if (current() != null && !current().isFinishing()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        while (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).destroy();
        }
        for (ServiceController<? extends Service> service : services.values()) {
            end(service);
        }
        services.clear();
        // A new process: its Application starts again.
        app.onCreate();
        launch();
    }

    /** The screen as text: the app's windows that show, bottom to top, with their visible texts and controls. */
    public String dump() {
        StringBuilder out = new StringBuilder(notes);
        notes.setLength(0);
        Activity activity = current();
        if (activity == null) {
            out.append("== (no activity: the app has closed)\n");
        }
        for (View window : windows(false)) {
            int type = ((WindowManager.LayoutParams) window.getLayoutParams()).type;
            out.append("== ").append(label(window)).append('\n');
            dump(window, 1, out, false);
            for (Toolbar toolbar : type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? toolbars(window, new ArrayList<Toolbar>()) : new ArrayList<Toolbar>()) {
                Menu menu = toolbar.getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    if (menu.getItem(i).isVisible()) {
                        out.append("  [menu] ").append(menu.getItem(i).getTitle()).append('\n');
                    }
                }
            }
        }
        homeAndShade(out);
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.append("  (toast: ").append(ShadowToast.getTextOfLatestToast()).append(")\n");
        }
        for (String name : services.keySet()) {
            out.append("  (service running: ").append(name).append(")\n");
        }
        android.media.MediaPlayer player = com.garberen.s9edge.mp3music.musicplayer.SongService.getMediaPlayer();
        if (services.containsKey(com.garberen.s9edge.mp3music.musicplayer.SongService.class.getName())
                && player != null && shadowOf(player).getMediaInfo() != null) {
            out.append(player.isPlaying() ? "  (playing: " : "  (paused: ").append((Object) ReflectionHelpers.getField(shadowOf(player).getDataSource(), "dataSource"))
                    .append(", ").append(player.getCurrentPosition()).append(" of ").append(player.getDuration()).append(" ms")
                    .append(EffectSessions.on(player.getAudioSessionId())).append(")\n");
        }
        return out.toString();
    }

    /** The app's widgets on the home screen and its notifications in the shade, with their texts and buttons. */
    private void homeAndShade(StringBuilder out) {
        for (Map.Entry<Integer, String> widget : widgets.entrySet()) {
            out.append("== widget ").append(widget.getValue()).append('\n');
            dump(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget.getKey()), 1, out, true);
        }
        for (Notification shown : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            out.append("== notification\n");
            RemoteViews custom = shown.bigContentView != null ? shown.bigContentView : shown.contentView;
            if (custom != null) {
                dump(custom.apply(app, null), 1, out, true);
                continue;
            }
            for (String key : new String[]{Notification.EXTRA_TITLE, Notification.EXTRA_TEXT, Notification.EXTRA_SUB_TEXT}) {
                if (shown.extras.getCharSequence(key) != null) {
                    out.append("  ").append(shown.extras.getCharSequence(key)).append('\n');
                }
            }
            for (Notification.Action action : shown.actions == null ? new Notification.Action[0] : shown.actions) {
                out.append("  [button] ").append(action.title).append('\n');
            }
        }
    }

    /** A tap on a widget's button on the home screen ("NAME#K": the K-th across the widgets, in the order printed): its click sends its pending intent, as the home screen's does. */
    private boolean tapWidget(String what) {
        List<View> found = new ArrayList<>();
        for (int id : widgets.keySet()) {
            find(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id), name(what), found);
        }
        return found.size() >= number(what) && found.get(number(what) - 1).performClick();
    }

    private void start(Intent intent) {
        if (intent.getComponent() == null) {
            ActivityController<? extends Activity> asker = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (intent.getAction() != null && intent.getAction().startsWith("android.settings.action.MANAGE_")) {
                notes.append("  (a system screen, answered as a user who allows it: ").append(intent.getAction()).append(")\n");
            }
            if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(intent.getAction())) {
                ShadowSettings.setCanDrawOverlays(true);
                answer(asker, intent, Activity.RESULT_CANCELED, null);
            } else if (Settings.ACTION_MANAGE_WRITE_SETTINGS.equals(intent.getAction())) {
                ((android.app.AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(android.app.AppOpsManager.OP_WRITE_SETTINGS,
                        android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
                answer(asker, intent, Activity.RESULT_CANCELED, null);
            } else if (Intent.ACTION_PICK.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
                picking = asker;
                pickRequest = intent;
                asker.pause().stop();
                notes.append("  (a picker asks for a file: ").append(intent).append(")\n");
            } else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                notes.append("  (leaves the app: ").append(intent).append(")\n");
            }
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

    /** The result of a system screen to the activity that asked for it, which then comes back to the front. */
    private void answer(ActivityController<? extends Activity> asker, Intent request, int code, Intent data) {
        if (request != pickRequest) {
            asker.pause().stop();
        }
        pickRequest = null;
        asker.restart();
        shadowOf(asker.get()).receiveResult(request, code, data);
        asker.resume();
    }

    /** A service ends: the system takes down the notification it still holds in the foreground, whatever its onDestroy does. */
    private void end(ServiceController<? extends Service> service) {
        service.destroy();
        if (shadowOf(service.get()).isLastForegroundNotificationAttached()) {
            ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(shadowOf(service.get()).getLastForegroundNotificationId());
        }
    }

    /** Follows started activities and services, answers permission requests, and closes finished activities. */
    private void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            start(next);
        }
        while (!ServiceCalls.MADE.isEmpty()) {
            Map.Entry<Boolean, Intent> made = ServiceCalls.MADE.remove(0);
            next = made.getValue();
            String name = next.getComponent() == null ? null : next.getComponent().getClassName();
            ServiceController<? extends Service> controller = name == null ? null : services.get(name);
            if (name == null) {
                continue;
            } else if (!made.getKey()) {
                if (controller != null) {
                    end(services.remove(name));
                }
                continue;
            } else if (controller == null) {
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
        // A service that stopped itself (the host starts each command as start id 1) ends.
        for (java.util.Iterator<ServiceController<? extends Service>> it = services.values().iterator(); it.hasNext(); ) {
            ServiceController<? extends Service> service = it.next();
            if (shadowOf(service.get()).isStoppedBySelf() || shadowOf(service.get()).getStopSelfId() == 1) {
                it.remove();
                end(service);
            }
        }
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (String name : services.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app.getPackageName(), name);
            info.process = app.getPackageName();
            info.started = true;
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                int[] results = new int[request.requestedPermissions.length];
                if (denying) {
                    // What was granted before stays granted; the rest is denied.
                    for (int p = 0; p < results.length; p++) {
                        results[p] = app.checkSelfPermission(request.requestedPermissions[p]);
                    }
                    notes.append("  (permissions asked for, answered as a user who taps Deny)\n");
                } else {
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                }
                denying = false;
                // Answered, as the system's answer does, the request is over: the activity may ask again.
                ReflectionHelpers.setField(controller.get(), "mHasCurrentPermissionsRequest", false);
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

    /** Whether the app's background work (AsyncTask, Volley, Retrofit or its own threads) is running. */
    private boolean busy() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        if (pool.getActiveCount() > 0) {
            return true;
        }
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() != Thread.currentThread() && (thread.getKey().getState() == Thread.State.RUNNABLE
                    || thread.getKey().getState() == Thread.State.BLOCKED)) {
                for (StackTraceElement frame : thread.getValue()) {
                    if (frame.getClassName().matches("(com\\.garberen|com\\.android\\.volley|retrofit)\\..*")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * One drawn frame of each window that shows: scrolls are computed and view animations step. A window
     * that shows is visible to the user, as the system makes it (its views then count as visible to the user).
     */
    private void frame() {
        for (View window : windows(false)) {
            if (window.getViewRootImpl() != null && !ReflectionHelpers.<Boolean>getField(window.getViewRootImpl(), "mAppVisible")) {
                window.getViewRootImpl().dispatchAppVisibility(true);
            }
            Object attached = ReflectionHelpers.getField(window, "mAttachInfo");
            if (attached != null) {
                ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
                window.draw(new Canvas());
            }
        }
    }

    /**
     * The app's windows that show, bottom to top: the current activity's, its dialogs and popups, then
     * those the app adds over other apps; for touches, only those from the top down to the first modal one.
     */
    private List<View> windows(boolean touchable) {
        List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
        List<View> shown = new ArrayList<>();
        for (int layer = 0; layer < 3; layer++) {
            for (View root : roots) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                Context owner = root.getContext();
                while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                    owner = ((android.content.ContextWrapper) owner).getBaseContext();
                }
                boolean show = root.getVisibility() == View.VISIBLE && (params.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                        ? current() != null && root == current().getWindow().getDecorView() : owner == current() || !(owner instanceof Activity));
                if (show && layer == (params.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : params.type < 2000 ? 1 : 2)) {
                    shown.add(root);
                }
            }
        }
        for (int i = shown.size() - 1; touchable && i > 0; i--) {
            int flags = ((WindowManager.LayoutParams) shown.get(i).getLayoutParams()).flags;
            if ((flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) {
                return shown.subList(i, shown.size());
            }
        }
        return shown;
    }

    /** A window's name: its activity's, "dialog", "popup", or "window" for one the app adds over other apps. */
    private String label(View window) {
        int type = ((WindowManager.LayoutParams) window.getLayoutParams()).type;
        return type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? current().getClass().getSimpleName()
                : type == WindowManager.LayoutParams.TYPE_APPLICATION ? "dialog" : type < 2000 ? "popup" : "window";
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

    private View named(String what) {
        View view = reach(what);
        if (view == null) {
            throw new IllegalArgumentException("Nothing named \"" + what + "\" on this screen");
        }
        return view;
    }

    /** The view named in the windows that take touches, the top one first; "NAME#K" is the K-th of that name. */
    private View find(String what) {
        return find(what, new HashMap<View, java.util.TreeSet<String>>());
    }

    /**
     * As {@link #find(String)}, K counted in the order printed, a list's items in the list's own order from its start
     * (whatever its scroll): among the places of the views of that name seen in each window, now and before in this search.
     */
    private View find(String what, Map<View, java.util.TreeSet<String>> seen) {
        List<View> windows = windows(true);
        int k = number(what);
        String name = name(what);
        for (int i = windows.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            if (name.equals(label(windows.get(i)))) {
                found.add(windows.get(i));
            }
            find(windows.get(i), name, found);
            if (!seen.containsKey(windows.get(i))) {
                seen.put(windows.get(i), new java.util.TreeSet<String>());
            }
            for (View view : found) {
                seen.get(windows.get(i)).add(place(view));
            }
            if (seen.get(windows.get(i)).size() >= k) {
                String kth = new ArrayList<>(seen.get(windows.get(i))).get(k - 1);
                for (View view : found) {
                    if (place(view).equals(kth)) {
                        return view;
                    }
                }
                return null;
            }
        }
        return null;
    }

    /** The K of "NAME#K" (1 for a NAME alone). */
    private static int number(String what) {
        int hash = what.lastIndexOf('#');
        return hash > 0 && what.substring(hash + 1).matches("\\d+") ? Integer.parseInt(what.substring(hash + 1)) : 1;
    }

    /** The NAME of "NAME#K". */
    private static String name(String what) {
        return number(what) > 1 || what.endsWith("#1") ? what.substring(0, what.lastIndexOf('#')) : what;
    }

    /** Where the view stands in its window, in the order printed: a list's item by its place in the list, not among those laid out. */
    private static String place(View view) {
        StringBuilder place = new StringBuilder();
        for (View v = view; v.getParent() instanceof ViewGroup; v = (View) v.getParent()) {
            ViewGroup parent = (ViewGroup) v.getParent();
            int at = parent instanceof android.support.v7.widget.RecyclerView ? ((android.support.v7.widget.RecyclerView) parent).getChildAdapterPosition(v)
                    : parent instanceof android.widget.AdapterView ? ((android.widget.AdapterView<?>) parent).getPositionForView(v) : parent.indexOfChild(v);
            place.insert(0, String.format("%08d/", at));
        }
        return place.toString();
    }

    /** Views matching by id name, text (not what was typed into a field), hint or description, in order. */
    private View find(View view, String what, List<View> found) {
        if (!shown(view)) {
            return null;
        }
        CharSequence text = view instanceof EditText ? ((EditText) view).getHint() : view instanceof TextView ? ((TextView) view).getText() : null;
        if (what.equals(idName(view.getId())) || (text != null && what.equalsIgnoreCase(text.toString().trim()))
                || (view.getContentDescription() != null && what.equalsIgnoreCase(view.getContentDescription().toString()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), what, found);
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    /** A finger's tap at the view's centre (or, if that lies under another control, at what shows of it): down, then up three frames later, through its window's root. */
    private void click(View view) {
        float[] at = aim(view);
        finger(view.getRootView(), FRAME.multipliedBy(3), Duration.ZERO, at);
    }

    /** The view's centre, or where another control lies over that, the point nearest it where the view shows, as a user aims at what shows. */
    private static float[] aim(View view) {
        float[] at = centre(view);
        android.graphics.Rect shows = new android.graphics.Rect();
        if (!view.getGlobalVisibleRect(shows) || reaches(view, at)) {
            return at;
        }
        float[] best = at;
        for (int i = 0; i < 64; i++) {
            float[] point = {shows.left + (shows.width() - 1) * (i % 8 + 0.5f) / 8, shows.top + (shows.height() - 1) * (i / 8 + 0.5f) / 8};
            if (reaches(view, point) && (best == at || Math.hypot(point[0] - at[0], point[1] - at[1]) < Math.hypot(best[0] - at[0], best[1] - at[1]))) {
                best = point;
            }
        }
        return best;
    }

    /** Whether a touch at the point comes to the view (or a part of it, or the row around it), not to another control over it. */
    private static boolean reaches(View view, float[] at) {
        View hit = hit(view.getRootView(), at[0], at[1]);
        return hit == null || inside(hit, view) || inside(view, hit);
    }

    private static boolean inside(View view, View around) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == around) {
                return true;
            }
        }
        return false;
    }

    /** The topmost control (a view that takes clicks) that shows at the point, the last drawn first. */
    private static View hit(View view, float x, float y) {
        android.graphics.Rect shows = new android.graphics.Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(shows) || !shows.contains((int) x, (int) y)) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = hit(((ViewGroup) view).getChildAt(i), x, y);
            if (found != null) {
                return found;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static String mime(File file) {
        String type = java.net.URLConnection.guessContentTypeFromName(file.getName());
        return type != null ? type : file.getName().endsWith(".mp3") ? "audio/mpeg" : "video/mp4";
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

    /** The view and what it holds, as text; with icons (views drawn from RemoteViews), each image with the icon it was given. */
    private void dump(View view, int depth, StringBuilder out, boolean icons) {
        if (!shown(view)) {
            return;
        }
        String line = describe(view);
        int icon = icons && view instanceof ImageView ? ReflectionHelpers.<Integer>getField(view, "mResource") : 0;
        if (icon != 0) {
            line = (line == null ? "[image]" : line) + " (icon " + app.getResources().getResourceEntryName(icon) + ")";
        }
        if (line != null) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(line).append('\n');
            depth++;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), depth, out, icons);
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
        CharSequence said = view.getContentDescription();
        if ((id != null || said != null) && (view.isClickable() || view instanceof ImageView)) {
            return "[" + (view.isClickable() ? "button" : "image") + tag + "]" + (said == null || said.toString().equals(id) ? "" : " " + said);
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

    /**
     * The view named, brought into view as a user does when it is not on screen: the lists and scroll
     * views around it (when it is there but hidden), else those on screen, swiped through onward, then back, until it shows.
     * For "NAME#K", counted from a list's start, they are first swiped back to it, then onward (and back) to the K-th.
     */
    private View reach(String what) {
        Map<View, java.util.TreeSet<String>> seen = new HashMap<>();
        View view = find(what, seen);
        boolean counted = !name(what).equals(what);
        List<View> lists = new ArrayList<>();
        for (View v = view; v != null && v.getParent() instanceof View; ) {
            v = (View) v.getParent();
            if (scrolls(v, 1) || scrolls(v, -1)) {
                lists.add(v);
            }
        }
        List<View> windows = windows(true);
        for (int i = windows.size() - 1; view == null && i >= 0; i--) {
            scrollables(windows.get(i), lists);
        }
        for (View list : lists) {
            float[] middle = centre(list);
            float[] at = view == null ? middle : centre(view);
            int first = counted || at[1] < middle[1] || (at[1] == middle[1] && at[0] < middle[0]) ? -1 : 1;
            for (int way = first, turn = 0; turn < (counted ? 3 : 2); way = -way, turn++) {
                for (int swipes = 0; swipes < 50 && (view == null || !showing(view) || (counted && turn == 0)) && scrolls(list, way); swipes++) {
                    android.graphics.Rect shows = new android.graphics.Rect();
                    list.getGlobalVisibleRect(shows);
                    boolean down = list.canScrollVertically(way);
                    // Half of what the list shows, from a quarter past its middle to a quarter before; resting before letting go, so it does not fling.
                    float dx = down ? 0 : way * shows.width() / 4f;
                    float dy = down ? way * shows.height() / 4f : 0;
                    finger(list.getRootView(), Duration.ZERO, FRAME.multipliedBy(15),
                            line(shows.exactCenterX() + dx, shows.exactCenterY() + dy, shows.exactCenterX() - dx, shows.exactCenterY() - dy));
                    view = find(what, seen);
                }
            }
        }
        return view;
    }

    /** Whether the view is a list or scroll view a user can swipe further that way (1 onward, -1 back); a pager's pages and a text's lines are not. */
    private static boolean scrolls(View view, int way) {
        return !(view instanceof android.support.v4.view.ViewPager) && !(view instanceof TextView)
                && (view.canScrollVertically(way) || view.canScrollHorizontally(way));
    }

    private void scrollables(View view, List<View> found) {
        if (!shown(view)) {
            return;
        }
        if ((scrolls(view, 1) || scrolls(view, -1)) && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scrollables(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** Whether the view's centre shows in its window (not clipped away by a list or scroll view around it, nor off the window). */
    private static boolean showing(View view) {
        android.graphics.Rect shows = new android.graphics.Rect();
        float[] at = centre(view);
        return view.getGlobalVisibleRect(shows) && shows.contains((int) at[0], (int) at[1]);
    }

    /** The view's centre in its window. */
    private static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** A finger's path from one point to another, in ten moves. */
    private static float[] line(float x0, float y0, float x1, float y1) {
        float[] path = new float[22];
        for (int i = 0; i <= 10; i++) {
            path[2 * i] = x0 + (x1 - x0) * i / 10;
            path[2 * i + 1] = y0 + (y1 - y0) * i / 10;
        }
        return path;
    }

    /**
     * A finger on the window: down at the path's first point, held there, moved through its further
     * points a frame apart, resting at the last, and lifted; each event dispatched through the window's root as time passes.
     */
    private void finger(View root, Duration hold, Duration rest, float... path) {
        long down = SystemClock.uptimeMillis();
        touch(root, down, MotionEvent.ACTION_DOWN, path[0], path[1]);
        pass(hold);
        for (int i = 2; i < path.length; i += 2) {
            pass(FRAME);
            touch(root, down, MotionEvent.ACTION_MOVE, path[i], path[i + 1]);
        }
        // A finger resting on the screen still reports where it is, a frame apart.
        for (long end = SystemClock.uptimeMillis() + rest.toMillis(); SystemClock.uptimeMillis() < end; ) {
            pass(FRAME);
            touch(root, down, MotionEvent.ACTION_MOVE, path[path.length - 2], path[path.length - 1]);
        }
        touch(root, down, MotionEvent.ACTION_UP, path[path.length - 2], path[path.length - 1]);
    }

    private static void touch(View root, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Time passes frame by frame while a finger is on the screen. */
    private void pass(Duration time) {
        for (long end = SystemClock.uptimeMillis() + time.toMillis(); SystemClock.uptimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            frame();
        }
    }

    /** Takes the pending intent of a tapped notification control, which the host then sends as the system does. */
    static final class NotificationTap implements RemoteViews.InteractionHandler {
        PendingIntent sent;

        @Override
        public boolean onInteraction(View view, PendingIntent pendingIntent, RemoteViews.RemoteResponse response) {
            sent = pendingIntent;
            return true;
        }
    }
}
