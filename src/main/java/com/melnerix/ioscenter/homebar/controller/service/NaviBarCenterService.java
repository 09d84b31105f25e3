/*
 * Accessibility service that draws a bottom-centered overlay bar from the control_center layout
 * and lets it trigger global system actions such as back, home, recents and lock.
 * onServiceConnected reads preferences, inflates the view in setupView and attaches it through
 * addNavBarView, detaching it again when enable_navi_bar is off; configuration changes detach and
 * rebuild it. Each accessibility event reports the foreground package: a change of package applies
 * the per-app hide rule and bar colors, and every event rechecks the keyboard. The static
 * instance, navBarView, naviBar, layoutParams and the animator are shared by these paths, so
 * whatever replaces navBarView must be followed by addNavBarView to refresh naviBar and
 * layoutParams.
 */
package com.melnerix.ioscenter.homebar.controller.service;

import android.accessibilityservice.AccessibilityService;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityWindowInfo;
import android.view.animation.DecelerateInterpolator;

import com.melnerix.ioscenter.homebar.view.navibar.NaviBarCenterView;

import java.util.List;

import unnamed.BarColorUtils;
import unnamed.ColorRes;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.Prefs;

public class NaviBarCenterService extends AccessibilityService {
    public int orientation = Configuration.ORIENTATION_PORTRAIT;
    public Context context;
    public LayoutInflater layoutInflater;
    public WindowManager windowManager;
    /**
     * Set in setupView and cleared in onDestroy; the global action methods go through it, so they
     * need a connected service.
     */
    public static NaviBarCenterService instance;
    public final static SparseIntArray rotationDegrees = new SparseIntArray();
    static {
        rotationDegrees.append(Surface.ROTATION_0, 90);
        rotationDegrees.append(Surface.ROTATION_90, 0);
        rotationDegrees.append(Surface.ROTATION_180, 270);
        rotationDegrees.append(Surface.ROTATION_270, 180);
    }
    public View navBarView;
    public NaviBarCenterView naviBar;
    public WindowManager.LayoutParams layoutParams;
    public int screenWidth;
    public int screenHeight;
    public Prefs settings;
    public boolean navBarEnabled;
    /**
     * Last foreground package seen; it stays null until the first event that carries a package
     * name.
     */
    public String currentPackage = null;
    /**
     * Kept so a new hide or show can cancel the one still running.
     */
    public ViewPropertyAnimator animator = null;

    public static NaviBarCenterService getInstance() {
        return instance;
    }

    public void takeScreenshot () {
        // GLOBAL_ACTION_TAKE_SCREENSHOT exists from Android P on.
        getInstance().performGlobalAction(GLOBAL_ACTION_TAKE_SCREENSHOT);
    }

    public void removeNavBar() {
        // Only a view attached through the window manager has a parent, and removing a detached
        // view would throw.
        if (navBarView.getParent() != null) {
            windowManager.removeView(navBarView);
        }
    }

    public void createNavBar() {
        // Inflates a new view; addNavBarView then looks up naviBar in it and builds new layout
        // params, so setColor has to come after it.
        navBarView = layoutInflater.inflate(LayoutRes.control_center, null);
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        addNavBarView();
        naviBar.setColor();
    }


    //Control center actions section

    // Back
    public void goBack () {
        getInstance().performGlobalAction(GLOBAL_ACTION_BACK);
    }
    // Home
    public void goHome () {
        getInstance().performGlobalAction(GLOBAL_ACTION_HOME);
    }

    // Notifications
    public void openNotifications () {
        getInstance().performGlobalAction(GLOBAL_ACTION_NOTIFICATIONS);
    }
    // Recents
    public void openRecents () {
        getInstance().performGlobalAction(GLOBAL_ACTION_RECENTS);
    }

    // Hide
    public void hide () {
        // updateViewLayout throws for a detached view, for example after removeNavBar; the catch
        // logs it while the visibility change still holds.
        try {
            if(navBarView != null) {
                navBarView.setVisibility(View.GONE);
                windowManager.updateViewLayout(navBarView, layoutParams);}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Power dialog
    public void openPowerDialog () {
        getInstance().performGlobalAction(GLOBAL_ACTION_POWER_DIALOG);
    }

    // Quick settings
    public void openQuickSettings () {
        getInstance().performGlobalAction(GLOBAL_ACTION_QUICK_SETTINGS);
    }
    // Lock screen
    public void lockScreen () {
        getInstance().performGlobalAction(GLOBAL_ACTION_LOCK_SCREEN);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        CharSequence foregroundPackage = event.getPackageName();
        if (foregroundPackage != null) {
            // The first package only seeds currentPackage, so no hide rule or coloring runs for
            // it.
            if (currentPackage == null)
                currentPackage = foregroundPackage.toString();
            // Example: events from A, A, B seed A, skip the repeat, then apply the hide rule and
            // colors for B.
            if (!currentPackage.equals(foregroundPackage.toString())) {
                currentPackage = foregroundPackage.toString();

                applyAppHideRule(currentPackage);

                updateBarColor(event, currentPackage);
            }

            // Runs on every event with a package, not only on changes, so the bar follows the
            // keyboard opening and closing inside one app.
            handleKeyboardVisibility(foregroundPackage.toString());
        }
    }

    // On configuration change
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // This local shadows the field; the later updateViewLayout uses the field through
            // this.
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point screenSize = new Point();
            display.getRealSize(screenSize);
            // Portrait keeps the real size as is; in landscape the axes are swapped, so a 2400 by
            // 1080 real size gives screenHeight 2400 and screenWidth 1080.
            this.orientation = newConfig.orientation;
            if(orientation == Configuration.ORIENTATION_PORTRAIT){
                screenHeight = screenSize.y;
                screenWidth = screenSize.x;
            } else {
                screenHeight = screenSize.x;
                screenWidth = screenSize.y;
            }
            // Rebuilds the overlay for the new configuration: detach, then inflate and attach a new
            // view while the bar is switched on.
            removeNavBar();
            if (settings.getBoolean("enable_navi_bar", true)) createNavBar();
            // When the bar is off, navBarView was just detached, so updateViewLayout throws and
            // the catch ends the method.
            if(naviBar != null) {
                naviBar.setOrientation(newConfig.orientation);
                this.windowManager.updateViewLayout(navBarView, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    //On destroy
    @Override
    public void onDestroy() {
        // Cleared before the view is removed, so getInstance returns null once the service is
        // destroyed.
        instance = null;
        removeNavBar();
    }

    //On interrupt
    @Override
    public void onInterrupt() {
        removeNavBar();
    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        context = this;
        settings = new Prefs(this);
        // Read once here; a disabled bar still goes through setup and attach and is then detached.
        navBarEnabled = settings.getBoolean("enable_navi_bar", true);
        setupView();
        addNavBarView();
        if (!navBarEnabled) {
            removeNavBar();
        }
        // The height change applies only when the bar was detached because it is disabled.
        if (navBarView != null && windowManager != null) {
            if (navBarView.getParent() == null) {
                layoutParams.height = screenHeight;
            }
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    // Show navigation bar
    public void show () {
        try {
            if(navBarView != null) {
                navBarView.setVisibility(View.VISIBLE);
                windowManager.updateViewLayout(navBarView, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupView() {
        // Set here rather than in onCreate, so instance stays null until the service connects or
        // recreateNavBar runs.
        instance = this;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point screenSize = new Point();
        // getRealSize reports the full display, including the areas of the system bars.
        display.getRealSize(screenSize);
        screenHeight = screenSize.y;
        screenWidth = screenSize.x;
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (this.layoutInflater != null) {
            try {
                // Inflated with no parent, so the root's XML layout params are not applied; the
                // window params come from addNavBarView.
                this.navBarView = layoutInflater.inflate(LayoutRes.control_center, null);
                // Requests an immersive layout in which content may extend under the system bars,
                // which stay hidden and reappear only briefly after a swipe.
                this.navBarView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                this.navBarView.requestLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setLandscapeBarSize(int value) {
        try {
            // The size changes only in the matching orientation, but the layout is reapplied
            // either way; exceptions such as a detached view are logged.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                naviBar.setNavibarSizeLand(value);
            }
            windowManager.updateViewLayout(navBarView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPortraitBarSize(int value) {
        try {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                naviBar.setNavibarSize(value);
            }
            windowManager.updateViewLayout(navBarView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBarHeight(int value) {
        try {
            naviBar.setHeight(value);
            windowManager.updateViewLayout(navBarView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Returns the launch activity's primary color, or 16 if it can't be resolved
    public static int getBarColorForApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            Resources res = pm.getResourcesForApplication(packageName);
            // Looks up an attribute named colorPrimary defined by the target package itself,
            // beside the platform's android:colorPrimary.
            int primaryActivityAttr = res.getIdentifier("colorPrimary", "attr", packageName);
            int systemPrimaryAttr = android.R.attr.colorPrimary;
            Resources.Theme theme = res.newTheme();
            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
            // Apps without a launcher activity fall through to the 16 result.
            if (launchIntent != null) {
                ComponentName componentName = launchIntent.getComponent();
                if (componentName != null) {
                    // The activity's own theme, else the application's.
                    theme.applyStyle(pm.getActivityInfo(componentName, 0).getThemeResource(), false);

                    TypedArray typedArray = theme.obtainStyledAttributes(new int[]{primaryActivityAttr, systemPrimaryAttr});
                    // The package's own attribute wins, the platform one is the fallback, and 0 is
                    // returned when the theme sets neither.
                    int color = typedArray.getColor(0, typedArray.getColor(1, 0));
                    typedArray.recycle();
                    return color;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 16;
    }

    public final void addNavBarView() {
        try {
            // Each call creates new layout params, so values set on the previous params are not
            // kept.
            this.naviBar = navBarView.findViewById(IdRes.navi_bar);
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            // Raw pixels, not dp. The hide animation slides down by the same height.
            layoutParams.height = NaviBarCenterView.WINDOW_HEIGHT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
            }
            // Not focusable and not touch modal: the overlay does not take key input, and touches
            // outside it reach the windows behind.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                    | WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            // addView throws if this view is already attached; the catch logs it and leaves the
            // existing window as it is.
            windowManager.addView(navBarView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBarColor(int color) {
        if (naviBar != null) {
            naviBar.setNaviBarColor(color);
        }
    }

    public void recreateNavBar() {
        // Rebuilds from scratch: setupView inflates a new view and refreshes instance and screen
        // size, then addNavBarView attaches it.
        removeNavBar();
        setupView();
        addNavBarView();
    }

    /** check if keyboard is shown */
    public boolean isKeyboardShown() {
        List<AccessibilityWindowInfo> windows = getWindows();
        for (int i = 0; i < windows.size(); i++) {
            // Any input method window among those the service can see counts as a shown keyboard.
            if (windows.get(i).getType() == AccessibilityWindowInfo.TYPE_INPUT_METHOD) {
                return true;
            }
        }
        return false;
    }

    public final void hideWithAnimation() {
        if (animator != null) {
            // Cancelling first stops a running show or hide, so the two do not animate the view at
            // once.
            animator.cancel();
        }
        // Slides down by the window height in pixels and fades out over 100 ms, then sets GONE so
        // the view takes no space or touches.
        animator = navBarView.animate()
                .setDuration(100)
                .translationY(NaviBarCenterView.WINDOW_HEIGHT)
                .alpha(0)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        navBarView.setVisibility(View.GONE);
                    }
                });
        if (navBarView.getVisibility() == View.VISIBLE) {
            animator.start();
        }
    }

    public final void showWithAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        animator = navBarView.animate()
                .setDuration(100)
                .translationY(0)
                .alpha(1)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // Made visible at the start so the slide up from the hidden offset is
                        // drawn.
                        navBarView.setVisibility(View.VISIBLE);
                    }
                });
        if (navBarView.getVisibility() == View.GONE) {
            animator.start();
        }
    }

    public final void updateBarColor(AccessibilityEvent event, String currentPackage) {
        // Without a package or a bar view there is nothing to color.
        if (currentPackage != null && naviBar != null)
        {
            if (settings.getBoolean("enable_auto_change_color_bar", true))
            {
                // Package names containing launcher or systemui count as home screens, where the
                // icon color follows how dark the wallpaper is.
                if (currentPackage.contains("launcher") || currentPackage.contains("systemui"))
                {
                    Bitmap wallpaperBitmap = BarColorUtils.getWallpaperBitmap(context);
                    if (wallpaperBitmap != null)
                    {
                        if (BarColorUtils.isDarkBitmap(wallpaperBitmap))
                        {
                            naviBar.setIconColor(getResources().getColor(ColorRes.color_white));
                        } else
                        {
                            naviBar.setIconColor(getResources().getColor(ColorRes.color_black));
                        }
                    }
                } else
                {
                    int selectedColor = getBarColorForApp(getApplicationContext(), currentPackage);
                    // For a resolved primary color only the icons change, white on dark and black
                    // on light; the bar color itself is left as it is.
                    if (selectedColor != 16)
                    {
                        if (BarColorUtils.isDarkColor(selectedColor))
                        {
                            naviBar.setIconColor(getResources().getColor(ColorRes.color_white));
                        } else
                        {
                            naviBar.setIconColor(getResources().getColor(ColorRes.color_black));
                        }
                    } else
                    {
                        // An unresolved color falls back to the saved bar color, black by default.
                        selectedColor = settings.getInt("color_with_alpha_edge_control_selected", getResources().getColor(ColorRes.color_black));
                        naviBar.setNaviBarColor(selectedColor);
                    }
                }
            }
            // Runs after automatic coloring, so a saved per-app color overrides it.
            if (settings.getBoolean("enable_color_app", true))
            {
                // The key is the package name with app_color appended and no separator, e.g.
                // com.example.mail gives com.example.mailapp_color; 100 marks no saved color.
                int colorSelected = settings.getInt(currentPackage + "app_color", 100);
                if (colorSelected != 100)
                {
                    naviBar.setNaviBarColor(colorSelected);
                }
            }
        }
    }

    /**
     * Home packages follow enable_hide_app_on_home. Other apps hide only when enable_hide_app is on
     * and their own app_hide flag is set; otherwise the bar shows.
     */
    public final void applyAppHideRule(String currentPackage) {
        if (currentPackage != null) {
            // A substring match, so any package whose name contains launcher or systemui follows
            // the home rule.
            if (currentPackage.contains("launcher") || currentPackage.contains("systemui")) {
                if (settings.getBoolean("enable_hide_app_on_home", false)) {
                    if (navBarView != null) {
                        hideWithAnimation();
                    }
                } else {
                    if (navBarView != null) {
                        showWithAnimation();
                    }
                }
            } else {
                if (settings.getBoolean("enable_hide_app", false)
                        && settings.getBoolean(currentPackage + "app_hide", false)) {
                    if (navBarView != null) {
                        hideWithAnimation();
                    }
                } else {
                    if (navBarView != null) {
                        showWithAnimation();
                    }
                }
            }
        }
    }

    public final void handleKeyboardVisibility(String packageName) {
        // With this setting off the keyboard is ignored, and hide rules run only on package
        // changes.
        if (settings.getBoolean("enable_hide_on_keyboard", true)) {
            if (isKeyboardShown()) {
                if (navBarView != null) {
                    hideWithAnimation();
                }
            } else {
                // After the keyboard closes, the hide rules of the current app decide again.
                applyAppHideRule(packageName);
            }
        }
    }
}
