// Stand-in for the native-ads template view: holds the style and the (blank) native ad it shows.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import unnamed.NativeAdStyle;

public class TemplateView extends FrameLayout {
    public NativeAdStyle styles;
    public NativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeAdStyle styles) {
        this.styles = styles;
        invalidate();
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        invalidate();
    }
}
