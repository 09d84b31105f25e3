/*
 * Handles a banner ad load in two steps: b starts the load through adapterCallback.b, and a turns
 * the loaded result into the object the loader returns. Both choose their path by one test, the
 * x53.c8 flag read through zzbd.zzc() together with requestConfig.g0. On that path a takes its
 * view from the stored ad, otherwise from the stored view. The two static setters are the only
 * shown way those fields get values, so they must run before a. Remote and future failures are
 * rethrown as di6.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.internal.ads.zzcqh;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class BannerRtbAdapter implements kp5 {

    public final Context context;
    public final cf4 adLoader;
    public View view;
    public pk3 ad;

    public BannerRtbAdapter(Context context, cf4 adLoader) {
        this.context = context;
        this.adLoader = adLoader;
    }

    public static void setAd(BannerRtbAdapter adapter, pk3 ad) {
        adapter.ad = ad;
    }

    public static void setView(BannerRtbAdapter adapter, View view) {
        adapter.view = view;
    }

    @Override
    public final Object a(nh6 signalRequestConfig, yg6 requestConfig, hp5 adapterCallback) throws di6 {
        View interscrollerView;
        // On the flagged path the view is unwrapped from ad.zze(), so ad must already be set or
        // this line throws NullPointerException.
        if (((Boolean) zzbd.zzc().b(x53.c8)).booleanValue() && requestConfig.g0) {
            boolean isFixedSize;
            try {
                interscrollerView = (View) yj0.I(ad.zze());
                isFixedSize = ad.zzf();
            } catch (RemoteException e) {
                throw new di6(e);
            }
            if (interscrollerView == null) {
                throw new di6(new Exception("BannerRtbAdapterWrapper interscrollerView should not be null"));
            }
            if (isFixedSize) {
                // Replace the view with the wrapped one produced asynchronously.
                View sourceView = interscrollerView;
                // get() blocks the calling thread until zzcqh.a has wrapped the view on executor
                // cx3.f.
                Future future = vb7.n(vb7.h(null), input -> vb7.h(zzcqh.a(context, sourceView, requestConfig)), cx3.f);
                try {
                    interscrollerView = (View) future.get();
                } catch (InterruptedException | ExecutionException e) {
                    throw new di6(e);
                }
            }
        } else {
            interscrollerView = view;
        }

        // Only the first entry of requestConfig.u is passed on, so that list must not be empty.
        ud4 result = adLoader.a(
                new ch4(signalRequestConfig, requestConfig, adapterCallback.a),
                new ae4(
                        interscrollerView,
                        null,
                        new nq5(adapterCallback),
                        (zg6) requestConfig.u.get(0))
        );

        // The view chosen above is handed to the loaded result, and result.f() goes to
        // adapterCallback.c before result.h() is returned.
        result.i().L0(interscrollerView);
        ((xq5) adapterCallback.c).w3(result.f());
        return result.h();
    }


    @Override
    public final void b(nh6 signalRequestConfig, yg6 requestConfig, hp5 adapterCallback) throws di6 {
        try {
            ((mm3) adapterCallback.b).Z2(requestConfig.Z);
            // c0 and s3 get identical arguments; only the flagged path, the same one a uses for
            // its view, calls c0.
            if (((Boolean) zzbd.zzc().b(x53.c8)).booleanValue() && requestConfig.g0) {
                ((mm3) adapterCallback.b).c0(
                        requestConfig.U,
                        requestConfig.v.toString(),
                        signalRequestConfig.a.a.d,
                        yj0.w3(context),
                        new pq5(this, adapterCallback, null),
                        (mk3) adapterCallback.c,
                        signalRequestConfig.a.a.e
                );
            } else {
                ((mm3) adapterCallback.b).s3(
                        requestConfig.U,
                        requestConfig.v.toString(),
                        signalRequestConfig.a.a.d,
                        yj0.w3(context),
                        new pq5(this, adapterCallback, null),
                        (mk3) adapterCallback.c,
                        signalRequestConfig.a.a.e
                );
            }
        } catch (RemoteException e) {
            throw new di6(e);
        }
    }
}
