// Stand-in for the ads SDK's server transaction: a.a is the request with its parcel (d) and size (e).
package unnamed;

public class nh6 {
    public final A a = new A();

    public static class A {
        public final R a = new R();
    }

    public static class R {
        public Object d;
        public Object e;
    }
}
