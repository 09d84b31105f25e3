/*
 * Robolectric tests for several small helpers. They cover span replacement and exact removal on a
 * SpannableString, equality and format names of AdRequestKey, the parameters KeyTemplateFactory
 * yields, and default instances, parsing and setters of two protobuf-style messages. They also
 * check that every field of ResourceIds names a string resource of the same name.
 */
package unnamed;

import static com.google.android.gms.ads.AdFormat.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import com.google.android.gms.ads.AdFormat;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {
    Context ctx = RuntimeEnvironment.getApplication();
    int n;

    @Test
    public void spans() {
        SpannableString s = new SpannableString("abcdef");
        Object a = new StyleSpan(1), b = new StyleSpan(2);
        SpanUtils.setSpanReplacing(s, a, 0, 3, 0);
        // A second set on the same range is expected to replace the first span, not add beside it.
        SpanUtils.setSpanReplacing(s, b, 0, 3, 0);
        assertArrayEquals(new Object[]{b}, s.getSpans(0, 6, StyleSpan.class));
        s.setSpan(a, 1, 3, 17);
        SpanUtils.removeSpanIfExact(s, b, 0, 2, 33);
        SpanUtils.removeSpanIfExact(s, a, 1, 3, 17);
        assertEquals(2, s.getSpans(0, 6, StyleSpan.class).length);
        // b goes only when the call gives the start, end and flags it was set with: 0, 3 and 0.
        SpanUtils.removeSpanIfExact(s, b, 0, 3, 0);
        assertArrayEquals(new Object[]{a}, s.getSpans(0, 6, StyleSpan.class));
        s.setSpan(new RelativeSizeSpan(1.5f), 0, 3, 33);
        // The new size multiplies the one already there: 1.5 × 2 gives a single span of 3.
        SpanUtils.setRelativeSize(s, 2f, 0, 3, 0);
        RelativeSizeSpan[] r = s.getSpans(0, 6, RelativeSizeSpan.class);
        assertEquals(1, r.length);
        assertEquals(3f, r[0].getSizeChange(), 0);
    }

    AdRequestKey key(String unit, AdFormat f) {
        pq6 b = new pq6();
        b.adUnitId = unit;
        b.format = f;
        // Each key gets a new requestId, so the equality checks below show that the id takes no
        // part in equality.
        b.requestId = "" + n++;
        return new AdRequestKey(b, null);
    }

    @Test
    public void adRequestKey() {
        AdRequestKey k = key("u", BANNER);
        assertEquals(k, key("u", BANNER));
        assertEquals(k.hashCode(), key("u", BANNER).hashCode());
        assertNotEquals(k, key("v", BANNER));
        assertNotEquals(k, key("u", NATIVE));
        // Keys with a null format are expected never to be equal, even for the same unit.
        assertNotEquals(key("u", null), key("u", null));
        assertEquals("app_open_ad", key("u", APP_OPEN_AD).getFormatName());
        assertEquals("unknown", key("u", null).getFormatName());
    }

    @Test
    public void factories() throws Exception {
        cq7 p = (cq7) new KeyTemplateFactory().zza();
        assertEquals(Arrays.asList(64, 64, aq7.b, zp7.f), Arrays.asList(p.a, p.b, p.c, p.d));
    }

    @Test
    public void protos() throws Exception {
        ProtoSettingsMessage d = ProtoSettingsMessage.getDefaultInstance();
        // The default instance is expected to be the one registered in pz7.a under the class.
        assertSame(d, pz7.a.get(ProtoSettingsMessage.class));
        assertNotSame(d, (ProtoSettingsMessage) ProtoSettingsMessage.newBuilder().a);
        ProtoSettingsMessage m = ProtoSettingsMessage.parseFrom(new ly7(new byte[]{8, 1}), new ez7());
        assertNotSame(d, m);
        // A freshly parsed message holds the default config until setConfig replaces it.
        assertSame(ur7.e0(), m.getConfig());
        ur7 c = new ur7();
        ProtoSettingsMessage.setMode(m, 2);
        ProtoSettingsMessage.setConfig(m, c);
        assertEquals(2, m.getMode());
        assertSame(c, m.getConfig());
        ProtoConfigMessage cd = ProtoConfigMessage.getDefaultInstance();
        assertSame(cd, pz7.a.get(ProtoConfigMessage.class));
        assertEquals((byte) 1, cd.W(oz7.a, null, null));
        assertSame(cd.W(oz7.g, null, null), cd.W(oz7.g, null, null));
        assertNotSame(cd, ((qq2) cd.q()).a);
        ky4 k = new ky4();
        // zzb is expected to read both suppliers and keep their values in p.a and p.b.
        qr5 p = new SignalProviderFactory(() -> ctx, () -> k).zzb();
        assertSame(ctx, p.a);
        assertSame(k, p.b);
    }

    @Test
    public void resourceIds() throws Exception {
        // Every public field must hold a string resource id whose entry name equals the field
        // name, and getString on it must not throw.
        for (Field f : ResourceIds.class.getFields()) {
            int id = f.getInt(null);
            assertEquals(f.getName(), ctx.getResources().getResourceEntryName(id));
            assertEquals("string", ctx.getResources().getResourceTypeName(id));
            ctx.getString(id);
        }
    }
}
