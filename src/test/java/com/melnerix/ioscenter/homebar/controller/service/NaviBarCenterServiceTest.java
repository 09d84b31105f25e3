/*
 * Robolectric tests of NaviBarCenterService, the accessibility overlay that draws a gesture bar.
 * Settings are written through Prefs before AppHost.connectService, or afterwards where a test
 * checks that they are read live. Window-state events name the foreground package, and the tests
 * then check the bar's visibility, paint colour, width, alpha and attachment. Touch sequences on
 * naviBar are checked against the global actions the shadow records. The Wall shadow supplies the
 * wallpaper drawable, which is reset before each test.
 */
package com.melnerix.ioscenter.homebar.controller.service;

import static android.accessibilityservice.AccessibilityService.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityWindowInfo;

import com.melnerix.ioscenter.homebar.AppHost;
import com.melnerix.ioscenter.homebar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActionAdapter;
import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NaviBarCenterServiceTest.Wall.class)
public class NaviBarCenterServiceTest {
    // Robolectric's own ShadowWallpaperManager needs a class SDK 35 lacks.
    @Implements(WallpaperManager.class)
    public static class Wall {
        /**
         * The drawable is static because Robolectric creates the shadow instance itself, so tests
         * can only reach it through the class; null means no wallpaper.
         */
        static Drawable d;
        @Implementation protected Drawable getDrawable() { return d; }
    }

    /**
     * Prefs writes go through the application context and therefore reach the service that AppHost
     * connects later.
     */
    Context c = RuntimeEnvironment.getApplication();
    Prefs p = new Prefs(c);
    NaviBarCenterService s;

    @Before
    public void start() throws Exception {
        AppHost.startProcess();
        Wall.d = null;
    }

    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    /**
     * Sends a window-state change for the given package, which may be null. It then idles 200 ms
     * so that work the service posts for the event is done before any assert.
     */
    void ev(String pkg) {
        AccessibilityEvent e = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        e.setPackageName(pkg);
        s.onAccessibilityEvent(e);
        idle(200);
    }

    void shown(boolean v) { assertEquals(v ? View.VISIBLE : View.GONE, s.navBarView.getVisibility()); }

    void col(int color) { assertEquals(color, s.naviBar.paint.getColor()); }

    /**
     * Action 0 is down, 1 is up and 2 is move; every event has down time and event time 0, so any
     * hold is measured only by looper time between events.
     */
    void t(int action, int x, int y) { s.naviBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0)); }

    /**
     * The five gestures always run in this order. The returned list is a copy of every action
     * recorded so far on this service, so a second call also includes the first call's actions.
     */
    List<Integer> gestures() {
        t(0, 50, 30); t(1, 50, 30); // tap
        t(0, 50, 60); t(1, 55, 10); // sweep up
        // The 500 ms idle between the move and the up is what turns this sweep into a hold.
        t(0, 50, 60); t(2, 50, 10); idle(500); t(1, 50, 10); // sweep up and hold
        t(0, 90, 30); t(1, 20, 30); // left
        t(0, 20, 30); t(1, 90, 30); // right
        return new ArrayList<>(shadowOf(s).getGlobalActionsPerformed());
    }

    @Test
    public void connectDrawsSavedBarAtBottom() {
        p.putInt("color_with_alpha_edge_control_selected", Color.RED);
        p.putInt("navibar_selected_progress_size", 50);
        p.putInt("navibar_selected_progress_margin_bottom", 30);
        s = AppHost.connectService();
        assertNotNull(s.navBarView.getParent());
        assertEquals(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, s.layoutParams.type);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, s.layoutParams.gravity);
        assertEquals(70, s.layoutParams.height);
        col(Color.RED);
        // A saved size of 50 is expected to give half of maxWidth.
        assertEquals((int) (s.naviBar.maxWidth / 2), s.naviBar.getBarWidth());
        assertEquals(30, s.naviBar.marginBottom);
    }

    @Test
    public void switchedOffBarStaysDetachedOnRotationAndLandscapeSizeDoesNotThrow() {
        p.putBoolean("enable_navi_bar", false);
        s = AppHost.connectService();
        // Idling for zero time runs only tasks that are already due, so anything posted at connect
        // finishes before the check.
        idle(0);
        assertNull(s.navBarView.getParent());
        Configuration cfg = new Configuration(s.getResources().getConfiguration());
        cfg.orientation = Configuration.ORIENTATION_LANDSCAPE;
        s.onConfigurationChanged(cfg);
        assertNull(s.navBarView.getParent());
        // Only checks that resizing a detached bar does not throw.
        s.setLandscapeBarSize(40);
    }

    @Test
    public void gesturesRunDefaultActions() {
        s = AppHost.connectService();
        // With nothing saved, tap and sweep up both go home, hold opens recents, and left and
        // right both go back.
        assertEquals(Arrays.asList(GLOBAL_ACTION_HOME, GLOBAL_ACTION_HOME, GLOBAL_ACTION_RECENTS,
                GLOBAL_ACTION_BACK, GLOBAL_ACTION_BACK), gestures());
    }

    @Test
    public void gesturesRunTheirSavedActionsAndNoneRunsNothing() {
        String[] keys = {"click_action_name", "sweep_up_action_name", "sweep_up_and_hold_action_name",
                "sweep_left_action_name", "sweep_right_action_name"};
        // The five keys get consecutive ids counting down from ACTION_TAKE_SCREENSHOT. The
        // expected list shows which global action each id maps to, in gesture order.
        for (int i = 0; i < 5; i++) p.putInt(keys[i], ActionAdapter.ACTION_TAKE_SCREENSHOT - i);
        s = AppHost.connectService();
        assertEquals(Arrays.asList(GLOBAL_ACTION_TAKE_SCREENSHOT, GLOBAL_ACTION_LOCK_SCREEN,
                GLOBAL_ACTION_POWER_DIALOG, GLOBAL_ACTION_QUICK_SETTINGS, GLOBAL_ACTION_NOTIFICATIONS), gestures());
        // These writes come after connect, so they are expected to be read at gesture time.
        // Because the list is cumulative, a size of 5 means the second run added no action.
        for (String k : keys) p.putInt(k, ActionAdapter.ACTION_NONE);
        assertEquals(5, gestures().size());
    }

    @Test
    public void keyboardHidesBarUntilItClosesAndEventWithoutPackageIsIgnored() {
        s = AppHost.connectService();
        // A single input-method window in the service's window list counts as the keyboard being
        // open.
        AccessibilityWindowInfo ime = AccessibilityWindowInfo.obtain();
        shadowOf(ime).setType(AccessibilityWindowInfo.TYPE_INPUT_METHOD);
        shadowOf(s).setWindows(Arrays.asList(ime));
        // An event with no package is ignored entirely: the bar stays shown and no package is
        // stored, even though the keyboard window exists.
        ev(null);
        shown(true);
        assertNull(s.currentPackage);
        ev("com.a");
        shown(false);
        shadowOf(s).setWindows(new ArrayList<>());
        ev("com.a");
        shown(true);
    }

    @Test
    public void hiddenOnHomeShowsAgainInNextApp() {
        p.putBoolean("enable_hide_app_on_home", true);
        s = AppHost.connectService();
        ev("com.a");
        // The launcher package counts as home, so the bar hides there and comes back on the next
        // app.
        ev("com.android.launcher3");
        shown(false);
        ev("com.b");
        shown(true);
    }

    @Test
    public void perAppHideNeedsItsSwitch() {
        p.putBoolean("enable_hide_app", true);
        // The per-app flag key is the package name followed by "app_hide". It only applies while
        // enable_hide_app is on, which is switched off below after connect.
        p.putBoolean("com.bapp_hide", true);
        s = AppHost.connectService();
        ev("com.a");
        ev("com.b");
        shown(false);
        ev("com.c");
        shown(true);
        p.putBoolean("enable_hide_app", false);
        ev("com.b");
        shown(true);
    }

    @Test
    public void colourFromPrimaryOrSavedColourAndPerAppColourWins() throws Exception {
        ShadowPackageManager pm = shadowOf(c.getPackageManager());
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        // Both packages get a launcher activity. com.dark gets its theme on the activity and
        // com.apptheme on the application, and each resolves styles through this app's resources
        // via the shadow's static map.
        for (String app : new String[]{"com.dark", "com.apptheme"}) { // themed on the activity, on the application
            ComponentName main = new ComponentName(app, app + ".Main");
            pm.addActivityIfNotPresent(main);
            pm.addIntentFilterForActivity(main, f);
            ShadowPackageManager.resources.put(app, c.getResources());
        }
        pm.getInternalMutablePackageInfo("com.apptheme").applicationInfo.theme = R.style.Theme_AppCompat_Light;
        // addActivityIfNotPresent returns the ActivityInfo already registered above, so the theme
        // is set on that one.
        pm.addActivityIfNotPresent(new ComponentName("com.dark", "com.dark.Main")).theme = R.style.Theme_AppCompat;
        s = AppHost.connectService();
        p.putInt("color_with_alpha_edge_control_selected", Color.BLUE);
        ev("com.a");
        // A package without a launcher activity falls back to the saved colour. The test always
        // steps through another package before the one it checks.
        ev("com.none");
        col(Color.BLUE);
        ev("com.dark");
        // A dark AppCompat theme is expected to give a white bar; the light theme below gives
        // black.
        col(Color.WHITE);
        ev("com.none");
        ev("com.apptheme");
        col(Color.BLACK);
        // A per-app colour, keyed by the package plus "app_color", is expected to beat the theme
        // colour.
        p.putInt("com.darkapp_color", Color.GREEN);
        ev("com.none");
        ev("com.dark");
        col(Color.GREEN);
    }

    void wall(int color) {
        // The wallpaper becomes a 1×1 bitmap of a single colour.
        Wall.d = new BitmapDrawable(c.getResources(), Bitmap.createBitmap(new int[]{color}, 1, 1, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void homeIconsFollowWallpaper() {
        p.putInt("color_with_alpha_edge_control_selected", Color.RED);
        s = AppHost.connectService();
        ev("com.a");
        wall(Color.WHITE);
        ev("com.android.launcher3");
        // On home screens the colour follows the wallpaper: a white wallpaper gives a black bar
        // and a black one a white bar. System UI counts as home too.
        col(Color.BLACK);
        wall(Color.BLACK);
        ev("com.android.systemui");
        col(Color.WHITE);
        // With no wallpaper drawable, the last colour (white) stays instead of the saved red.
        Wall.d = null;
        ev("com.android.launcher3");
        col(Color.WHITE);
    }

    @Test
    public void rotationRebuildsBarWithLandscapeWidth() {
        p.putInt("navibar_selected_progress_size_land", 50);
        s = AppHost.connectService();
        View old = s.navBarView;
        Configuration cfg = new Configuration(s.getResources().getConfiguration());
        cfg.orientation = Configuration.ORIENTATION_LANDSCAPE;
        s.onConfigurationChanged(cfg);
        // Rotation is expected to detach the old view and attach a new one, sized from the
        // landscape setting. Back in portrait, with no portrait size saved, the bar takes the full
        // maxWidth.
        assertNull(old.getParent());
        assertNotNull(s.navBarView.getParent());
        assertEquals((int) (s.naviBar.maxWidth / 2), s.naviBar.getBarWidth());
        cfg.orientation = Configuration.ORIENTATION_PORTRAIT;
        s.onConfigurationChanged(cfg);
        assertEquals((int) s.naviBar.maxWidth, s.naviBar.getBarWidth());
    }

    @Test
    public void autoDimFadesAfterSavedTimeAndTouchRestores() {
        p.putBoolean("enable_navi_bar_auto_dim", true);
        // A saved time of 20 is expected to dim at 2 s: the bar is still fully opaque at 1.9 s and
        // dimmed by 2.0 s. The saved value 4 gives alpha 0.4, and a touch-down restores full
        // opacity.
        p.putInt("navi_bar_auto_dim_time", 20);
        p.putInt("navi_bar_auto_dim_value", 4);
        s = AppHost.connectService();
        idle(1900);
        assertEquals(1f, s.naviBar.getAlpha(), 0);
        idle(100);
        assertEquals(0.4f, s.naviBar.getAlpha(), 0.001);
        t(0, 50, 30);
        assertEquals(1f, s.naviBar.getAlpha(), 0);
    }
}
