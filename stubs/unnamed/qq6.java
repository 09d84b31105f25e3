// Stand-in for the ads SDK's unused constructor marker of the ad request key.
package unnamed;

public final class qq6 {
}
