/*
 * Robolectric tests for the app-open ad flow of AppInstance: each test starts the process host,
 * takes the application and its adManager, and builds a set-up ICenterActivity. Foreground changes
 * come either from the activity lifecycle or from calling onMoveToForeground directly. The main
 * looper is then idled so that posted ad loads and the stub ad's shown-then-dismissed callbacks
 * run. The tests then read the manager's loadedAd, loadTime and showingFullScreen fields.
 */
package com.melnerix.ioscenter.homebar.controller.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.*;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.melnerix.ioscenter.homebar.AppHost;
import com.melnerix.ioscenter.homebar.controller.activity.ICenterActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.AdManager;

@RunWith(RobolectricTestRunner.class)
public class AppInstanceTest {
    AppInstance app;
    AppInstance.AppOpenAdManager m;
    ActivityController<ICenterActivity> c;
    ICenterActivity a;
    boolean done;

    @Before
    public void setUp() throws Exception {
        AppHost.startProcess();
        app = (AppInstance) RuntimeEnvironment.getApplication();
        m = app.adManager;
        c = Robolectric.buildActivity(ICenterActivity.class).setup(); // consent obtained
        a = c.get();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.endProcess();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    void backgroundAndForeground() {
        c.pause().stop();
        // One second of idle time lets callbacks that were posted with a delay on stop run before
        // the activity comes back.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        c.restart().resume();
    }

    @Test
    public void foregroundShowsLoadedAdElseLoadsOne() {
        assertSame(a, app.currentActivity);
        backgroundAndForeground(); // none held: loads for next time
        idle();
        AppOpenAd ad = m.loadedAd;
        assertEquals("ca-app-pub-0000000000000000/0000000000", ad.adUnitId);
        backgroundAndForeground();
        assertTrue(m.showingFullScreen);
        idle(); // shown, dismissed, replaced
        assertFalse(m.showingFullScreen);
        assertNotSame(ad, m.loadedAd);
    }

    @Test
    public void adFreshForFourHoursAndShownOnlyWhenAllowed() {
        app.onMoveToForeground();
        idle();
        AppOpenAd ad = m.loadedAd;
        // This makes the ad 14,400,000 − 60,000 ms old, which is 3 h 59 min, and the test expects
        // it to still count as available.
        m.loadTime = System.currentTimeMillis() - 4 * 3600_000L + 60_000;
        assertTrue(m.isAdAvailable());
        // After this line it is exactly 14,400,000 ms old, so presentAd is expected to run the
        // completion at once and start a fresh load.
        m.loadTime -= 60_000; // 4 hours old: stale, caller goes on and a new one loads
        m.presentAd(a, () -> done = true);
        assertTrue(done);
        idle();
        // The old ad is read before the assignment, so this compares the old ad with the new one
        // and leaves ad holding the new one for the checks below.
        assertNotSame(ad, ad = m.loadedAd);
        assertTrue(m.isAdAvailable());

        AdManager.recordTime(a, "last_time_show_ads_admob"); // within the gap: kept for later
        app.onMoveToForeground();
        assertFalse(m.showingFullScreen);
        assertSame(ad, m.loadedAd);

        m.loadedAd = null;
        done = false;
        // Neither a call made while an ad is marked as showing nor a call on a finished activity
        // may run the completion.
        m.showingFullScreen = true;
        m.presentAd(a, () -> done = true);
        m.showingFullScreen = false;
        a.finish();
        m.presentAd(a, () -> done = true);
        assertFalse(done);
    }
}
