// Stand-in for the ads SDK's banner view config: view, extra, listener and size.
package unnamed;

import android.view.View;

public class ae4 {
    public final View a;
    public final Object b;
    public final nq5 c;
    public final zg6 d;

    public ae4(View a, Object b, nq5 c, zg6 d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
