/*
 * Runnable that, when run, passes the stored component name to connection.c.K; a null connection
 * fails at construction, while a null name is passed on.
 */
package unnamed;

import android.content.ComponentName;

import java.util.Objects;

public final class ServiceDisconnectTask implements Runnable {

    public final ComponentName componentName;

    public final rr8 connection;

    public ServiceDisconnectTask(rr8 connection, ComponentName componentName) {
        this.componentName = componentName;
        Objects.requireNonNull(connection);
        this.connection = connection;
    }

    @Override
    public final void run() {
        this.connection.c.K(this.componentName);
    }
}
