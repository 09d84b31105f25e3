/*
 * Drives a full app start under Robolectric and prints a readable report instead of asserting. It
 * resets and boots the process through AppHost, launches whatever activity the package's launch
 * intent names, and reports its two switches and two rows. It then connects the accessibility
 * service and builds the home screen again to show how the bar and switches changed. The second
 * build is needed because the first screen was made before the service was connected.
 */
package com.melnerix.ioscenter.homebar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.melnerix.ioscenter.homebar.controller.activity.ICenterActivity;
import com.melnerix.ioscenter.homebar.controller.service.NaviBarCenterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric, its host here: `mvn -q test -Dtest=HomeBarHost`. Robolectric creates the
 * Application from the manifest; this runs the content providers, starts the launcher activity, connects
 * the accessibility service and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBarHost {
    @Test
    public void start() throws Exception {
        AppHost.startProcess();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The launch intent comes from the manifest, so the activity class is resolved by name;
        // the cast below requires it to be ICenterActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ICenterActivity screen = (ICenterActivity) home;
        System.out.println("Home screen " + home.getClass().getSimpleName() + " (" + home.getTitle() + ")");
        System.out.println("  bar switch: " + state(screen.navBarToggle));
        System.out.println("  service switch: " + state(screen.serviceToggle));
        System.out.println("  grant permission row: " + shown(screen.grantPermissionRow));
        System.out.println("  settings button: " + shown(screen.settingsButton));

        NaviBarCenterService service = AppHost.connectService();
        // A fresh activity is built so its switches reflect the now-enabled service.
        screen = (ICenterActivity) Robolectric.buildActivity(ICenterActivity.class, launch).setup().get();
        System.out.println("Accessibility service connected");
        System.out.println("  bar attached: " + (service.navBarView.getParent() != null)
                + ", " + shown(service.navBarView) + ", " + service.layoutParams.height + " px high at the bottom");
        System.out.println("  home screen now: service switch " + state(screen.serviceToggle)
                + ", grant permission row " + shown(screen.grantPermissionRow));
    }

    private static String state(ImageView view) {
        // A switch shows its state only through its drawable, so the resource it was created from
        // is looked up and its entry name compared with switch_on; any other drawable reads as
        // off.
        int res = shadowOf(view.getDrawable()).getCreatedFromResId();
        return view.getResources().getResourceEntryName(res).equals("switch_on") ? "on" : "off";
    }

    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
