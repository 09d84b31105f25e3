// Stand-in for the User Messaging Platform's ConsentInformation: consent is obtained at the first update and
// kept in the app's storage; privacy options are required only when a test switches them on.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * The real ConsentInformation is an interface, not a class.
 */
public class ConsentInformation {
    public static boolean privacyOptionsRequired;

    public static void setPrivacyOptionsRequired(boolean value) {
        privacyOptionsRequired = value;
    }

    public final SharedPreferences store;

    ConsentInformation(Context context) {
        store = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         final OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        // Unlike the real SDK, every update succeeds and stores consent as obtained with no
        // network call or form, so onFailure is never called.
        new Handler(Looper.getMainLooper()).post(() -> {
            store.edit().putBoolean("consent_obtained", true)
                    .putString("privacy_options", privacyOptionsRequired
                            ? PrivacyOptionsRequirementStatus.REQUIRED.name()
                            : PrivacyOptionsRequirementStatus.NOT_REQUIRED.name())
                    .apply();
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        return store.getBoolean("consent_obtained", false);
    }

    // UNKNOWN until the first update.
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.valueOf(
                store.getString("privacy_options", PrivacyOptionsRequirementStatus.UNKNOWN.name()));
    }

    public enum PrivacyOptionsRequirementStatus {
        NOT_REQUIRED, REQUIRED, UNKNOWN
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
