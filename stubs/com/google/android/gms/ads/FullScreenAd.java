// Stand-in for what Google Mobile Ads' full-screen ads share: a blank ad whose show() reports shown, then dismissed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    public final String adUnitId;
    public FullScreenContentCallback fullScreenContentCallback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        final FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            });
        }
    }
}
