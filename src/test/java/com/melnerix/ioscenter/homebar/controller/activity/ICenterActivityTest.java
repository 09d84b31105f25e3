/*
 * Tests the home screen, ICenterActivity, and the permission screen under Robolectric. Each test
 * starts from a process reset by AppHost and ends with the process sent to the background. Tests
 * drive real clicks, dialog buttons and main-looper idling, then check switch drawables, saved
 * Prefs, the service's attached bar view and the next started intent. Service state is changed
 * through AppHost.connectService, and a new screen is built to pick it up.
 */
package com.melnerix.ioscenter.homebar.controller.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.lifecycle.*;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.melnerix.ioscenter.homebar.AppHost;
import com.melnerix.ioscenter.homebar.R;
import com.melnerix.ioscenter.homebar.controller.service.NaviBarCenterService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.*;

import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
public class ICenterActivityTest {
    @Before
    public void setUp() throws Exception {
        AppHost.startProcess();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.endProcess();
    }

    static ICenterActivity start() {
        return Robolectric.buildActivity(ICenterActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Matches on the drawable resource's entry name: switch_on ends with "on", switch_off does
     * not.
     */
    static boolean on(ImageView v) { // switch_on or switch_off
        return v.getResources().getResourceEntryName(shadowOf(v.getDrawable()).getCreatedFromResId()).endsWith("on");
    }

    static String next(ICenterActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Implicit intents, such as system settings pages, carry no component, so their action is
        // returned; explicit ones give the target class name. Throws if nothing was started.
        return i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    @Test
    public void opensWithSwitchesAndChannel() {
        ICenterActivity a = start();
        assertTrue(on(a.navBarToggle));
        assertFalse(on(a.serviceToggle));
        assertTrue(a.grantPermissionRow.isShown() && a.settingsButton.isShown());
        // The default notification channel must exist once the home screen is up.
        assertNotNull(a.getSystemService(NotificationManager.class)
                .getNotificationChannel(a.getString(R.string.default_notification_channel_id)));
        // Turns the bar preference off and enables the service, then builds a new screen to see
        // both reflected.
        new Prefs(a).putBoolean("enable_navi_bar", false);
        AppHost.connectService();
        a = start();
        assertFalse(on(a.navBarToggle));
        assertTrue(on(a.serviceToggle));
        assertFalse(a.grantPermissionRow.isShown());
    }

    @Test
    public void barSwitchConfirmsOffAndRecreatesOn() {
        NaviBarCenterService s = AppHost.connectService();
        ICenterActivity a = start();
        a.navBarCenterRow.performClick();
        // -1 is DialogInterface.BUTTON_POSITIVE, which confirms the switch-off prompt; idling lets
        // posted work run before the bar is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        idle();
        assertFalse(new Prefs(a).getBoolean("enable_navi_bar", true));
        assertNull(s.navBarView.getParent());
        // Switching back on needs no confirmation and re-attaches the service's bar view at once.
        a.navBarCenterRow.performClick();
        assertTrue(new Prefs(a).getBoolean("enable_navi_bar", false));
        assertNotNull(s.navBarView.getParent());
    }

    @Test
    public void serviceSwitchOnOpensAccessibilitySettings() {
        AppHost.connectService();
        ICenterActivity a = start();
        // Confirming the androidx dialog leads to the system accessibility settings.
        a.serviceToggle.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        idle();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next(a));
    }

    @Test
    public void screensOpenAfterInterstitialFailsOrCloses() {
        ICenterActivity a = start();
        a.settingsButton.performClick(); // no ad held yet: fails, opens, loads one
        assertEquals(SettingsActivity.class.getName(), next(a));
        assertEquals(0, a.pendingAction);
        // Idling lets the interstitial that the failed show began loading finish, so the next
        // click has one to show.
        idle();
        a.grantPermissionRow.performClick(); // ad shows: opens only once closed
        assertNull(shadowOf(a).getNextStartedActivity());
        idle();
        assertEquals(StartAppPermissionActivity.class.getName(), next(a));
        assertEquals(2, a.pendingAction);
        a.serviceToggle.performClick(); // within the gap after an ad: fails at once
        assertEquals(StartAppPermissionActivity.class.getName(), next(a));
    }

    @Test
    public void bannerWaitsForConsentAndAdsStartOnce() {
        int calls = MobileAds.initializeCalls;
        // Built with create() only; the banner layout callback is then invoked by hand.
        ICenterActivity a = Robolectric.buildActivity(ICenterActivity.class).create().get();
        a.onBannerLayoutReady(); // laid out before the consent update answers
        // No banner and no MobileAds start are allowed until the consent answer arrives.
        assertNull(a.adView);
        assertEquals(calls, MobileAds.initializeCalls);
        // Idling delivers the consent answer. Ads then start exactly once, and the banner becomes
        // the container's first child, loaded at width 320 with collapsible set to bottom.
        idle();
        assertEquals(calls + 1, MobileAds.initializeCalls);
        assertSame(a.adView, a.adContainer.getChildAt(0));
        assertTrue(a.adView.loaded);
        assertEquals(320, a.adView.adSize.width);
        assertEquals("bottom", a.adView.adRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("collapsible"));
        a = start(); // consent already stored: both paths reach initMobileAds
        // Both paths reach initMobileAds, yet the count rises by only one, so repeated calls start
        // ads just once.
        assertEquals(calls + 2, MobileAds.initializeCalls);
        assertTrue(a.adView.loaded);
    }

    @Test
    public void privacyMenuOnlyWhenRequired() {
        RoboMenu m = new RoboMenu();
        start().onCreateOptionsMenu(m);
        // startProcess resets privacy options to not required, so the More item stays hidden.
        assertFalse(m.findItem(R.id.action_more).isVisible());
        ConsentInformation.setPrivacyOptionsRequired(true);
        ICenterActivity a = start();
        a.onCreateOptionsMenu(m = new RoboMenu());
        assertTrue(m.findItem(R.id.action_more).isVisible());
        a.onOptionsItemSelected(m.findItem(R.id.action_more));
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        // Choosing privacy settings from the popup is handled (returns true), and without a form
        // error it leaves no toast.
        assertTrue(shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(R.id.privacy_settings)));
        assertNull(ShadowToast.getLatestToast());
        // A consent form error is shown as a toast carrying the error's message.
        a.showConsentFormError(new FormError(1, "form failed"));
        assertEquals("form failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionScreenShowsOpensAndRefreshes() {
        ActivityController<StartAppPermissionActivity> c =
                Robolectric.buildActivity(StartAppPermissionActivity.class).setup();
        StartAppPermissionActivity a = c.get();
        // Both permission switches start off: overlays are not allowed and the service is not
        // connected.
        assertFalse(on(a.overlaySwitch));
        assertFalse(on(a.accessibilitySwitch));
        a.findViewById(R.id.ll_appear_on_top).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, i.getAction());
        // The overlay request targets this app through a package: URI.
        assertEquals("package:" + a.getPackageName(), i.getDataString());
        a.findViewById(R.id.ll_accessibility).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        AppHost.connectService();
        // Pausing and resuming makes the screen read both permissions again.
        c.pause().resume();
        assertTrue(on(a.overlaySwitch));
        assertTrue(on(a.accessibilitySwitch));
    }
}
