/*
 * Stand-in for AndroidResideMenu's ResideMenu (com.specyci:residemenu is not served): a small
 * working side menu without the scaling animation. Attached to an activity it lies over the
 * activity's window, hidden while closed. openMenu, or a horizontal swipe from a screen edge whose
 * direction is not disabled, opens that side's menu; a tap outside the open menu closes it.
 * Touches the menu doesn't take reach the activity's own views.
 */
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.HashSet;
import java.util.Set;

public class ResideMenu extends FrameLayout {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    private static final float EDGE_FRACTION = 0.1f;
    private static final float OPEN_FRACTION = 0.2f;

    private final LinearLayout leftMenu;
    private final LinearLayout rightMenu;
    private final Set<Integer> disabledDirections = new HashSet<Integer>();
    private Activity activity;
    private OnMenuListener menuListener;
    private boolean open;
    private float downX;
    private int swipeDirection = -1;

    public ResideMenu(Context context) {
        super(context);
        // The translucent overlay spans the whole window and, while open, hides the activity's
        // content behind the dimmed menu. The AndroidResideMenu library instead keeps that content
        // in view, shrunk to one side of the menu.
        setBackgroundColor(Color.argb(160, 0, 0, 0));
        leftMenu = newMenuColumn(context, Gravity.LEFT);
        rightMenu = newMenuColumn(context, Gravity.RIGHT);
        setVisibility(GONE);
    }

    private LinearLayout newMenuColumn(Context context, int gravity) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_VERTICAL);
        column.setBackgroundColor(Color.argb(230, 30, 30, 30));
        column.setVisibility(GONE);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return column;
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenuListener(OnMenuListener listener) {
        menuListener = listener;
    }

    public void setSwipeDirectionDisable(int direction) {
        disabledDirections.add(direction);
    }

    public void addMenuItem(ResideMenuItem item, int direction) {
        (direction == DIRECTION_RIGHT ? rightMenu : leftMenu).addView(item,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void openMenu(int direction) {
        leftMenu.setVisibility(direction == DIRECTION_LEFT ? VISIBLE : GONE);
        rightMenu.setVisibility(direction == DIRECTION_RIGHT ? VISIBLE : GONE);
        setVisibility(VISIBLE);
        bringToFront();
        open = true;
        if (menuListener != null) {
            menuListener.openMenu();
        }
    }

    public void closeMenu() {
        if (!open) {
            return;
        }
        open = false;
        setVisibility(GONE);
        if (menuListener != null) {
            menuListener.closeMenu();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (open) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !insideOpenMenu(ev)) {
                closeMenu();
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }
        trackSwipe(ev);
        if (activity != null) {
            return activity.getWindow().superDispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void trackSwipe(MotionEvent ev) {
        float width = getResources().getDisplayMetrics().widthPixels;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                if (downX <= width * EDGE_FRACTION && !disabledDirections.contains(DIRECTION_LEFT)) {
                    swipeDirection = DIRECTION_LEFT;
                } else if (downX >= width * (1 - EDGE_FRACTION) && !disabledDirections.contains(DIRECTION_RIGHT)) {
                    swipeDirection = DIRECTION_RIGHT;
                } else {
                    swipeDirection = -1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moved = ev.getRawX() - downX;
                if ((swipeDirection == DIRECTION_LEFT && moved > width * OPEN_FRACTION)
                        || (swipeDirection == DIRECTION_RIGHT && -moved > width * OPEN_FRACTION)) {
                    int direction = swipeDirection;
                    swipeDirection = -1;
                    openMenu(direction);
                }
                break;
            default:
                swipeDirection = -1;
                break;
        }
    }

    private boolean insideOpenMenu(MotionEvent ev) {
        LinearLayout menu = leftMenu.getVisibility() == VISIBLE ? leftMenu : rightMenu;
        return ev.getX() >= menu.getLeft() && ev.getX() < menu.getRight()
                && ev.getY() >= menu.getTop() && ev.getY() < menu.getBottom();
    }

    public interface OnMenuListener {

        void openMenu();

        void closeMenu();
    }
}
