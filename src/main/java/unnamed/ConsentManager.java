package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Gathers ad consent through the User Messaging Platform. Consent state lives in the platform's
 * own store, so every instance sees the same state.
 */
public class ConsentManager {
    public interface OnConsentGatheringCompleteListener {
        // formError is null when all went well.
        void consentGatheringComplete(FormError formError);
    }

    public final ConsentInformation consentInformation;

    public ConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static ConsentManager getInstance(Context context) {
        return new ConsentManager(context);
    }

    /**
     * Updates the consent information, then shows the consent form if one is required; the
     * listener hears the first error, or null.
     */
    public void requestUpdate(final Activity activity, final OnConsentGatheringCompleteListener listener) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                        formError -> listener.consentGatheringComplete(formError)),
                requestError -> listener.consentGatheringComplete(requestError));
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void showPrivacyForm(Activity activity, final OnConsentGatheringCompleteListener listener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, formError -> listener.consentGatheringComplete(formError));
    }
}
