// Stand-in for the ads SDK's banner request: transaction, request config and adapter id.
package unnamed;

public class ch4 {
    public final nh6 a;
    public final yg6 b;
    public final Object c;

    public ch4(nh6 a, yg6 b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
