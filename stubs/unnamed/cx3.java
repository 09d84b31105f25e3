// Stand-in for the ads SDK's executors: f runs a task on the calling thread.
package unnamed;

import java.util.concurrent.Executor;

public final class cx3 {
    public static final Executor f = Runnable::run;
}
