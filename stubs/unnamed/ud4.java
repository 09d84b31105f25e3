// Stand-in for the ads SDK's loaded banner: its request, view config and the host its view goes into.
package unnamed;

import android.view.View;

public class ud4 {
    public final ch4 a;
    public final ae4 b;
    public final Host c = new Host();

    public ud4(ch4 a, ae4 b) {
        this.a = a;
        this.b = b;
    }

    public Host i() {
        return c;
    }

    // The ad itself, for the listener.
    public Object f() {
        return this;
    }

    // The rendered view.
    public Object h() {
        return c.a;
    }

    public static class Host {
        public View a;

        public void L0(View view) {
            a = view;
        }
    }
}
