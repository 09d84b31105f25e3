// Stand-in for the ads SDK's banner load callback: hands the loaded view or ad to the adapter.
package unnamed;

import android.view.View;

public class pq5 {
    public final BannerRtbAdapter a;
    public final hp5 b;

    public pq5(BannerRtbAdapter a, hp5 b, Object unused) {
        this.a = a;
        this.b = b;
    }

    public void a(View view) {
        BannerRtbAdapter.setView(a, view);
    }

    public void b(pk3 ad) {
        BannerRtbAdapter.setAd(a, ad);
    }
}
