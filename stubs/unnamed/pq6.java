// Stand-in for the ads SDK's ad request key builder: ad unit, format and request id.
package unnamed;

import com.google.android.gms.ads.AdFormat;

public class pq6 {
    public String adUnitId;
    public AdFormat format;
    public String requestId;

    public static String c(pq6 b) {
        return b.adUnitId;
    }

    public static AdFormat a(pq6 b) {
        return b.format;
    }

    public static String d(pq6 b) {
        return b.requestId;
    }
}
