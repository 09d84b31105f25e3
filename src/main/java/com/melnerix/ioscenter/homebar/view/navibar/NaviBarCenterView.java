/*
 * Draws the home bar and turns touches on it into saved gesture actions, run through the
 * NaviBarCenterService instance. The setters change colour, size and height and trigger a redraw
 * or a new measure. A main-thread handler carries two delayed tasks. The first is the hold timer,
 * started once a swipe up is seen. The second is the auto-dim timer, cleared on each touch-down
 * and restarted when a gesture ends. Both are dropped when the view leaves its window.
 */
package com.melnerix.ioscenter.homebar.view.navibar;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melnerix.ioscenter.homebar.controller.service.NaviBarCenterService;

import unnamed.ActionAdapter;
import unnamed.ColorRes;
import unnamed.Prefs;

/**
 * The home bar: a rounded bar at the bottom of its 70 px window. Width is a fraction
 * (size progress / 100) of maxWidth; the margin progress raises it through the free height.
 * Tap, swipe up, swipe up and hold, swipe left and swipe right run the saved actions.
 */
public class NaviBarCenterView extends View {
    /**
     * Fixed measured height in raw pixels, not scaled by density; the bar is drawn within it.
     */
    public static final int WINDOW_HEIGHT = 70;
    /**
     * Milliseconds a swipe up must be held, counted from when it is recognised, before the hold
     * action fires.
     */
    public static final long HOLD_TIME = 500;

    public Prefs prefs;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rect = new RectF();
    public Handler handler = new Handler(Looper.getMainLooper());
    public int orientation;
    /**
     * Size percentages for portrait and landscape, and the height percentage onDraw uses to lift
     * the bar; they default to 100, 100 and 0.
     */
    public int size, sizeLand, marginBottom;
    /**
     * Pixel values from dp: at density 2, maxWidth is 400, thickness 10 and slop 40.
     */
    public float maxWidth, thickness, slop;
    public float downX, downY;
    /**
     * swipedUp stops a second hold timer being posted in one gesture; held stops ACTION_UP from
     * also running the swipe-up action.
     */
    public boolean swipedUp, held;

    public Runnable holdRunnable = new Runnable() {
        @Override
        public void run() {
            held = true;
            performAction("sweep_up_and_hold_action_name");
        }
    };

    public Runnable dimRunnable = new Runnable() {
        @Override
        public void run() {
            // The saved value is in tenths: the default 3 gives alpha 0.3.
            setAlpha(prefs.getInt("navi_bar_auto_dim_value", 3) / 10f);
        }
    };

    public NaviBarCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        prefs = new Prefs(context);
        float density = getResources().getDisplayMetrics().density;
        maxWidth = 200 * density;
        thickness = 5 * density;
        slop = 20 * density;
        orientation = getResources().getConfiguration().orientation;
        size = prefs.getInt("navibar_selected_progress_size", 100);
        sizeLand = prefs.getInt("navibar_selected_progress_size_land", 100);
        marginBottom = prefs.getInt("navibar_selected_progress_margin_bottom", 0);
        setColor();
        startDimWait();
    }

    public void setColor() {
        // Falls back to the black colour resource when no colour is saved.
        setNaviBarColor(prefs.getInt("color_with_alpha_edge_control_selected", getResources().getColor(ColorRes.color_black)));
    }

    public void setNaviBarColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setIconColor(int color) {
        // Recolours the bar itself; the view has no separate icon.
        setNaviBarColor(color);
    }

    public void setNavibarSize(int progress) {
        size = progress;
        // requestLayout because onMeasure derives the width from the size; setHeight only needs a
        // redraw.
        requestLayout();
    }

    public void setNavibarSizeLand(int progress) {
        sizeLand = progress;
        requestLayout();
    }

    public void setHeight(int progress) {
        marginBottom = progress;
        invalidate();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    public int getBarWidth() {
        int progress = orientation == Configuration.ORIENTATION_LANDSCAPE ? sizeLand : size;
        // Example: maxWidth 400 and progress 50 give 200 px; the cast drops any fraction.
        return (int) (maxWidth * progress / 100);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getBarWidth(), WINDOW_HEIGHT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The height percent moves the bar's bottom from the window bottom up to thickness. With
        // height 70, thickness 10 and marginBottom 50, bottom is 70 - 60 * 0.5 = 40, so the bar
        // spans 30 to 40; at 100 it spans 0 to 10.
        float bottom = getHeight() - (getHeight() - thickness) * marginBottom / 100;
        rect.set(0, bottom - thickness, getWidth(), bottom);
        // A corner radius of half the thickness rounds the ends into a pill.
        canvas.drawRoundRect(rect, thickness / 2, thickness / 2, paint);
    }

    // Auto dim: after the saved time without a touch the bar fades to the saved alpha.
    public void startDimWait() {
        // Clearing first keeps only one dim task pending, so the delay restarts from now.
        handler.removeCallbacks(dimRunnable);
        if (prefs.getBoolean("enable_navi_bar_auto_dim", false)) {
            // The saved time is in tenths of a second: the default 50 gives 5000 ms.
            handler.postDelayed(dimRunnable, prefs.getInt("navi_bar_auto_dim_time", 50) * 100L);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Offsets from the last ACTION_DOWN, with up as negative y; on ACTION_DOWN itself they are
        // stale and unused.
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swipedUp = false;
                held = false;
                handler.removeCallbacks(dimRunnable);
                // A touch undims the bar and cancels a pending dim.
                setAlpha(1f);
                break;
            case MotionEvent.ACTION_MOVE:
                // A swipe up needs more upward travel than slop and than sideways travel; at slop
                // 40, dx 10 and dy -50 qualify.
                if (!swipedUp && -dy > slop && -dy > Math.abs(dx)) {
                    swipedUp = true;
                    handler.postDelayed(holdRunnable, HOLD_TIME);
                }
                break;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(holdRunnable);
                // The order picks one action per gesture: hold, then swipe up, then sideways, then
                // tap. A swipe up judged on ACTION_UP alone still counts, even without a
                // qualifying move event.
                if (held) {
                    // the hold action already ran
                } else if (swipedUp || (-dy > slop && -dy > Math.abs(dx))) {
                    performAction("sweep_up_action_name");
                } else if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy)) {
                    // Example at slop 40: dx -60 with dy -10 is not up enough, so it is a left
                    // sweep.
                    performAction(dx < 0 ? "sweep_left_action_name" : "sweep_right_action_name");
                } else if (Math.abs(dx) <= slop && Math.abs(dy) <= slop) {
                    // A tap keeps both offsets within slop; a mostly downward drag past slop
                    // matches no branch and runs nothing.
                    performAction("click_action_name");
                }
                startDimWait();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture runs no action.
                handler.removeCallbacks(holdRunnable);
                startDimWait();
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    public void performAction(String key) {
        NaviBarCenterService service = NaviBarCenterService.getInstance();
        // No action runs while there is no service instance.
        if (service == null) {
            return;
        }
        // The saved value is an ActionAdapter row position; ACTION_NONE and any unmatched value
        // fall through and do nothing.
        switch (prefs.getInt(key, ActionAdapter.defaultAction(key))) {
            case ActionAdapter.ACTION_BACK:
                service.goBack();
                break;
            case ActionAdapter.ACTION_HOME:
                service.goHome();
                break;
            case ActionAdapter.ACTION_RECENTS:
                service.openRecents();
                break;
            case ActionAdapter.ACTION_NOTIFICATIONS:
                service.openNotifications();
                break;
            case ActionAdapter.ACTION_QUICK_SETTINGS:
                service.openQuickSettings();
                break;
            case ActionAdapter.ACTION_POWER_DIALOG:
                service.openPowerDialog();
                break;
            case ActionAdapter.ACTION_LOCK_SCREEN:
                service.lockScreen();
                break;
            case ActionAdapter.ACTION_TAKE_SCREENSHOT:
                service.takeScreenshot();
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending tasks so neither runs after the view leaves its window.
        handler.removeCallbacks(holdRunnable);
        handler.removeCallbacks(dimRunnable);
    }
}
