// Stand-in for the crypto library's hash types.
package unnamed;

public enum aq7 {
    a, b
}
