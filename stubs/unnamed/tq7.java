// Stand-in for the crypto library's predefined parameters: a holds unset parameters.
package unnamed;

public final class tq7 {
    public static final cq7 a = new cq7(0, 0, null, null);
}
