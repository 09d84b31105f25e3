// Stand-in for protobuf's byte string.
package unnamed;

public class ly7 {
    public final byte[] a;

    public ly7(byte[] a) {
        this.a = a;
    }
}
