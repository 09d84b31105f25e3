// Stand-in for Google Mobile Ads' error parcel: message and code.
package com.google.android.gms.ads.internal.util;

import android.os.Parcel;
import android.os.Parcelable;

public class zzbb implements Parcelable {
    public final String a;
    public final int b;

    public zzbb(String a, int b) {
        this.a = a;
        this.b = b;
    }

    public static final Creator<zzbb> CREATOR = new Creator<zzbb>() {
        @Override
        public zzbb createFromParcel(Parcel p) {
            return new zzbb(p.readString(), p.readInt());
        }

        @Override
        public zzbb[] newArray(int n) {
            return new zzbb[n];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(a);
        p.writeInt(b);
    }
}
