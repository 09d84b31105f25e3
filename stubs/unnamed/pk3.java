// Stand-in for the ads SDK's remote RTB banner ad: its wrapped view and whether its size is fixed.
package unnamed;

import android.os.RemoteException;

public interface pk3 {
    yj0 zze() throws RemoteException;

    boolean zzf() throws RemoteException;
}
