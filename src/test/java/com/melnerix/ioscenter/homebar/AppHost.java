package com.melnerix.ioscenter.homebar;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import androidx.startup.InitializationProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.melnerix.ioscenter.homebar.controller.service.NaviBarCenterService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

/** The host's part: what Android does at process start and when the user enables the service. */
public final class AppHost {
    /** Runs the manifest's content providers, as Android does at process start (Robolectric runs none). */
    public static void startProcess() throws Exception {
        // Robolectric resets Android statics between tests, but not these library singletons.
        FirebaseApp.clearInstancesForTest();
        clear("androidx.startup.AppInitializer", "sInstance");
        clear("androidx.work.impl.WorkManagerImpl", "sDelegatedInstance");
        clear("androidx.work.impl.WorkManagerImpl", "sDefaultInstance");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.melnerix.ioscenter.homebar.firebaseinitprovider");
        Robolectric.setupContentProvider(InitializationProvider.class, "com.melnerix.ioscenter.homebar.androidx-startup");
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
}
