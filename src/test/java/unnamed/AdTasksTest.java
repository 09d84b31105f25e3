/*
 * Robolectric tests of BannerRtbAdapter, EventSendTask, ServiceDisconnectTask and
 * NonagonStreamingListenerStub. Each is driven through hand-made fakes that append what they
 * receive to the shared calls list. The banner fakes answer s3 with the plain view v and c0 with
 * the ad object, whose zze and zzf come from adView and fixed. The binder tests write raw parcels
 * with an interface token and check both the transact result and the reply parcel.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.ComponentName;
import android.content.Context;
import android.os.*;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.zzbb;
import java.util.*;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdTasksTest {
    Context ctx = RuntimeEnvironment.getApplication();
    List<Object> calls = new ArrayList<>();
    View v = new View(ctx), adView;
    boolean fixed;
    pk3 ad = new pk3() {
        public yj0 zze() { return yj0.w3(adView); }
        public boolean zzf() { return fixed; }
    };
    mm3 med = new mm3() {
        public void Z2(String c) { calls.add(c); }
        public void c0(String a, String b, Object r, yj0 w, pq5 p, mk3 l, Object e) {
            // Records the method name and its arguments in order. In bannerPlain the unwrapped yj0
            // entry comes out as the context.
            Collections.addAll(calls, "c0", a, b, r, yj0.I(w), l, e);
            p.b(ad);
        }
        public void s3(String a, String b, Object r, yj0 w, pq5 p, mk3 l, Object e) {
            Collections.addAll(calls, "s3", a, b, r, yj0.I(w), l, e);
            p.a(v);
        }
    };
    xq5 lis = new xq5();
    hp5 cb = new hp5("id", med, lis);
    nh6 t = new nh6();
    yg6 c = new yg6();
    {
        c.u = Arrays.asList(new zg6());
        c.v = new JSONObject();
    }
    BannerRtbAdapter ba = new BannerRtbAdapter(ctx, new cf4());

    @After
    public void clearFlags() { zzbd.zzc().a.clear(); }

    @Test
    public void bannerPlain() throws Exception {
        t.a.a.d = "req";
        t.a.a.e = "size";
        c.Z = "cfg";
        c.U = "ad";
        c.v.put("k", 1);
        c.g0 = true;
        ba.b(t, c, cb);
        // Z2 receives c.Z first. Then s3 receives c.U, the JSON text of c.v, t.a.a.d, the context,
        // the listener and t.a.a.e.
        assertEquals(Arrays.asList("cfg", "s3", "ad", "{\"k\":1}", "req", ctx, lis, "size"), calls);
        assertSame(v, ba.a(t, c, cb));
        assertSame(v, ((ud4) lis.a).i().a);
    }

    @Test
    public void bannerInterscroller() throws Exception {
        zzbd.zzc().a.put(x53.c8, true);
        ba.b(t, c, cb);
        assertEquals("s3", calls.get(1));
        c.g0 = true;
        ba.b(t, c, cb);
        // The first b call added 8 entries (Z2 plus 7 for s3), so the second call's method name
        // sits at index 9: c0 once both the flag and g0 are set.
        assertEquals("c0", calls.get(9));
        adView = new View(ctx);
        assertSame(adView, ba.a(t, c, cb));
        fixed = true;
        // When zzf reports true, the view is expected wrapped in a FrameLayout; a null view makes
        // a throw di6.
        FrameLayout f = (FrameLayout) ba.a(t, c, cb);
        assertSame(adView, f.getChildAt(0));
        adView = null;
        assertThrows(di6.class, () -> ba.a(t, c, cb));
    }

    @Test
    public void measurementTasks() {
        js8 cl = new js8();
        byte[][] got = {null};
        Runnable task = () -> new EventSendTask(cl, new e93(), "ev", d -> got[0] = d).run();
        cl.b = (e, n) -> n.getBytes();
        task.run();
        assertArrayEquals("ev".getBytes(), got[0]);
        // A RemoteException from cl.b is expected to deliver null to the callback.
        cl.b = (e, n) -> { throw new RemoteException(); };
        task.run();
        assertNull(got[0]);
        // With cl.b null the callback still gets null, overwriting the byte preset below. The log
        // shows a "Failed" line and then a "Discarding" line, in that order.
        cl.b = null;
        got[0] = new byte[1];
        task.run();
        assertNull(got[0]);
        assertEquals(1, cl.c);
        List<ShadowLog.LogItem> l = ShadowLog.getLogsForTag("js8");
        assertTrue(l.get(0).msg.startsWith("Failed"));
        assertTrue(l.get(1).msg.startsWith("Discarding"));
        cl.b = (e, n) -> null;
        ComponentName cn = new ComponentName("p", "c");
        // The disconnect task is expected to leave N() null and to log the component as the third
        // line under js8.
        new ServiceDisconnectTask(new rr8(cl), cn).run();
        assertNull(cl.N());
        assertEquals("Service disconnected: " + cn, ShadowLog.getLogsForTag("js8").get(2).msg);
    }

    final String D = "com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener";

    NonagonStreamingListenerStub s = new NonagonStreamingListenerStub() {
        public void z1(ParcelFileDescriptor d) { calls.add("z1" + d); }
        public void A0(zzbb e) { calls.add(e.a + e.b); }
        public void n3(ParcelFileDescriptor d, ar3 i) { calls.add(d + i.a); }
    };

    /**
     * Writes the token and then each argument as an int or a string, and asserts transact's return
     * value. The reply is returned so that callers can check for a written exception.
     */
    Parcel tx(int code, boolean ok, String token, Object... xs) throws Exception {
        Parcel d = Parcel.obtain(), r = Parcel.obtain();
        d.writeInterfaceToken(token);
        for (Object o : xs)
            if (o instanceof Integer) d.writeInt((Integer) o);
            else d.writeString((String) o);
        assertEquals(ok, s.transact(code, d, r, 0));
        return r;
    }

    @Test
    public void streamingListener() throws Exception {
        // Codes 2, 3 and 1 reach A0, n3 and z1. A leading 0 before a parcelable argument shows up
        // as null in what the fake records.
        tx(2, true, D, 1, "m", 3).readException();
        tx(3, true, D, 0, 1, "i").readException();
        tx(1, true, D, 0).readException();
        assertEquals(Arrays.asList("m3", "nulli", "z1null"), calls);
        // An unknown code makes transact return false.
        tx(7, false, D);
        // The extra 5 and the wrong token are both expected to come back as exceptions in the
        // reply, and neither reaches a listener method, as the unchanged count below shows.
        assertThrows(BadParcelableException.class, tx(1, true, D, 0, 5)::readException);
        assertThrows(SecurityException.class, tx(1, true, "x", 0)::readException);
        assertEquals(3, calls.size());
    }
}
