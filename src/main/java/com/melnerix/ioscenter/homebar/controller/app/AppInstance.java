/*
 * Application entry point that applies the saved language, starts the Mobile Ads SDK and offers an
 * app-open ad whenever the process returns to the foreground. Activity start callbacks record
 * currentActivity, the process lifecycle observer hands it to the inner AppOpenAdManager, and that
 * manager loads, caches and shows one ad at a time. The manager's loading, showingFullScreen,
 * loadedAd and loadTime fields are shared between its own calls and the ad SDK callbacks.
 * showingFullScreen also decides which activity gets recorded. Other screens can ask for an ad
 * through showAd and continue their flow in the callback.
 */
package com.melnerix.ioscenter.homebar.controller.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.melnerix.ioscenter.homebar.controller.activity.StartSetupLanguageActivity;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Date;

import unnamed.AdManager;
import unnamed.RemoteConfig;

public class AppInstance extends Application implements
        Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Set first in onCreate; the ad manager reaches remote config and the AdManager limits through
     * it, so ad loads depend on onCreate having run.
     */
    public static Context appContext;
    public Activity currentActivity;
    public AppOpenAdManager adManager;


    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/melnerix/ioscenter/homebar/controller/app/AppInstance;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        appContext = this;
        StartSetupLanguageActivity.applySavedLanguage(this);
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        MobileAds.initialize(this, new AdsInitListener(this));
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // The process observer registered above first dereferences adManager on ON_START, which
        // the process lifecycle delivers only once an activity starts, after this method has
        // returned.
        adManager = new AppOpenAdManager();

    }

    /**
     * adCallback runs when the ad closes, fails to show or no ad is ready, but not when presentAd
     * returns early or the visibility and AdManager check declines the show.
     */
    public void showAd(Activity activity, AdCallback adCallback) {
        adManager.presentAd(activity, adCallback);
    }

    public interface AdCallback {

        void onComplete();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad covers the screen, started activities are not recorded, so currentActivity
        // stays the one the ad was shown over.
        if (!adManager.showingFullScreen) {
            currentActivity = activity;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // presentAd dereferences this activity, so onActivityStarted must already have recorded
        // one.
        adManager.showAdOnForeground(currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public class AppOpenAdManager {

        /**
         * Overwritten on every loadAd call by the remote config value, which falls back to the
         * same default.
         */
        public String adUnitId = "ca-app-pub-0000000000000000/0000000000";

        public AppOpenAd loadedAd = null;
        public boolean loading = false;
        public boolean showingFullScreen = false;

        /**
         * Epoch milliseconds of the last successful load. It stays 0 until then, which keeps
         * isLoadedWithin false because the full epoch time exceeds any window of a few hours.
         */
        public long loadTime = 0;

        public final boolean isAdAvailable() {
            // A cached ad counts as available for four hours after loading; an older one is
            // treated as absent and gets replaced on the next load.
            return loadedAd != null && isLoadedWithin(4);
        }

        public final void loadAd(Context context) {
            // The unit id is read again on each call, so a remote config change applies to the
            // next request.
            adUnitId = RemoteConfig.getInstance(appContext).getString("ADS_OPEN_X_HOME_BAR", "ca-app-pub-0000000000000000/0000000000");

            // At most one request runs at a time, none is made while a fresh ad is cached, and
            // AdManager can refuse loading.
            if (!loading && !isAdAvailable() && AdManager.canLoadAds(appContext)) {
                loading = true;

                AdRequest request = new AdRequest.Builder().build();
                AppOpenAd.load(
                        context, adUnitId, request,
                        new AppOpenAd.AppOpenAdLoadCallback() {

                            @Override
                            public void onAdLoaded(AppOpenAd appOpenAd) {
                                loadedAd = appOpenAd;
                                loading = false;
                                // Starts the four-hour freshness window checked by isAdAvailable.
                                loadTime = (new Date()).getTime();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Clearing the flag lets a later call try again; a failure leaves
                                // any older loadedAd in place.
                                loading = false;
                            }
                        }
                );
            }
        }

        public final void showAdOnForeground(final Activity activity) {
            // Foreground ads need no follow-up step, so the completion callback is empty.
            presentAd(activity, new AdCallback() {
                @Override
                public void onComplete() {

                }
            });
        }

        public final boolean isLoadedWithin(long hours) {
            long dateDifference = (new Date()).getTime() - loadTime;
            // For example, hours = 4 gives 4 × 60 × 60 × 1000 = 14,400,000 ms.
            long millis = hours * 60 * 60 * 1000;

            return dateDifference < millis;
        }

        public final void presentAd(final Activity activity, final AdCallback adCallback) {
            // Nothing happens, and adCallback is not called, while another ad is showing or when
            // the activity is finishing or destroyed.
            if (!showingFullScreen && !activity.isFinishing() && !activity.isDestroyed()) {
                // Without a usable ad the caller continues at once and a load starts for next
                // time.
                if (!isAdAvailable()) {
                    adCallback.onComplete();
                    loadAd(activity);
                    return;
                }

                // Dismissal and a failed show end the same way: the used ad is dropped, the flag
                // resets, the caller resumes and a new ad is requested.
                loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        loadedAd = null;
                        showingFullScreen = false;
                        adCallback.onComplete();
                        loadAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        loadedAd = null;
                        showingFullScreen = false;
                        adCallback.onComplete();
                        loadAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });

                // The ad is shown only over a visible window and when AdManager allows it;
                // otherwise the ad stays cached and adCallback is not called.
                if (activity.getWindow().getDecorView().isShown() && AdManager.canShowAds(appContext)) {
                    showingFullScreen = true;
                    AdManager.recordTime(appContext, "last_time_show_ads_admob");
                    loadedAd.show(activity);
                }
            }
        }
    }
}
