/*
 * Settings screen that lists each installed app that has a launch intent and holds one on/off
 * switch saved under the "enable_color_app" preference, which defaults to on. onCreate reads the
 * preference, binds the views through initViews and paints the switch. It then gives the app scan
 * to a one-shot executor whose task posts the scan back to the main thread, where the label and
 * package lists are filled and handed to ColorAppAdapter. A click on the switch flips the flag,
 * saves it and repaints the icon.
 */
package com.melnerix.ioscenter.homebar.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ColorAppAdapter;
import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.Prefs;

public class ColorAppSettingsActivity extends AppCompatActivity {

    /**
     * Parallel to appLabels: index i of both lists describes the same app, because the scan
     * appends to both in the same step. The lists are never cleared; onCreate fills them once per
     * activity instance.
     */
    public ArrayList<String> packageNames = new ArrayList<>();
    public ArrayList<String> appLabels = new ArrayList<>();
    /**
     * Set in onCreate before initViews, which needs it for the LinearLayoutManager.
     */
    public Context context;
    public Activity activity;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public ColorAppAdapter adapter;
    public ImageView enableSwitch;
    public boolean enabled;
    public Prefs preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_color_app_setting);
        context = this;
        activity = this;

        preferences = new Prefs(this);
        // Read before initViews so the switch can be painted right after the views are bound; with
        // no stored value the switch starts on.
        enabled = preferences.getBoolean("enable_color_app", true);

        // Must run before the switch is painted, because it assigns enableSwitch.
        initViews();

        if (enabled) {
            enableSwitch.setImageResource(DrawableRes.switch_on);
        } else {
            enableSwitch.setImageResource(DrawableRes.switch_off);
        }

        // The executor's only task is to post to the main looper, so shutdown right after execute
        // does not cut the scan short.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The posted runnable does the whole scan, including getInstalledApplications
                    // and loadLabel, on the main thread, which is also where the RecyclerView must
                    // be changed.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            PackageManager packageManager = context.getPackageManager();
                            List<ApplicationInfo> applications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                            for (ApplicationInfo applicationInfo : applications) {
                                // Only packages with a launch intent are kept; e.g. with 120
                                // installed apps of which 40 are launchable, both lists end at 40
                                // entries.
                                if (packageManager.getLaunchIntentForPackage(applicationInfo.packageName) != null) {
                                    appLabels.add(applicationInfo.loadLabel(packageManager).toString());
                                    packageNames.add(applicationInfo.packageName);
                                }
                            }
                            // Set up the list with the apps
                            adapter = new ColorAppAdapter(context, packageNames, appLabels);
                            // The adapter is built only after both lists are complete, so it sees
                            // them at their full size.
                            recyclerView.setAdapter(adapter);
                        }
                    });
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // The one task still runs; the thread then ends.
        executor.shutdown();
    }

    public final void initViews() {
        backButton = findViewById(IdRes.bt_back);
        recyclerView = findViewById(IdRes.list_select_action);
        enableSwitch = findViewById(IdRes.cb_enable_color_app);

        // A vertical list; setting it here means the adapter added after the scan needs no further
        // setup.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        enableSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEnabled();
            }
        });
    }

    /**
     * Flips the field first, then saves and repaints from it, so the stored value and the icon
     * match; e.g. true becomes false, stores false and shows switch_off.
     */
    public final void toggleEnabled() {
        enabled = !enabled;
        preferences.putBoolean("enable_color_app", enabled);

        if (enabled) {
            enableSwitch.setImageResource(DrawableRes.switch_on);
        } else {
            enableSwitch.setImageResource(DrawableRes.switch_off);
        }
    }

    /**
     * This override and the lifecycle overrides after it only forward to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
