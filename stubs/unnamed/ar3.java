// Stand-in for the ads SDK's streaming response info parcel.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ar3 implements Parcelable {
    public final String a;

    public ar3(String a) {
        this.a = a;
    }

    public static final Creator<ar3> CREATOR = new Creator<ar3>() {
        @Override
        public ar3 createFromParcel(Parcel p) {
            return new ar3(p.readString());
        }

        @Override
        public ar3[] newArray(int n) {
            return new ar3[n];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(a);
    }
}
