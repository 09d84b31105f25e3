/*
 * Each row sends the user to a system settings page, and the switch images are recomputed from
 * live permission checks whenever the screen resumes, so a grant or a revoke made there shows on
 * return. The accessibility check is made against NaviBarCenterService, the service through which
 * the home bar's gestures run.
 */
package com.melnerix.ioscenter.homebar.controller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnerix.ioscenter.homebar.controller.service.NaviBarCenterService;

import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.PermissionUtils;

/**
 * Shows the overlay and accessibility permissions with their state; a row opens its system page
 * and the states refresh on return.
 */
public class StartAppPermissionActivity extends AppCompatActivity {
    public ImageView overlaySwitch;
    public ImageView accessibilitySwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_start_app_permission);
        overlaySwitch = findViewById(IdRes.iv_appear_on_top);
        accessibilitySwitch = findViewById(IdRes.iv_accessibility);

        findViewById(IdRes.ll_appear_on_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package: URI opens the overlay page for this app directly rather than the
                // list of all apps.
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            }
        });
        findViewById(IdRes.ll_accessibility).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accessibility settings take no package, so this opens the general list where the
                // service must be found.
                startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked here rather than in onCreate because onResume runs again after the settings page
        // closes.
        overlaySwitch.setImageResource(PermissionUtils.canDrawOverlays(this) ? DrawableRes.switch_on : DrawableRes.switch_off);
        accessibilitySwitch.setImageResource(PermissionUtils.isAccessibilityServiceEnabled(this, NaviBarCenterService.class)
                ? DrawableRes.switch_on : DrawableRes.switch_off);
    }
}
