// Stand-in for the ads SDK's futures: a finished future (h) and an async transform on an executor (n).
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class vb7 {
    public interface Fn {
        Future a(Object input) throws Exception;
    }

    public static Future h(Object value) {
        FutureTask<Object> t = new FutureTask<>(() -> value);
        t.run();
        return t;
    }

    public static Future n(Future input, Fn fn, Executor executor) {
        FutureTask<Object> t = new FutureTask<>(() -> fn.a(input.get()).get());
        executor.execute(t);
        return t;
    }
}
