// Stand-in for Google Mobile Ads' flag access: zzc() gives the reader; set values override defaults.
package com.google.android.gms.ads.internal.client;

import java.util.HashMap;
import java.util.Map;

import unnamed.x53;

public class zzbd {
    private static final zzbd INSTANCE = new zzbd();

    public final Map<x53, Object> a = new HashMap<>();

    public static zzbd zzc() {
        return INSTANCE;
    }

    public Object b(x53 flag) {
        return a.containsKey(flag) ? a.get(flag) : flag.a;
    }
}
