// Stand-in for the ads SDK's streaming response listener interface.
package unnamed;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.zzbb;

public interface sq3 {
    void z1(ParcelFileDescriptor descriptor) throws RemoteException;

    void A0(zzbb error) throws RemoteException;

    void n3(ParcelFileDescriptor descriptor, ar3 info) throws RemoteException;
}
