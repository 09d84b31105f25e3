/*
 * Receives the completion callback of the Mobile Ads initialization started in
 * AppInstance.onCreate; it keeps the application reference and ignores the reported status.
 */
package com.melnerix.ioscenter.homebar.controller.app;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdsInitListener implements OnInitializationCompleteListener {

    public final AppInstance appInstance;

    public AdsInitListener(AppInstance appInstance) {
        this.appInstance = appInstance;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
