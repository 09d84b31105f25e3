// Stand-in for the protobuf-lite message base: registered default instances and W's operations.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class pz7 {
    public static final Map<Class<?>, pz7> a = new ConcurrentHashMap<>();

    public abstract Object W(oz7 method, Object arg, Object arg2);

    public static a08 v() {
        return new a08();
    }

    public static xz7 r() {
        return new xz7();
    }

    // Message info: the default instance, its schema string and objects (kept as given, not decoded).
    public static Object A(pz7 defaultInstance, String info, Object[] objects) {
        return new Object[]{defaultInstance, info, objects};
    }

    public static void F(Class<?> type, pz7 defaultInstance) {
        a.put(type, defaultInstance);
    }

    public final Object q() {
        return W(oz7.e, null, null);
    }

    public static pz7 N(pz7 defaultInstance, ly7 data, ez7 registry) throws d08 {
        return (pz7) ((n18) defaultInstance.W(oz7.g, null, null)).a(data, registry);
    }

    // Builder base: builds on a new instance of its message.
    public abstract static class B {
        public final pz7 a;

        protected B(pz7 defaultInstance) {
            a = (pz7) defaultInstance.W(oz7.d, null, null);
        }
    }
}
