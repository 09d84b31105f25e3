// Stand-in for the ads SDK's banner listener around the adapter callback.
package unnamed;

public class nq5 {
    public final hp5 a;

    public nq5(hp5 a) {
        this.a = a;
    }
}
