// Stand-in for the crypto library's output variants.
package unnamed;

public enum zp7 {
    f
}
