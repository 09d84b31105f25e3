// Stand-in for Google Mobile Ads' AdView: a banner that is filled with a blank ad of its size.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public String adUnitId;
    public AdSize adSize;
    // Observation for tests: the last request, and whether a blank ad fills the view.
    public AdRequest adRequest;
    public boolean loaded, paused;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        adRequest = request;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !MobileAds.noFill;
            if (loaded) {
                setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
            }
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        loaded = false;
    }
}
