/*
 * Tests the per-app colour and hide screens and the language picker under Robolectric, each from a
 * process reset by AppHost. The screens fill their app lists from a scan run off the main thread,
 * so row() polls for the adapter before reading a row. Checks read the preferences file directly;
 * per-app keys are the package name plus a suffix.
 */
package com.melnerix.ioscenter.homebar.controller.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import com.melnerix.ioscenter.homebar.AppHost;
import java.util.ArrayList;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class SubScreensTest {
    SharedPreferences p;
    String pkg;

    @Before
    public void setUp() throws Exception {
        AppHost.startProcess();
        p = new Prefs(RuntimeEnvironment.getApplication()).preferences;
        pkg = RuntimeEnvironment.getApplication().getPackageName();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.endProcess();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Waits for the package scan the screen posts from its executor, then lays the list out.
    static RecyclerView.ViewHolder row(RecyclerView list, ArrayList<String> names, String pkg) throws Exception {
        // Polls up to 200 times at 10 ms, about two seconds, idling the main looper each time so
        // the posted result can set the adapter; a final idle lays the rows out.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
        // A package absent from names gives index -1 and so a null holder.
        return list.findViewHolderForAdapterPosition(names.indexOf(pkg));
    }

    static boolean on(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId() == DrawableRes.switch_on;
    }

    @Test
    public void colorAppListsLaunchableAppsAndSavesColourAndSwitch() throws Exception {
        // An installed package with no launcher activity, which the colour list must leave out.
        PackageInfo hidden = new PackageInfo();
        hidden.packageName = "com.example.service";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(hidden);
        ColorAppSettingsActivity a = Robolectric.buildActivity(ColorAppSettingsActivity.class).setup().get();
        ColorAppAdapter.ViewHolder h = (ColorAppAdapter.ViewHolder) row(a.recyclerView, a.packageNames, pkg);
        assertFalse(a.packageNames.contains(hidden.packageName));
        // Touching at the bar's full width picks its end value.
        h.colorBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, h.colorBar.getWidth(), 1, 0));
        assertEquals(0xFF000000, p.getInt(pkg + "app_color", 0)); // colour 250: opaque black
        // The colour feature switch starts on, and its click stores false.
        assertTrue(on(a.enableSwitch));
        a.enableSwitch.performClick();
        assertFalse(p.getBoolean("enable_color_app", true));
        assertFalse(on(a.enableSwitch));
    }

    @Test
    public void hideAppListsAppsAndSavesHideAndSwitch() throws Exception {
        HideAppSettingsActivity a = Robolectric.buildActivity(HideAppSettingsActivity.class).setup().get();
        HideAppAdapter.ViewHolder h = (HideAppAdapter.ViewHolder) row(a.recyclerView, a.packageNames, pkg);
        // The row's switch saves true under the package's app_hide key; the top switch enables the
        // feature separately.
        h.hideSwitch.performClick();
        assertTrue(p.getBoolean(pkg + "app_hide", false));
        assertTrue(on(h.hideSwitch));
        a.enableSwitch.performClick();
        assertTrue(p.getBoolean("enable_hide_app", false));
        assertTrue(on(a.enableSwitch));
    }

    @Test
    public void languageChoiceSavedAppliedAndScreenCloses() {
        StartSetupLanguageActivity a = Robolectric.buildActivity(StartSetupLanguageActivity.class).setup().get();
        RadioGroup g = a.findViewById(IdRes.rg_language);
        assertTrue(((RadioButton) g.getChildAt(0)).isChecked());
        // Clicking the second radio button saves index 1, changes the app's string resources at
        // once and closes the screen.
        g.getChildAt(1).performClick();
        assertEquals(1, p.getInt("language_index", -1));
        assertEquals("Clic", RuntimeEnvironment.getApplication().getString(ResourceIds.setting_click));
        assertTrue(a.isFinishing());
    }
}
