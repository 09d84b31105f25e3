/*
 * Builds the navigation-bar settings screen and keeps it in step with stored preferences and a
 * running NaviBarCenterService. onCreate reads the size and margin values from Prefs into fields
 * before calling initViews. initViews restores each control from those fields and from Prefs, then
 * attaches listeners that write user changes back to Prefs and, when getInstance() is non-null, to
 * the service. Rows that open another screen or the gesture picker go through setSelectedAction,
 * and interstitialCallback later reads the stored key to choose where to go. Permission prompts
 * chain through onActivityResult: the overlay request uses request code 8, and returning from it
 * opens the accessibility prompt.
 */
package com.melnerix.ioscenter.homebar.controller.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.melnerix.ioscenter.homebar.controller.service.NaviBarCenterService;
import com.melnerix.ioscenter.homebar.view.textview.TextViewBold;
import com.melnerix.ioscenter.homebar.view.textview.TextViewRegular;
import com.ironsource.mediationsdk.IronSource;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.safedk.android.utils.Logger;

import unnamed.ActionAdapter;
import unnamed.AdManager;
import unnamed.BarColorUtils;
import unnamed.DrawableRes;
import unnamed.ActionCallback;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.Prefs;
import unnamed.ResourceIds;
import unnamed.PermissionUtils;
import unnamed.RemoteConfig;

/**
 * Settings screen for the navigation bar. Every control writes its value to Prefs at once. If
 * NaviBarCenterService is running, the change is also pushed to it live. Most rows first show an
 * interstitial and act only when interstitialCallback hears back from the ad.
 */
public class SettingsActivity extends AppCompatActivity {
    public LinearLayout llEmailFeedback, llPolicy, llRate;
    public ImageView cbEnableAutoChangeColorBar, cbEnableHideOnHome, cbEnableAutoDim,cbEnableHideOnKeyboard;
    public LinearLayout llSelectClick, llSelectLongClick, llSelectSweepUp, llSelectSweepLeft, llSelectSweepRight;
    public SeekBar seekbarNavibarSize;
    public SeekBar seekbarNavibarSizeLand;
    public SeekBar seekbarNavibarMarginBottom;
    public SeekBar seekbarTimeAutoDim;
    public SeekBar seekbarValueDim;
    public ColorSeekBar colorSeekBarNavibar;
    public TextViewRegular tvDurationDim, tvValueDim;

    /**
     * Seek bar positions for portrait size, landscape size and bottom margin. onCreate loads them
     * before initViews so the bars can be restored from them, and each listener keeps its field
     * equal to the value it last stored.
     */
    public int navibarSizeProgress;
    public int navibarSizeLandProgress;
    public int navibarMarginBottomProgress;

    /**
     * Mirrors of four boolean prefs. Each toggle method flips one and writes it back, so the field
     * must match the stored value before the first tap; initViews ensures this by reading all
     * four.
     */
    public boolean autoChangeColorBarEnabled, hideAppOnHomeEnabled, autoDimEnabled, hideOnKeyboardEnabled;
    /**
     * Key of the row last tapped. It starts as a non-null string, so the equals calls in
     * interstitialCallback can run even if the ad calls back before any row was tapped.
     */
    public String selectedAction = "";
    public ImageView btBack;
    public LinearLayout llChangeColorAppView, llChangeHideAppView,llSetDefaultSetting,llLanguage;
    /**
     * context and activity both point at this instance and are set in onCreate before initViews,
     * which already calls context.getString while filling the dim labels.
     */
    public Context context;
    public Activity activity;
    /**
     * Latest picker dialog, replaced on each showSelectActionDialog call. The OK and Cancel
     * handlers read this field at click time, so they dismiss whichever dialog it refers to then.
     */
    public Dialog dialog;
    /**
     * Adapter of the current picker; OK asks it to save the chosen action.
     */
    public ActionAdapter actionAdapter;

    /**
     * Preference store created in onCreate. Every setting on this screen is read from and written
     * to it by string key.
     */
    public Prefs prefs;

    /**
     * Prompts about the accessibility service. The message depends on whether NaviBarCenterService
     * is enabled, but both cases offer the same ALLOW button, which opens the system accessibility
     * settings where the user changes it. setCancelable(false) means it closes only through a
     * button.
     */
    private void showAccessibilityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (PermissionUtils.isAccessibilityServiceEnabled(context, NaviBarCenterService.class)) {
            builder.setMessage("Click Allows to disable the app");
        } else {
            builder.setMessage("This app need this permission to detect home screen\n" + "(Allows the app to work)");
        }

        builder.setPositiveButton("ALLOW", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                openAccessibilitySettings();
                dialogInterface.cancel();
            }
        });
        builder.setNegativeButton("DENY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Looks up every view, wires click handlers, restores controls and then attaches change
     * listeners. It needs prefs, context and the three progress fields already set, so onCreate
     * must call it after those. The switches toggle directly; rate, policy and feedback act at
     * once with no ad; most other rows go through setSelectedAction.
     */
    private void initViews() {
        llEmailFeedback = findViewById(IdRes.ll_email_feedback);
        llPolicy = findViewById(IdRes.ll_policy);
        llRate = findViewById(IdRes.ll_rate);

        btBack = findViewById(IdRes.bt_back);
        cbEnableAutoChangeColorBar = findViewById(IdRes.cb_enable_auto_change_color_bar);
        cbEnableAutoDim = findViewById(IdRes.cb_enable_auto_dim);
        cbEnableHideOnHome = findViewById(IdRes.cb_enable_hide_on_home);
        cbEnableHideOnKeyboard = findViewById(IdRes.cb_enable_hide_on_keyboard);
        llSelectClick = findViewById(IdRes.ll_select_click);
        llSelectLongClick = findViewById(IdRes.ll_select_long_click);
        llSelectSweepUp = findViewById(IdRes.ll_select_sweep_up);
        llSelectSweepLeft = findViewById(IdRes.ll_select_sweep_left);
        llSelectSweepRight = findViewById(IdRes.ll_select_sweep_right);

        seekbarNavibarSize = findViewById(IdRes.seekbar_navibar_size);
        seekbarNavibarSizeLand = findViewById(IdRes.seekbar_navibar_size_land);

        seekbarNavibarMarginBottom = findViewById(IdRes.seekbar_navibar_margin_bottom);

        seekbarTimeAutoDim = findViewById(IdRes.seekbar_time_auto_dim);
        seekbarValueDim = findViewById(IdRes.seekbar_value_dim);

        llChangeColorAppView = findViewById(IdRes.ll_change_color_app_view);
        llChangeHideAppView = findViewById(IdRes.ll_change_hide_app_view);
        tvDurationDim = findViewById(IdRes.tv_duration_dim);
        tvValueDim = findViewById(IdRes.tv_value_dim);

        llSetDefaultSetting = findViewById(IdRes.ll_set_default_setting);
        llLanguage = findViewById(IdRes.ll_language);

        // Each key passed to setSelectedAction is matched in interstitialCallback. The three app_
        // keys start another activity, and any other key goes to showSelectActionDialog, whose
        // switch sets the title for the five gesture keys.
        llChangeColorAppView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setSelectedAction("app_color");
                    }
                });

        llChangeHideAppView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setSelectedAction("app_hide");
                    }
                });

        btBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });

        cbEnableAutoChangeColorBar.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleColorBarAutoChange();
                    }
                });

        cbEnableHideOnHome.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleHideOnHome();
                    }
                });

        cbEnableAutoDim.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleAutoDim();
                    }
                });

        cbEnableHideOnKeyboard.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleHideOnKeyboard();
                    }
                });

        llEmailFeedback.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendFeedbackEmail();
                    }
                });

        llPolicy.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The policy address comes from a string resource. If no app can open it,
                        // safeStartActivity catches the ActivityNotFoundException and the tap does
                        // nothing.
                        openUrl(getResources().getString(ResourceIds.link_policy));
                    }
                });

        llRate.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BarColorUtils.rateApp(context);
                    }
                });

        llSelectClick.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setSelectedAction("click_action_name");
                    }
                });

        llSelectLongClick.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The long-click row stores the sweep-up-and-hold key, so its picker title
                        // comes from setting_sweep_up_and_hold.
                        setSelectedAction("sweep_up_and_hold_action_name");
                    }
                });

        llSelectSweepUp.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setSelectedAction("sweep_up_action_name");
                    }
                });

        llSelectSweepLeft.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setSelectedAction("sweep_left_action_name");
                    }
                });

        llSelectSweepRight.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setSelectedAction("sweep_right_action_name");
                    }
                });
        llSetDefaultSetting.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Restoring defaults asks for confirmation first and does not go through
                        // the interstitial.
                        showRestoreDefaultsDialog();
                    }
                });
        llLanguage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setSelectedAction("app_language");
                    }
                });
        // The stored value is applied before the listener is attached. The listeners also ignore
        // non-user changes through fromUser, so restoring the bar here never writes prefs back or
        // calls the service.
        seekbarNavibarSize.setProgress(navibarSizeProgress);
        //Listener for navigation bar size.
        seekbarNavibarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar sb) {
            }

            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                if (fromUser) {
                    navibarSizeProgress = sb.getProgress();


                    // The raw seek bar position is stored, not a pixel size; the bar's range comes
                    // from the layout, and onCreate falls back to 100 when nothing is stored.
                    prefs.putInt("navibar_selected_progress_size", navibarSizeProgress);

                    // getInstance() is read again for the call rather than kept, so a service that
                    // starts later is picked up on the next change.
                    if (NaviBarCenterService.getInstance() != null) {
                        NaviBarCenterService.getInstance().setPortraitBarSize(navibarSizeProgress);
                    }
                }
            }

            public void onStopTrackingTouch(SeekBar sb) {
            }
        });

        seekbarNavibarSizeLand.setProgress(navibarSizeLandProgress);
        //Listener for navigation bar size landscape.
        seekbarNavibarSizeLand.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar sb) {
            }

            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                if (fromUser) {
                    navibarSizeLandProgress = sb.getProgress();
                    // Same flow as the portrait bar, under a separate key with its own default of
                    // 100, and pushed through setLandscapeBarSize.
                    prefs.putInt("navibar_selected_progress_size_land", navibarSizeLandProgress);

                    if (NaviBarCenterService.getInstance() != null) {
                        NaviBarCenterService.getInstance().setLandscapeBarSize(navibarSizeLandProgress);
                    }
                }
            }

            public void onStopTrackingTouch(SeekBar sb) {
            }
        });

        seekbarNavibarMarginBottom.setProgress(navibarMarginBottomProgress);
        //Listener for navigation bar margin bottom.
        seekbarNavibarMarginBottom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar sb) {
            }

            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                if (fromUser) {
                    navibarMarginBottomProgress = sb.getProgress();

                    prefs.putInt("navibar_selected_progress_margin_bottom", navibarMarginBottomProgress);
                    if (NaviBarCenterService.getInstance() != null) {
                        // The bottom-margin position goes to the service through setBarHeight; its
                        // default in onCreate is 0.
                        NaviBarCenterService.getInstance().setBarHeight(navibarMarginBottomProgress);
                    }
                }
            }

            public void onStopTrackingTouch(SeekBar sb) {

            }
        });

        // Default 50. The label divides by 10 as a float, so 50 shows as 5.0s and 7 as 0.7s. The
        // label is built from getProgress after setProgress, so it shows the position the bar
        // actually took.
        seekbarTimeAutoDim.setProgress(prefs.getInt("navi_bar_auto_dim_time", 50));
        tvDurationDim.setText(context.getString(ResourceIds.setting_auto_dim_time) + " : " + (float) seekbarTimeAutoDim.getProgress() / 10 + "s");
        //Listener for auto dim time.
        seekbarTimeAutoDim.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar sb) {
            }

            // Unlike the size bars, the two dim listeners only store the value and refresh the
            // label; nothing is pushed to the service here.
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                if (fromUser) {
                    int navibarAutoDimTimeProgress = sb.getProgress();
                    prefs.putInt("navi_bar_auto_dim_time", navibarAutoDimTimeProgress);
                    tvDurationDim.setText(context.getString(ResourceIds.setting_auto_dim_time) + " : " + (float) navibarAutoDimTimeProgress / 10 + "s");

                }
            }

            public void onStopTrackingTouch(SeekBar sb) {

            }
        });

        // Default 3, shown in tenths with no unit, so 3 reads as 0.3.
        seekbarValueDim.setProgress(prefs.getInt("navi_bar_auto_dim_value", 3));
        tvValueDim.setText(context.getString(ResourceIds.setting_auto_dim_value) + " : " + (float) seekbarValueDim.getProgress() / 10);
        //Listener for auto dim value.
        seekbarValueDim.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar sb) {
            }

            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                if (fromUser) {
                    int navibarAutoDimValueProgress = sb.getProgress();

                    prefs.putInt("navi_bar_auto_dim_value", navibarAutoDimValueProgress);

                    tvValueDim.setText(context.getString(ResourceIds.setting_auto_dim_value) + " : " + (float) navibarAutoDimValueProgress / 10);
                }
            }

            public void onStopTrackingTouch(SeekBar sb) {

            }
        });

        // Hide-on-home and auto-dim default to off; auto color change and hide-on-keyboard default
        // to on.
        hideAppOnHomeEnabled = prefs.getBoolean("enable_hide_app_on_home", false);
        autoChangeColorBarEnabled = prefs.getBoolean("enable_auto_change_color_bar", true);
        autoDimEnabled = prefs.getBoolean("enable_navi_bar_auto_dim", false);
        hideOnKeyboardEnabled = prefs.getBoolean("enable_hide_on_keyboard", true);

        // These ImageViews act as switches: the drawable is their only visible state, so each
        // toggle method swaps it together with the field.
        if (autoChangeColorBarEnabled) {
            cbEnableAutoChangeColorBar.setImageResource(DrawableRes.switch_on);
        } else {
            cbEnableAutoChangeColorBar.setImageResource(DrawableRes.switch_off);
        }

        if (hideAppOnHomeEnabled) {
            cbEnableHideOnHome.setImageResource(DrawableRes.switch_on);
        } else {
            cbEnableHideOnHome.setImageResource(DrawableRes.switch_off);
        }

        if (autoDimEnabled) {
            cbEnableAutoDim.setImageResource(DrawableRes.switch_on);
        } else {
            cbEnableAutoDim.setImageResource(DrawableRes.switch_off);
        }
        if (hideOnKeyboardEnabled) {
            cbEnableHideOnKeyboard.setImageResource(DrawableRes.switch_on);
        } else {
            cbEnableHideOnKeyboard.setImageResource(DrawableRes.switch_off);
        }

        // The color bar is restored before its listener is attached, so restoring the stored
        // positions does not run colorChangeListener and does not write prefs or push a color.
        colorSeekBarNavibar = findViewById(IdRes.seekbar_color_navibar);

        // Defaults are 250 for the color position and 0 for alpha; colorChangeListener saves the
        // positions read back here.
        colorSeekBarNavibar.setColorBarPosition(prefs.getInt("color_navibar_selected", 250));
        colorSeekBarNavibar.setAlphaBarPosition(prefs.getInt("alpha_navibar_selected", 0));

        colorSeekBarNavibar.setOnColorChangeListener(colorChangeListener);


    }

    private void openAccessibilitySettings() {
        safeStartActivity(this, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    /**
     * Flips the field, persists it, then updates the drawable. The other three toggles follow the
     * same steps, and none of them notifies the service.
     */
    public final void toggleColorBarAutoChange() {
        autoChangeColorBarEnabled = !autoChangeColorBarEnabled;
        prefs.putBoolean("enable_auto_change_color_bar", autoChangeColorBarEnabled);

        if (autoChangeColorBarEnabled) {
            cbEnableAutoChangeColorBar.setImageResource(DrawableRes.switch_on);
        } else {
            cbEnableAutoChangeColorBar.setImageResource(DrawableRes.switch_off);
        }
    }

    /**
     * Only the on/off flag changes; the dim time and level bars keep their stored values either
     * way.
     */
    public final void toggleAutoDim() {
        autoDimEnabled = !autoDimEnabled;
        prefs.putBoolean("enable_navi_bar_auto_dim", autoDimEnabled);

        if (autoDimEnabled) {
            cbEnableAutoDim.setImageResource(DrawableRes.switch_on);
        } else {
            cbEnableAutoDim.setImageResource(DrawableRes.switch_off);
        }
    }

    public final void toggleHideOnKeyboard() {
        hideOnKeyboardEnabled = !hideOnKeyboardEnabled;
        prefs.putBoolean("enable_hide_on_keyboard", hideOnKeyboardEnabled);

        if (hideOnKeyboardEnabled) {
            cbEnableHideOnKeyboard.setImageResource(DrawableRes.switch_on);
        } else {
            cbEnableHideOnKeyboard.setImageResource(DrawableRes.switch_off);
        }
    }

    public final void toggleHideOnHome() {
        hideAppOnHomeEnabled = !hideAppOnHomeEnabled;
        prefs.putBoolean("enable_hide_app_on_home", hideAppOnHomeEnabled);

        if (hideAppOnHomeEnabled) {
            cbEnableHideOnHome.setImageResource(DrawableRes.switch_on);
        } else {
            cbEnableHideOnHome.setImageResource(DrawableRes.switch_off);
        }
    }

    /**
     * Pushes a color to the running service and does nothing when getInstance() is null.
     * colorChangeListener passes it the color combined with alpha.
     */
    public final void updateNaviBarColor(int color) {
        if (NaviBarCenterService.getInstance() != null) {
            NaviBarCenterService.getInstance().setBarColor(color);
        }
    }

    /**
     * Returns at once when overlay drawing is already allowed, so no dialog appears. Otherwise
     * ALLOW closes the dialog first and then calls requestOverlayPermission. It is reached from
     * onActivityResult with request code 15.
     */
    public final void showOverlayDialog() {
        if (PermissionUtils.canDrawOverlays(context)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Allow this app to display on top of other apps you're using\n" + "(Allows the app to work)");

        builder.setPositiveButton("ALLOW", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                requestOverlayPermission();
            }
        });
        builder.setNegativeButton("DENY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Reads the native ad unit ID from RemoteConfig, with a built-in fallback, initializes Mobile
     * Ads and requests one ad. The template view keeps the visibility the layout gives it until an
     * ad loads; then it is shown, given default styles and bound to the ad.
     */
    public final void loadNativeAd() {
        String nativeAdsId = RemoteConfig.getInstance(context).getString("ADS_NATIVE_X_HOME_BAR", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        MobileAds.initialize(context);

        AdLoader adLoader = new AdLoader.Builder(context, nativeAdsId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The view is looked up when the ad arrives, which is after setContentView
                        // in onCreate.
                        TemplateView templateView = findViewById(IdRes.my_template);
                        templateView.setVisibility(View.VISIBLE);
                        templateView.setStyles(new NativeTemplateStyle.Builder().build());

                        templateView.setNativeAd(nativeAd);
                    }

                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Opens any URL with ACTION_VIEW; safeStartActivity catches the case where no app can handle
     * it.
     */
    public final void openUrl(String url) {
        safeStartActivity(this, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Skips when permission is already granted. Request code 8 makes onActivityResult open the
     * accessibility prompt when the user returns, whatever they chose.
     */
    public final void requestOverlayPermission() {
        if (!Settings.canDrawOverlays(this)) {
            // The package: URI points the system screen at this app's own entry.
            Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            safeStartActivityForResult(this, myIntent, 8);
        }
    }

    /**
     * ACTION_SENDTO with a mailto: URI asks for an app that sends to that address, which is read
     * from a string resource. A missing handler is caught inside safeStartActivity.
     */
    public final void sendFeedbackEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("text/plain");
        emailIntent.setData(Uri.parse("mailto:" + getResources().getString(ResourceIds.acc_email_feedback)));
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safeStartActivity(this, emailIntent);
    }

    /**
     * On ALLOW, clears every pref, then writes first_use_app back as 1, since clear() removes that
     * key too. It asks the service, if running, to recreate its bar, then calls onBackPressed, so
     * this screen is left instead of showing the values from before the reset.
     */
    public final void showRestoreDefaultsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Allow to restore default settings");

        builder.setPositiveButton("ALLOW", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                // prefs is assigned in onCreate, so this check only guards against a click
                // arriving before that.
                if (prefs != null) {
                    prefs.clear();
                    prefs.putInt("first_use_app", 1);
                }
                if (NaviBarCenterService.getInstance() != null) {
                    NaviBarCenterService.getInstance().recreateNavBar();
                }
                onBackPressed();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Only records which row was tapped and shows the interstitial. The actual navigation happens
     * later in interstitialCallback, which reads selectedAction. The field must be set before the
     * ad can call back.
     */
    public final void setSelectedAction(String action) {
        selectedAction = action;

        AdManager.showInterstitial();
    }


    /**
     * Request code 8 comes from requestOverlayPermission, so returning from the overlay screen
     * chains into the accessibility prompt. Code 15 reopens the overlay prompt. resultCode and
     * data are not read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 8) {
            showAccessibilityDialog();
        } else if (requestCode == 15) {
            showOverlayDialog();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_settings);

        context = this;
        activity = this;
        // Prefs is created before the three reads below and before initViews, which uses it
        // throughout.
        prefs = new Prefs(this);
        // Defaults are 100 for both sizes and 0 for the bottom margin.
        navibarSizeProgress = prefs.getInt("navibar_selected_progress_size", 100);
        navibarSizeLandProgress = prefs.getInt("navibar_selected_progress_size_land", 100);
        navibarMarginBottomProgress = prefs.getInt("navibar_selected_progress_margin_bottom", 0);

        initViews();

        // interstitialCallback is a field initializer, so it already exists when it is passed here.
        // It decides where each row leads once the ad closes or fails.
        AdManager.init(context);
        AdManager.loadInterstitial(context, activity, interstitialCallback);

        // Requested after the interstitial setup; the native template is shown only once its ad
        // arrives.
        loadNativeAd();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the activity's pause and resume to the IronSource SDK.
        IronSource.onPause(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(activity);
        // A new interstitial is requested on every resume. onCreate has already called this once,
        // so the first resume sends a second request.
        AdManager.loadInterstitial(context, activity, interstitialCallback);
    }

    /**
     * Builds the gesture-action picker in a new Dialog: 95% of screen width, wrap-content height,
     * and a RecyclerView fed by an ActionAdapter for the given key. Only the OK button saves,
     * through the adapter; Cancel drops the choice. Any exception while building is printed and
     * then no dialog is shown.
     */
    public final void showSelectActionDialog(final String action) {
        try {
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(LayoutRes.dialog_select_action);
            // For example, a screen 1080 pixels wide gives 1080 * 0.95 = 1026 pixels after the int
            // cast.
            int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.95f);
            dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

            RecyclerView listSelectAction = dialog.findViewById(IdRes.list_select_action);
            listSelectAction.setLayoutManager(new LinearLayoutManager(this));

            // A new adapter is made for each dialog, so a previous picker's state does not carry
            // over.
            actionAdapter = new ActionAdapter(this, action, actionSelectListener);

            listSelectAction.setAdapter(actionAdapter);

            TextViewBold tvSelectAction = dialog.findViewById(IdRes.tv_select_action);
            // Any key other than the five gesture keys leaves the title as the layout sets it.
            switch (action) {
                case "click_action_name":
                    tvSelectAction.setText(getResources().getString(ResourceIds.setting_click));
                    break;
                case "sweep_up_and_hold_action_name":
                    tvSelectAction.setText(getResources().getString(ResourceIds.setting_sweep_up_and_hold));
                    break;
                case "sweep_up_action_name":
                    tvSelectAction.setText(getResources().getString(ResourceIds.setting_sweep_up));
                    break;
                case "sweep_left_action_name":
                    tvSelectAction.setText(getResources().getString(ResourceIds.setting_sweep_left));
                    break;
                case "sweep_right_action_name":
                    tvSelectAction.setText(getResources().getString(ResourceIds.setting_sweep_right));
                    break;
            }

            TextViewRegular tvOk = dialog.findViewById(IdRes.ok);
            TextViewRegular tvCancel = dialog.findViewById(IdRes.cancel);

            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter was built with this dialog's key; saving goes through it, and
                    // the dialog closes afterwards.
                    actionAdapter.saveSelectedAction();
                    dialog.dismiss();

                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void safeStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        // Unlike safeStartActivity, this does not catch ActivityNotFoundException.
        activity.startActivityForResult(intent, requestCode);
    }

    // Logs the call, then starts the activity unless the intent is null or no app handles it.
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides where a tapped row leads once the interstitial ends. onAdClosed and onAdFailed route
     * the same keys: the three app_ keys start their activities and any other key opens the picker
     * dialog. Only the failed path adds FLAG_ACTIVITY_CLEAR_TOP to each intent.
     */
    public ActionCallback interstitialCallback = new ActionCallback() {
        @Override
        public void onAdClosed() {
            if (selectedAction.equals("app_color")) {
                Intent myIntent = new Intent(context, ColorAppSettingsActivity.class);
                safeStartActivity(SettingsActivity.this, myIntent);
            } else if (selectedAction.equals("app_hide")) {
                Intent myIntent = new Intent(context, HideAppSettingsActivity.class);
                safeStartActivity(SettingsActivity.this, myIntent);
            } else if(selectedAction.equals("app_language")) {
                Intent myIntent = new Intent(context, StartSetupLanguageActivity.class);
                safeStartActivity(SettingsActivity.this, myIntent);
            } else {
                // This branch handles the five gesture keys, each of which has a title in
                // showSelectActionDialog.
                showSelectActionDialog(selectedAction);
            }
        }

        @Override
        public void onAdShown() {
            // Do nothing
        }

        @Override
        public void onAdFailed() {
            if (selectedAction.equals("app_color")) {
                Intent myIntent = new Intent(context, ColorAppSettingsActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                safeStartActivity(SettingsActivity.this, myIntent);
            } else if (selectedAction.equals("app_hide")) {
                Intent myIntent = new Intent(context, HideAppSettingsActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                safeStartActivity(SettingsActivity.this, myIntent);
            } else if(selectedAction.equals("app_language")) {
                Intent myIntent = new Intent(context, StartSetupLanguageActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                safeStartActivity(SettingsActivity.this, myIntent);
            } else {
                showSelectActionDialog(selectedAction);
            }
        }
    };

    /**
     * Passed to each ActionAdapter; its onActionSelected does nothing, so a choice takes effect
     * only when OK calls saveSelectedAction.
     */
    public ActionAdapter.ActionSelectListener actionSelectListener = new ActionAdapter.ActionSelectListener() {
        @Override
        public void onActionSelected(int select, int pos) {

        }
    };

    /**
     * Runs on each color change. It pushes the combined color to the service first, then stores
     * the combined color and the separate color and alpha positions; initViews restores the bar
     * from the last two.
     */
    public ColorSeekBar.OnColorChangeListener colorChangeListener =
            new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int color, int alphaValue, int colorWithAlpha) {
                    updateNaviBarColor(colorWithAlpha);
                    prefs.putInt("color_with_alpha_edge_control_selected", colorWithAlpha);
                    prefs.putInt("color_navibar_selected", color);
                    prefs.putInt("alpha_navibar_selected", alphaValue);

                }
            };
}
