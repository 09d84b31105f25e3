package com.melnerix.ioscenter.homebar;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.melnerix.ioscenter.homebar.controller.service.NaviBarCenterService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

import unnamed.AdManager;
import unnamed.RemoteConfig;

/** The host's part: what Android does at process start and when the user enables the service. */
public final class AppHost {
    /** Runs the manifest's content providers, as Android does at process start (Robolectric runs none). */
    public static void startProcess() throws Exception {
        // Robolectric resets Android statics between tests, but not these library singletons.
        FirebaseApp.clearInstancesForTest();
        RemoteConfig.instance = null;
        AdManager.interstitialAd = null;
        AdManager.loading = false;
        NaviBarCenterService.instance = null;
        MobileAds.setNoFill(false);
        ConsentInformation.setPrivacyOptionsRequired(false);
        clear("androidx.startup.AppInitializer", "sInstance");
        clear("androidx.work.impl.WorkManagerImpl", "sDelegatedInstance");
        clear("androidx.work.impl.WorkManagerImpl", "sDefaultInstance");
        // Android names the process after the package; Robolectric leaves it null, and WorkManager
        // then runs nothing.
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = "com.melnerix.ioscenter.homebar";
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.melnerix.ioscenter.homebar.firebaseinitprovider");
        Robolectric.setupContentProvider(InitializationProvider.class, "com.melnerix.ioscenter.homebar.androidx-startup");
    }

    /**
     * Sends the process to the background at a test's end, as Android does when its last activity
     * stops: Robolectric keeps androidx's process lifecycle between tests, and the next
     * Application would otherwise join it already started.
     */
    public static void endProcess() throws Exception {
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        owner.getLifecycle().removeObserver((LifecycleObserver) RuntimeEnvironment.getApplication());
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
        set(owner, "startedCounter", 0);
        set(owner, "resumedCounter", 0);
        set(owner, "pauseSent", true);
        set(owner, "stopSent", true);
    }

    /** Enables the accessibility service in the system settings and connects it, as the system does. */
    public static NaviBarCenterService connectService() {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(app, NaviBarCenterService.class);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                component.flattenToString());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = component;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        NaviBarCenterService service = Robolectric.setupService(NaviBarCenterService.class);
        service.onServiceConnected();
        return service;
    }

    private static void clear(String cls, String field) throws Exception {
        Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    private static void set(Object owner, String field, Object value) throws Exception {
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(owner, value);
    }
}
