/*
 * Settings screen that lists each installed app with a launch intent and keeps one switch in the
 * "enable_hide_app" preference, which starts off when nothing is stored. onCreate reads the flag,
 * binds the views in initViews, paints the switch and hands the package scan to a single-use
 * executor. That task posts the scan to the main thread, which fills the label and package lists
 * and attaches a HideAppAdapter built over them. Tapping the switch inverts the flag, persists it
 * and swaps the icon.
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

import unnamed.DrawableRes;
import unnamed.HideAppAdapter;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.Prefs;

public class HideAppSettingsActivity extends AppCompatActivity {
    /**
     * Kept in step with appLabels: position i in each list refers to the same package, since both
     * are appended in the same loop pass. They are filled once per instance and never cleared.
     */
    public ArrayList<String> packageNames = new ArrayList<>();
    public ArrayList<String> appLabels = new ArrayList<>();
    /**
     * Assigned in onCreate ahead of initViews, which passes it to the LinearLayoutManager.
     */
    public Context context;
    public Activity activity;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public HideAppAdapter adapter;
    public ImageView enableSwitch;
    public boolean enabled;
    public Prefs preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_hide_app_setting);
        context = this;
        activity = this;

        preferences = new Prefs(this);
        // Defaults to false, so the switch shows off until the user turns it on.
        enabled = preferences.getBoolean("enable_hide_app", false);

        // Runs before the switch icon is set, since it is what assigns enableSwitch.
        initViews();

        if (enabled) {
            enableSwitch.setImageResource(DrawableRes.switch_on);
        } else {
            enableSwitch.setImageResource(DrawableRes.switch_off);
        }

        // The worker only posts to the main looper, so calling shutdown straight after execute
        // still lets that post happen.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The package query, the label loading and the adapter setup all run on the
                    // main thread inside this posted runnable.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            PackageManager packageManager = context.getPackageManager();
                            List<ApplicationInfo> applications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                            for (ApplicationInfo applicationInfo : applications) {
                                // Packages without a launch intent are skipped; e.g. 90 installed
                                // packages of which 25 are launchable give 25 entries in each
                                // list.
                                if (packageManager.getLaunchIntentForPackage(applicationInfo.packageName) != null) {
                                    appLabels.add(applicationInfo.loadLabel(packageManager).toString());
                                    packageNames.add(applicationInfo.packageName);
                                }
                            }
                            // Set up the list with the apps
                            adapter = new HideAppAdapter(context, packageNames, appLabels);
                            // Attached once, after both lists are fully built.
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

    private void initViews() {
        backButton = findViewById(IdRes.bt_back);
        recyclerView = findViewById(IdRes.list_select_action);
        enableSwitch = findViewById(IdRes.cb_enable_hide_app);

        // The layout manager is set up front so the adapter attached after the scan can show at
        // once.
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
     * The flag is inverted before it is stored and before the icon is chosen, so the preference
     * and the image agree; e.g. false becomes true, stores true and shows switch_on.
     */
    private void toggleEnabled() {
        enabled = !enabled;
        preferences.putBoolean("enable_hide_app", enabled);

        if (enabled) {
            enableSwitch.setImageResource(DrawableRes.switch_on);
        } else {
            enableSwitch.setImageResource(DrawableRes.switch_off);
        }
    }

    /**
     * This and the following lifecycle overrides only call through to the superclass.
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
