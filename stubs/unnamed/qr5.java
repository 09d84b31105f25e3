// Stand-in for the ads SDK's signal provider: context and config.
package unnamed;

import android.content.Context;

public class qr5 {
    public final Context a;
    public final ky4 b;

    public qr5(Context a, ky4 b) {
        this.a = a;
        this.b = b;
    }
}
