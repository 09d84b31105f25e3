// Stand-in for Google Mobile Ads' MobileAds: starts nothing, reports completion; holds the tests' "no fill" switch.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    // Observation for tests: how many times initialize was called.
    public static int initializeCalls;
    // Every load is filled with a blank ad unless a test sets this.
    public static boolean noFill;

    public static void setNoFill(boolean value) {
        noFill = value;
    }

    public static void initialize(Context context) {
        initializeCalls++;
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        initializeCalls++;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
