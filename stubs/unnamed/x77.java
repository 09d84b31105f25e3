// Stand-in for the remote measurement service: bundles an event into bytes.
package unnamed;

import android.os.RemoteException;

public interface x77 {
    byte[] d3(e93 event, String name) throws RemoteException;
}
