// Stand-in for Google Mobile Ads' AdLoader: each native request is answered with a blank NativeAd.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    public final String adUnitId;
    public final NativeAd.OnNativeAdLoadedListener listener;

    AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        listener = builder.listener;
    }

    // With no fill the native listener hears nothing (failures go to an AdListener, which the app does not set).
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!MobileAds.noFill && listener != null) {
                listener.onNativeAdLoaded(new NativeAd());
            }
        });
    }

    public static class Builder {
        public final String adUnitId;
        public NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
