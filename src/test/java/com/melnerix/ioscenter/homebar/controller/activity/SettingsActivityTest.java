/*
 * Tests SettingsActivity under Robolectric: its switches, seek bars, colour bar, gesture-action
 * picker, link rows, native ad, system-page prompts and restore-defaults dialog. Each test resets
 * the process through AppHost. Checks read the shared preferences file directly and, where the
 * service is connected, its live bar. Input is real: synthetic touch events for the bars,
 * performClick for rows and dialog buttons, and the main looper drained where work is posted.
 */
package com.melnerix.ioscenter.homebar.controller.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.content.res.Configuration;
import android.os.Looper;
import android.provider.Settings;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.melnerix.ioscenter.homebar.AppHost;
import com.melnerix.ioscenter.homebar.controller.service.NaviBarCenterService;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import java.util.Collections;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * The raw preferences behind Prefs, so tests can seed values with commit() and read them, or
     * getAll(), directly.
     */
    SharedPreferences p;

    @Before
    public void setUp() throws Exception {
        AppHost.startProcess();
        p = new Prefs(RuntimeEnvironment.getApplication()).preferences;
    }

    @After
    public void tearDown() throws Exception {
        AppHost.endProcess();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SettingsActivity open() {
        // Idling after setup lets work posted during creation finish before the test touches the
        // screen.
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        return a;
    }

    static void touch(View v, int action, float x, float y) {
        // A zero down time and meta state suffice; the event is recycled after dispatch.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    // A finger drag of the thumb to progress v (the bar sits in a ScrollView: down, move past the slop, up).
    static void drag(SeekBar s, int v) {
        int l = s.getPaddingLeft(), w = s.getWidth();
        // Maps progress onto the padded track. For example, paddings 0, width 1000, max 100 and v
        // 40 give x 400.
        float x = l + (w - l - s.getPaddingRight()) * v / (float) s.getMax();
        // The finger lands at the far edge opposite the target, so the move to x goes past the
        // touch slop and counts as a drag.
        touch(s, MotionEvent.ACTION_DOWN, x < w / 2 ? w : 0, 1);
        touch(s, MotionEvent.ACTION_MOVE, x, 1);
        touch(s, MotionEvent.ACTION_UP, x, 1);
    }

    static boolean on(ImageView v) {
        // Compares the drawable's source resource id directly with the switch_on id.
        return shadowOf(v.getDrawable()).getCreatedFromResId() == DrawableRes.switch_on;
    }

    static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    @Test
    public void switchesFlipSaveAndShowState() {
        SettingsActivity a = open();
        // Parallel arrays of views, their preference keys and their default states; each click
        // must flip the view and store the opposite of the default.
        ImageView[] v = {a.cbEnableAutoChangeColorBar, a.cbEnableHideOnHome, a.cbEnableAutoDim, a.cbEnableHideOnKeyboard};
        String[] k = {"enable_auto_change_color_bar", "enable_hide_app_on_home", "enable_navi_bar_auto_dim", "enable_hide_on_keyboard"};
        boolean[] d = {true, false, false, true};
        for (int i = 0; i < 4; i++) {
            assertEquals(d[i], on(v[i]));
            v[i].performClick();
            assertEquals(!d[i], p.getBoolean(k[i], d[i]));
            assertEquals(!d[i], on(v[i]));
        }
    }

    @Test
    public void barSizesSavedAndPushedLive_landscapeWithBarOffDoesNotCrash() {
        NaviBarCenterService s = AppHost.connectService();
        SettingsActivity a = open();
        drag(a.seekbarNavibarSize, 40);
        drag(a.seekbarNavibarMarginBottom, 20);
        assertEquals(40, p.getInt("navibar_selected_progress_size", 0));
        assertEquals(20, p.getInt("navibar_selected_progress_margin_bottom", 0));
        assertEquals(40, s.naviBar.size);
        assertEquals(20, s.naviBar.marginBottom);
        // Switches the service into landscape before the landscape size is dragged and checked on
        // the bar.
        Configuration c = new Configuration(s.getResources().getConfiguration());
        c.orientation = Configuration.ORIENTATION_LANDSCAPE;
        s.onConfigurationChanged(c);
        drag(a.seekbarNavibarSizeLand, 60);
        assertEquals(60, s.naviBar.sizeLand);
        // With the bar removed, dragging must still save the value instead of failing on the
        // missing bar.
        s.removeNavBar(); // the bar switched off
        idle();
        drag(a.seekbarNavibarSizeLand, 70);
        assertEquals(70, p.getInt("navibar_selected_progress_size_land", 0));
    }

    @Test
    public void autoDimTimeAndValueSavedWithLabels() {
        // Stored values are in tenths: 12 shows as 1.2s and 6 as 0.6. commit() writes them before
        // the screen reads them.
        p.edit().putInt("navi_bar_auto_dim_time", 12).putInt("navi_bar_auto_dim_value", 6).commit();
        SettingsActivity a = open();
        assertEquals("Dim after : 1.2s", a.tvDurationDim.getText().toString());
        assertTrue(a.tvValueDim.getText().toString().endsWith(" : 0.6"));
        drag(a.seekbarTimeAutoDim, 7);
        drag(a.seekbarValueDim, 4);
        assertEquals(7, p.getInt("navi_bar_auto_dim_time", 0));
        assertEquals(4, p.getInt("navi_bar_auto_dim_value", 0));
        assertEquals("Dim after : 0.7s", a.tvDurationDim.getText().toString());
        assertTrue(a.tvValueDim.getText().toString().endsWith(" : 0.4"));
    }

    @Test
    public void colourBarSavesAndRecoloursLiveBar() {
        NaviBarCenterService s = AppHost.connectService();
        ColorSeekBar b = open().colorSeekBarNavibar;
        // r is a sixth of the bar height. A touch at x r on the top row picks colour 0, and a
        // touch 20% along the track on the bottom row picks alpha 51, which is 20% of 255.
        float r = b.getHeight() / 6f;
        touch(b, MotionEvent.ACTION_DOWN, r, 1); // colour 0: white
        touch(b, MotionEvent.ACTION_DOWN, r + (b.getWidth() - 2 * r) * .2f, b.getHeight() - 1); // alpha 51
        assertEquals(0, p.getInt("color_navibar_selected", -1));
        assertEquals(51, p.getInt("alpha_navibar_selected", -1));
        // The combined colour is white with alpha byte 0xCC (204, that is 255 minus 51), and the
        // same value reaches the live bar's paint.
        assertEquals(0xCCFFFFFF, p.getInt("color_with_alpha_edge_control_selected", 0));
        assertEquals(0xCCFFFFFF, s.naviBar.paint.getColor());
    }

    static ActionAdapter.ViewHolder row(Dialog d, int pos) {
        // Returns the picker row's holder, which is null if that row is not laid out.
        RecyclerView l = d.findViewById(IdRes.list_select_action);
        return (ActionAdapter.ViewHolder) l.findViewHolderForAdapterPosition(pos);
    }

    static Dialog pick(View gestureRow) {
        gestureRow.performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void gesturePickerMarksCurrentOkSavesCancelDoesNot() {
        Robolectric.buildActivity(ICenterActivity.class).setup(); // consent, so the interstitial loads
        idle();
        SettingsActivity a = open();
        View[] rows = {a.llSelectClick, a.llSelectLongClick, a.llSelectSweepUp, a.llSelectSweepLeft, a.llSelectSweepRight};
        String[] k = {"click_action_name", "sweep_up_and_hold_action_name", "sweep_up_action_name",
                "sweep_left_action_name", "sweep_right_action_name"};
        // For gesture i the choice is (5 + i) % 6, that is 5, 0, 1, 2, 3; each dialog first shows
        // the mark on that gesture's default row.
        for (int i = 0; i < 5; i++) {
            Dialog d = pick(rows[i]);
            assertTrue(on(row(d, ActionAdapter.defaultAction(k[i])).ivMark));
            row(d, (5 + i) % 6).itemView.performClick();
            d.findViewById(IdRes.ok).performClick();
            assertEquals((5 + i) % 6, p.getInt(k[i], -1));
        }
        // The click action holds 5 from the loop; picking 0 and cancelling must leave 5 stored and
        // close the dialog.
        Dialog d = pick(rows[0]);
        assertTrue(on(row(d, 5).ivMark));
        row(d, 0).itemView.performClick();
        d.findViewById(IdRes.cancel).performClick();
        assertEquals(5, p.getInt(k[0], -1));
        assertFalse(d.isShowing());
    }

    @Test
    public void rowsOpenScreensAndLinks_backCloses() {
        SettingsActivity a = open();
        View[] rows = {a.llChangeColorAppView, a.llChangeHideAppView, a.llLanguage, a.llEmailFeedback, a.llPolicy, a.llRate};
        // The first three rows open app screens, compared by class; the other three open URIs,
        // compared by data string.
        String[] want = {ColorAppSettingsActivity.class.getName(), HideAppSettingsActivity.class.getName(),
                StartSetupLanguageActivity.class.getName(), "mailto:" + a.getString(ResourceIds.acc_email_feedback),
                a.getString(ResourceIds.link_policy), "https://play.google.com/store/apps/details?id=" + a.getPackageName()};
        for (int i = 0; i < 6; i++) {
            rows[i].performClick();
            idle();
            Intent n = shadowOf(a).getNextStartedActivity();
            assertEquals(want[i], i < 3 ? n.getComponent().getClassName() : n.getDataString());
        }
        // With activity checking on and nothing to resolve the intents, these rows must start
        // nothing rather than throw.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no mail app, store or browser
        a.llEmailFeedback.performClick();
        a.llPolicy.performClick();
        a.llRate.performClick();
        idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        a.btBack.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void nativeAdShown_returnFromSystemPagesPrompts() {
        SettingsActivity a = open();
        TemplateView t = a.findViewById(IdRes.my_template);
        assertEquals(View.VISIBLE, t.getVisibility());
        assertNotNull(t.nativeAd);
        // A result for request code 15 brings up a prompt whose positive button opens the overlay
        // permission page. Returning from that page prompts again, and that prompt leads to
        // accessibility settings.
        a.onActivityResult(15, 0, null);
        press(DialogInterface.BUTTON_POSITIVE);
        Intent o = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, o.getAction());
        shadowOf(a).receiveResult(o, 0, null);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void restoreDefaults_cancelKeeps_confirmClearsRebuildsBarAndCloses() {
        p.edit().putInt("navibar_selected_progress_size", 30).commit();
        NaviBarCenterService s = AppHost.connectService();
        SettingsActivity a = open();
        a.llSetDefaultSetting.performClick();
        // Cancelling keeps the seeded size 30 and leaves the screen open.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(30, p.getInt("navibar_selected_progress_size", 0));
        assertFalse(a.isFinishing());
        a.llSetDefaultSetting.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming leaves only first_use_app set to 1, rebuilds the live bar at size 100 and
        // closes the screen.
        assertEquals(Collections.singletonMap("first_use_app", 1), p.getAll());
        assertEquals(100, s.naviBar.size);
        assertNotNull(s.navBarView.getParent());
        assertTrue(a.isFinishing());
    }
}
