// Stand-in for Google Mobile Ads' interscroller wrapper: puts the ad view into a container.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.yg6;

public class zzcqh {
    public static View a(Context context, View view, yg6 requestConfig) {
        FrameLayout frame = new FrameLayout(context);
        frame.addView(view);
        return frame;
    }
}
