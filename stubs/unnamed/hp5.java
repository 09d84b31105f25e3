// Stand-in for the ads SDK's adapter callback: adapter id (a), mediation adapter (b), listener (c).
package unnamed;

public class hp5 {
    public final Object a;
    public final Object b;
    public final Object c;

    public hp5(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
