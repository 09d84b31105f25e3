// Stand-in for protobuf-lite's default parser: a parse gives a new instance through W (no wire decoding).
package unnamed;

public class mz7 implements n18 {
    public final pz7 a;

    public mz7(pz7 a) {
        this.a = a;
    }

    @Override
    public Object a(ly7 data, ez7 registry) throws d08 {
        return a.W(oz7.d, null, null);
    }
}
