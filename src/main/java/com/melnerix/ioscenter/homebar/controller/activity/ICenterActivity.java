/*
 * Main screen that shows whether the accessibility service NaviBarCenterService is enabled, lets
 * the user turn the navigation bar on or off, and runs the ad and consent flow. Clicks that lead
 * to settings or to the permission screen only store pendingAction and ask AdManager for an
 * interstitial; interstitialCallback then opens the matching screen when the ad closes or fails.
 * The banner needs two events, consent that allows ads and the first layout of the ad container,
 * and whichever of them arrives second loads it. onResume repaints the service switch to match the
 * current state, and the options menu offers a privacy form when consent requires one.
 */
package com.melnerix.ioscenter.homebar.controller.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.FormError;
import com.melnerix.ioscenter.homebar.controller.service.NaviBarCenterService;
import com.ironsource.mediationsdk.IronSource;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActionCallback;
import unnamed.AdManager;
import unnamed.ConsentManager;
import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.MenuRes;
import unnamed.PermissionUtils;
import unnamed.Prefs;
import unnamed.RemoteConfig;
import unnamed.ResourceIds;

public class ICenterActivity extends AppCompatActivity {
    public Context context;
    public Activity activity;

    public ImageView serviceToggle, navBarToggle, settingsButton;
    public LinearLayout grantPermissionRow, navBarCenterRow;
    /**
     * Mirrors the "enable_navi_bar" preference; toggleNavBar updates both together.
     */
    public boolean navBarEnabled;
    public Prefs preferences;

    public ConsentManager consentManager;

    // 1: open settings, 2: open the permission screen
    public int pendingAction;

    /**
     * Used only as the initial value; onCreate replaces it with the remote config value before any
     * banner can load.
     */
    public String adUnitId = "ca-app-pub-0000000000000000/0000000000";
    public FrameLayout adContainer;
    /**
     * Null until loadBannerAd runs, which is why onPause, onResume and onDestroy check it first.
     */
    public AdView adView;

    // Guards that Mobile Ads SDK is initialized only once.
    public final AtomicBoolean adsInitStarted = new AtomicBoolean(false);
    // Set once the ad container has been laid out.
    public AtomicBoolean containerLaidOut = new AtomicBoolean(false);

    /**
     * Closing and failing both call launchPendingActivity, so the chosen screen opens whether or
     * not an interstitial could be shown; onAdShown does nothing.
     */
    public ActionCallback interstitialCallback = new ActionCallback() {
        @Override
        public void onAdClosed() {
            launchPendingActivity();
        }

        @Override
        public void onAdShown() {}

        @Override
        public void onAdFailed() {
            launchPendingActivity();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_icenter);
        context = this;
        activity = this;

        // Runs first because it creates preferences and binds the switches that the click handlers
        // and onResume rely on.
        initViews();
        // The remote value overrides the field default, and the same string is the fallback when
        // remote config supplies none.
        adUnitId = RemoteConfig.getInstance(context).getString(
                "ADS_BANNER_X_HOME_BAR", "ca-app-pub-0000000000000000/0000000000");

        AdManager.init(context);
        // The same callback is registered again in each onResume.
        AdManager.setup(context, activity, interstitialCallback);

        // On Oreo and above a notification channel must be created
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Created with low importance; creating a channel with an id that already exists does
            // not reset it, so running this on every onCreate is allowed.
            NotificationChannel channel = new NotificationChannel(
                    getString(ResourceIds.default_notification_channel_id),
                    getString(ResourceIds.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_LOW
            );
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }

        // Bound before the layout listener below and before any banner load, both of which use it.
        this.adContainer = findViewById(IdRes.ad_view_container);

        this.consentManager = ConsentManager.getInstance(getApplicationContext());
        // The outcome of the update goes to onConsentInfoUpdated, which starts ads or refreshes
        // the menu.
        consentManager.requestUpdate(this, error -> onConsentInfoUpdated(error));
        // Checked here as well as in the consent callback, so the ads SDK starts at once when ads
        // are already allowed.
        if (consentManager.canRequestAds()) {
            initMobileAds();
        }

        // Fires on every global layout and is never removed; onBannerLayoutReady acts only on the
        // first call.
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(() -> onBannerLayoutReady());

    }

    private void initViews() {
        preferences = new Prefs(this);

        serviceToggle = findViewById(IdRes.bt_enable_service);
        grantPermissionRow = findViewById(IdRes.ll_grant_permission);

        navBarCenterRow = findViewById(IdRes.ll_enable_navibar_center);
        navBarToggle = findViewById(IdRes.cb_enable_navibar_center);
        navBarEnabled = preferences.getBoolean("enable_navi_bar", true);

        settingsButton = findViewById(IdRes.bt_setting);

        if (navBarEnabled) {
            navBarToggle.setImageResource(DrawableRes.switch_on);
        } else {
            navBarToggle.setImageResource(DrawableRes.switch_off);
        }

        // Turning the bar off needs confirmation through the dialog; turning it on happens at once
        // and asks the running service to draw the bar.
        navBarCenterRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navBarEnabled) {
                    buildDisableDialog().show();
                } else {
                    toggleNavBar();
                    // getInstance is null when the service is not running; the preference still
                    // changes, but nothing is drawn.
                    if (NaviBarCenterService.getInstance() != null) {
                        NaviBarCenterService.getInstance().createNavBar();
                    }
                }
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen opens only after the interstitial closes or fails, via
                // interstitialCallback.
                pendingAction = 1;
                AdManager.showInterstitial();
            }
        });

        serviceToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the service is on, the dialog sends the user to accessibility settings;
                // otherwise the permission screen opens after the interstitial.
                if (isServiceEnabled()) {
                    showPermissionDialog();
                } else {
                    pendingAction = 2;
                    AdManager.showInterstitial();
                }
            }
        });

        grantPermissionRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 2;
                AdManager.showInterstitial();
            }
        });

        // The grant-permission row is shown only while the service is not enabled.
        if (isServiceEnabled()) {
            serviceToggle.setImageResource(DrawableRes.switch_on);
            grantPermissionRow.setVisibility(View.GONE);
        } else {
            serviceToggle.setImageResource(DrawableRes.switch_off);
            grantPermissionRow.setVisibility(View.VISIBLE);
        }
    }

    public final AlertDialog buildDisableDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Disable Navi Bar Center");
        builder.setMessage("Are you sure you want to disable Navi Bar Center?");

        // Set the positive button action
        builder.setPositiveButton(ResourceIds.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Saves the disabled state and removes the bar if the service instance exists.
                toggleNavBar();
                if (NaviBarCenterService.getInstance() != null) {
                    NaviBarCenterService.getInstance().removeNavBar();
                }
            }
        });

        // Set the negative button action
        builder.setNegativeButton(ResourceIds.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Nothing to do; the dialog just closes
            }
        });

        // Create the dialog
        return builder.create();
    }

    /**
     * Only flips, saves and repaints; callers create or remove the bar on the service themselves.
     */
    public final void toggleNavBar() {
        navBarEnabled = !navBarEnabled;
        preferences.putBoolean("enable_navi_bar", navBarEnabled);

        if (navBarEnabled) {
            navBarToggle.setImageResource(DrawableRes.switch_on);
        } else {
            navBarToggle.setImageResource(DrawableRes.switch_off);
        }
    }

    public final void showPermissionDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        // The message depends only on whether the service is running, but ALLOW opens
        // accessibility settings in both cases.
        if (PermissionUtils.isServiceRunning(context, NaviBarCenterService.class)) {
            builder.setMessage("Click Allows to disable the application");
        } else {
            builder.setMessage("Click Allows to enable the application");
        }

        builder.setPositiveButton("ALLOW", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAccessibilitySettings();
                dialog.cancel();
            }
        });
        builder.setNegativeButton("DENY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // The dialog cannot be dismissed by back or an outside tap, only by ALLOW or DENY.
        builder.setCancelable(false);
        builder.show();
    }

    public final boolean isServiceEnabled() {
        // Both must hold; e.g. accessibility turned on but the service not running gives false.
        return PermissionUtils.isAccessibilityEnabled(context) && PermissionUtils.isServiceRunning(context, NaviBarCenterService.class);
    }

    @Override
    public void onDestroy() {
        if (this.adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same check as in initViews, repeated because the service state can change while this
        // screen is in the background.
        if (isServiceEnabled()) {
            serviceToggle.setImageResource(DrawableRes.switch_on);
            grantPermissionRow.setVisibility(View.GONE);
        } else {
            serviceToggle.setImageResource(DrawableRes.switch_off);
            grantPermissionRow.setVisibility(View.VISIBLE);
        }

        IronSource.onResume(this);
        // Registers interstitialCallback again on every resume.
        AdManager.setup(context, activity, interstitialCallback);
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause, in the reverse order of onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();

        IronSource.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 8 reopens the permission dialog; other codes are ignored.
        if (requestCode == 8) {
            showPermissionDialog();
        }
    }

    /**
     * Opens the system accessibility settings.
     */
    public final void openAccessibilitySettings() {
        startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }
    /**
     * Dispatches on pendingAction: 1 opens SettingsActivity, 2 opens StartAppPermissionActivity,
     * any other value does nothing.
     */
    public final void launchPendingActivity() {
        if (pendingAction == 1) {
            // Reset so that a later ad event without a new click opens nothing.
            pendingAction = 0;
            Intent intent = new Intent(context, SettingsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // Bring an existing instance to the front
            startActivity(intent);
        } else if (pendingAction == 2) {
            // Unlike action 1, the value is not reset here, so it stays 2 until a click sets it
            // again.
            Intent intent = new Intent(context, StartAppPermissionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // Bring an existing instance to the front
            startActivity(intent);
        }
    }

    public final void initMobileAds() {
        // getAndSet returns the old value, so only the first call goes on; later calls from
        // onCreate or onConsentInfoUpdated return at once.
        if (adsInitStarted.getAndSet(true)) {
            return;
        }
        // The completion listener is empty; loading the banner does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Load the banner now if the ad container was already laid out.
        if (containerLaidOut.get()) {
            // When layout comes later, onBannerLayoutReady loads the banner instead.
            loadBannerAd();
        }
    }

    public final void onConsentInfoUpdated(FormError consentError) {
        // The error is only logged; the steps below still run, based on what consentManager
        // reports.
        if (consentError != null) {
            Log.w("ICenterActivity", String.format("%s: %s",
                    consentError.getErrorCode(), consentError.getMessage()));
        }

        if (consentManager.canRequestAds()) {
            initMobileAds();
        }

        if (consentManager.isPrivacyOptionsRequired()) {
            // Regenerate the options menu to include a privacy setting.
            invalidateOptionsMenu();
        }
    }

    public final void onBannerLayoutReady() {
        // Acts on the first call only; if ads are not yet allowed, initMobileAds loads the banner
        // later because this flag is already true.
        if (!containerLaidOut.getAndSet(true)) {
            if (consentManager.canRequestAds()) {
                loadBannerAd();
            }
        }
    }

    /**
     * Converts the container width from pixels to dp for an adaptive anchored banner; e.g. 1080 px
     * at density 2.625 gives 411.4, which the int cast truncates to 411 dp.
     */
    public final AdSize buildAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // getWidth returns 0 before layout has happened.
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds a new AdView on each call and assigns it to adView; removeAllViews leaves only this
     * one in the container.
     */
    public final void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(buildAdSize());

        adContainer.removeAllViews();
        adContainer.addView(adView);

        Bundle extras = new Bundle();
        // The extras bundle is sent through the AdMob adapter and asks for a collapsible banner
        // anchored at the bottom.
        extras.putString("collapsible", "bottom");
        AdRequest adRequest =
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
        adView.loadAd(adRequest);
    }

    /**
     * A null error shows nothing; otherwise its message appears as a short toast.
     */
    public final void showConsentFormError(FormError formError) {
        // Display the message from the FormError.
        if (formError != null) {
            Toast.makeText(this, formError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns true only for the privacy_settings item, after opening the privacy form; any other
     * item returns false so the popup does not consume it.
     */
    public final boolean onPrivacyOptionSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == IdRes.privacy_settings) {
            // Handle changes to user consent.
            consentManager.showPrivacyForm(this, formError -> showConsentFormError(formError));
        } else {
            // Other menu items are not handled here.
            return false;
        }
        return true;
    }

    /**
     * Inflates the action menu.  The "more" item is shown only when privacy
     * options are required for this user – invalidateOptionsMenu() is called
     * from onConsentInfoUpdated to refresh it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each invalidateOptionsMenu call runs this again, so the visibility is recomputed from
        // the current consent state.
        getMenuInflater().inflate(MenuRes.action_menu, menu);
        // Stays hidden until onConsentInfoUpdated invalidates the menu; consentManager is set in
        // onCreate, before the menu is built.
        menu.findItem(IdRes.action_more)
                .setVisible(consentManager.isPrivacyOptionsRequired());
        return true;
    }

    /**
     * Lets {@link PopupMenu} handle the item-selection logic.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The popup is anchored to the view that carries the menu item's id.
        View menuItemView = findViewById(item.getItemId()); // SAME ID AS MENU ID
        PopupMenu popupMenu = new PopupMenu(this, menuItemView);
        popupMenu.getMenuInflater().inflate(MenuRes.popup_menu, popupMenu.getMenu());
        popupMenu.show();

        // Set after show, which still works because it only runs when an item is clicked later.
        popupMenu.setOnMenuItemClickListener(popupItem -> onPrivacyOptionSelected(popupItem));

        // The popup only adds behaviour; the result still comes from the superclass.
        return super.onOptionsItemSelected(item);
    }
}
