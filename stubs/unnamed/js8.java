// Stand-in for the measurement service client: app state (a), bound service (b) and its callbacks.
package unnamed;

import android.content.ComponentName;
import android.util.Log;

public class js8 {
    public final S a = new S();
    public x77 b;
    public int c;

    public x77 N() {
        return b;
    }

    // Marks the service as used.
    public void J() {
        c++;
    }

    public void K(ComponentName name) {
        b = null;
        a.b().o().b("Service disconnected", name);
    }

    public static class S {
        public L b() {
            return new L();
        }

        public U C() {
            return new U();
        }
    }

    public static class L {
        public W o() {
            return new W();
        }
    }

    // Warning log.
    public static class W {
        public void a(String msg) {
            Log.w("js8", msg);
        }

        public void b(String msg, Object arg) {
            Log.w("js8", msg + ": " + arg);
        }
    }

    public static class U {
        public void d0(ak4 receiver, byte[] data) {
            receiver.a(data);
        }
    }
}
