// Stand-in for the ads SDK's remote mediation adapter: config, interscroller and plain banner loads.
package unnamed;

import android.os.RemoteException;

public interface mm3 {
    void Z2(String config) throws RemoteException;

    void c0(String adString, String adConfig, Object request, yj0 context, pq5 callback, mk3 listener, Object size) throws RemoteException;

    void s3(String adString, String adConfig, Object request, yj0 context, pq5 callback, mk3 listener, Object size) throws RemoteException;
}
