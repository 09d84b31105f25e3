// Stand-in for the ads SDK's object wrapper: w3 wraps, I unwraps.
package unnamed;

public class yj0 {
    public final Object a;

    public yj0(Object a) {
        this.a = a;
    }

    public static yj0 w3(Object o) {
        return new yj0(o);
    }

    public static Object I(yj0 w) {
        return w.a;
    }
}
