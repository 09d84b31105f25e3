/*
 * Binder stub that decodes incoming calls for the named streaming response listener interface and
 * forwards each one to an abstract method that subclasses supply.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.zzbb;

public abstract class NonagonStreamingListenerStub extends qw2 implements sq3 {
    public NonagonStreamingListenerStub() {
        super("com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
    }

    @Override
    public final boolean zzde(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes 1, 2 and 3 go to z1, A0 and n3; any other code returns false as unhandled.
        // Arguments are read in the order the sender wrote them, so for code 3 the descriptor
        // comes before the ar3 info.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    return false;
                }
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) rw2.a(parcel, ParcelFileDescriptor.CREATOR);
                ar3 info = (ar3) rw2.a(parcel, ar3.CREATOR);
                rw2.c(parcel);
                n3(parcelFileDescriptor, info);
            } else {
                zzbb argument = (zzbb) rw2.a(parcel, zzbb.CREATOR);
                rw2.c(parcel);
                A0(argument);
            }
        } else {
            ParcelFileDescriptor descriptor = (ParcelFileDescriptor) rw2.a(parcel, ParcelFileDescriptor.CREATOR);
            rw2.c(parcel);
            z1(descriptor);
        }
        reply.writeNoException();
        return true;
    }
}
