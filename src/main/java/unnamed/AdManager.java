package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds one interstitial for the screen that loaded it last. Loading follows consent; showing also
 * keeps a minimum gap after the last full-screen ad (interstitial or app-open).
 */
public class AdManager {
    public static final long MIN_GAP_MS = 30 * 1000;

    public static Context appContext;
    public static Activity activity;
    public static ActionCallback callback;
    public static InterstitialAd interstitialAd;
    public static boolean loading;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    // Binds the screen and its callback, and loads an interstitial if none is held.
    public static void setup(Context context, Activity activity, ActionCallback callback) {
        loadInterstitial(context, activity, callback);
    }

    public static void loadInterstitial(Context context, Activity activity, ActionCallback callback) {
        appContext = context.getApplicationContext();
        AdManager.activity = activity;
        AdManager.callback = callback;
        if (interstitialAd != null || loading || !canLoadAds(context)) {
            return;
        }
        loading = true;
        String adUnitId = RemoteConfig.getInstance(context).getString("ADS_INTER_X_HOME_BAR", "ca-app-pub-0000000000000000/0000000000");
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                loading = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loading = false;
            }
        });
    }

    /**
     * Shows the held ad (single use) when showing is allowed; otherwise the callback hears
     * onAdFailed at once, so the caller's navigation goes on, and a load starts for next time.
     */
    public static void showInterstitial() {
        final ActionCallback listener = callback;
        if (interstitialAd == null || !canShowAds(appContext)) {
            listener.onAdFailed();
            loadInterstitial(appContext, activity, listener);
            return;
        }
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                listener.onAdShown();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                listener.onAdFailed();
            }
        });
        recordTime(appContext, "last_time_show_ads_admob");
        ad.show(activity);
    }

    public static boolean canLoadAds(Context context) {
        return ConsentManager.getInstance(context).canRequestAds();
    }

    public static boolean canShowAds(Context context) {
        SharedPreferences preferences = new Prefs(context).preferences;
        String key = "last_time_show_ads_admob";
        return canLoadAds(context) && (!preferences.contains(key)
                || System.currentTimeMillis() - preferences.getLong(key, 0) >= MIN_GAP_MS);
    }

    // Saves the current time (epoch ms) under key.
    public static void recordTime(Context context, String key) {
        new Prefs(context).preferences.edit().putLong(key, System.currentTimeMillis()).apply();
    }
}
