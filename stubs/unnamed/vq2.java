// Stand-in for the config message's nested entry type (named in its schema objects).
package unnamed;

public final class vq2 {
}
