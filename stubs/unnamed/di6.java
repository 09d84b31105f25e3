// Stand-in for the ads SDK's adapter exception.
package unnamed;

public class di6 extends Exception {
    public di6(Throwable cause) {
        super(cause);
    }
}
