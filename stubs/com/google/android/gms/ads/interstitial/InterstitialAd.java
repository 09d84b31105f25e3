// Stand-in for Google Mobile Ads' InterstitialAd: loads fill with a blank ad.
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd extends FullScreenAd {
    InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Ignores context and request; the real SDK fetches an ad over the network.
     */
    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.noFill) {
                callback.onAdFailedToLoad(LoadAdError.noFill());
            } else {
                callback.onAdLoaded(new InterstitialAd(adUnitId));
            }
        });
    }
}
