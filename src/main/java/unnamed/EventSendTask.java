/*
 * Runnable that asks the service from serviceClient.N() to bundle one event and hands the outcome
 * to resultReceiver. A missing service or a RemoteException is only logged, and the receiver then
 * gets null instead of bytes.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Objects;

public final class EventSendTask implements Runnable {

    public final e93 eventData;

    public final String eventName;

    public final ak4 resultReceiver;

    public final js8 serviceClient;

    public EventSendTask(js8 serviceClient, e93 eventData, String eventName, ak4 resultReceiver) {
        this.eventData = eventData;
        this.eventName = eventName;
        this.resultReceiver = resultReceiver;
        Objects.requireNonNull(serviceClient);
        this.serviceClient = serviceClient;
    }

    @Override
    public final void run() {
        byte[] bundledData = null;
        try {
            try {
                x77 service = this.serviceClient.N();
                if (service == null) {
                    this.serviceClient.a.b().o().a("Discarding data. Failed to send event to service to bundle");
                } else {
                    bundledData = service.d3(this.eventData, this.eventName);
                    // J() runs only after d3 returns, never when it throws.
                    this.serviceClient.J();
                }
            } catch (RemoteException e) {
                this.serviceClient.a.b().o().b("Failed to send event to the service to bundle", e);
            }
        } finally {
            // Inside finally so the receiver hears back on every path, even an unchecked
            // exception, which still propagates afterward.
            this.serviceClient.a.C().d0(this.resultReceiver, bundledData);
        }
    }
}
