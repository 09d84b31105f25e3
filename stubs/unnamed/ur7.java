// Stand-in for the settings message's config sub-message; e0() is its default.
package unnamed;

public final class ur7 {
    private static final ur7 DEFAULT = new ur7();

    public static ur7 e0() {
        return DEFAULT;
    }
}
