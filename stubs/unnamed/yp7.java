// Stand-in for the crypto library's MAC parameters builder.
package unnamed;

public class yp7 {
    private int keySize;
    private int tagSize;
    private aq7 hash;
    private zp7 variant;

    public yp7(Object unused) {
    }

    public void b(int v) {
        keySize = v;
    }

    public void c(int v) {
        tagSize = v;
    }

    public void d(aq7 v) {
        hash = v;
    }

    public void a(zp7 v) {
        variant = v;
    }

    public cq7 e() {
        return new cq7(keySize, tagSize, hash, variant);
    }
}
