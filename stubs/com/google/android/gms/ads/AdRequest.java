// Stand-in for Google Mobile Ads' AdRequest: keeps the network extras per adapter class.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Keeps only network extras; the real AdRequest also holds keywords and more.
 */
public class AdRequest {
    public final HashMap<Class<?>, Bundle> extras;

    AdRequest(Builder builder) {
        extras = new HashMap<>(builder.extras);
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return extras.get(adapterClass);
    }

    public static class Builder {
        public final HashMap<Class<?>, Bundle> extras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            extras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
