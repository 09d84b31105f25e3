// Stand-in for the crypto library's MAC key parameters: key size, tag size, hash and variant.
package unnamed;

public class cq7 {
    public final int a;
    public final int b;
    public final aq7 c;
    public final zp7 d;

    public cq7(int a, int b, aq7 c, zp7 d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
