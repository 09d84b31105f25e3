// Stand-in for the ads SDK's flag definitions: a flag with its default value.
package unnamed;

public class x53 {
    public static final x53 c8 = new x53(Boolean.FALSE);

    public final Object a;

    public x53(Object a) {
        this.a = a;
    }
}
