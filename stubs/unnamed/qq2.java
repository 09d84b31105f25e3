// Stand-in for the config message's builder.
package unnamed;

public class qq2 extends pz7.B {
    public qq2(Object unused) {
        super(ProtoConfigMessage.getDefaultInstance());
    }
}
