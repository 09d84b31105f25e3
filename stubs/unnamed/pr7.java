// Stand-in for the settings message's builder.
package unnamed;

public class pr7 extends pz7.B {
    public pr7(Object unused) {
        super(ProtoSettingsMessage.getDefaultInstance());
    }
}
