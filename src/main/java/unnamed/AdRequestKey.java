/*
 * Identifies an ad request by ad unit, ad format and request id, each copied once from the first
 * constructor argument through pq6's static accessors; the second argument is never read. Equality
 * and hashing use only unit and format, so keys differing just in request id match.
 */
package unnamed;

import com.google.android.gms.ads.AdFormat;

import java.util.Objects;

import java.util.Locale;

public final class AdRequestKey {
    public final String adUnitId;
    public final AdFormat adFormat;
    public final String requestId;

    public AdRequestKey(pq6 builder, qq6 ignored) {
        adUnitId = pq6.c(builder);
        adFormat = pq6.a(builder);
        requestId = pq6.d(builder);
    }

    public final String getFormatName() {
        if (adFormat == null) {
            return "unknown";
        }
        // Locale.ENGLISH keeps the lowercasing independent of the device locale, so a format named
        // BANNER gives banner on every device.
        return adFormat.name().toLowerCase(Locale.ENGLISH);
    }

    public final String getAdUnitId() {
        return adUnitId;
    }

    public final String getRequestId() {
        return requestId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AdRequestKey)) {
            return false;
        }
        AdRequestKey other = (AdRequestKey) obj;
        if (!adUnitId.equals(other.adUnitId)) {
            return false;
        }
        if (adFormat == null || other.adFormat == null) {
            return false;
        }
        return adFormat.equals(other.adFormat);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(adUnitId, adFormat);
    }
}
