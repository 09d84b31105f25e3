package unnamed;

/**
 * What an interstitial reports to the screen that asked for it.
 */
public interface ActionCallback {
    void onAdClosed();

    void onAdShown();

    void onAdFailed();
}
