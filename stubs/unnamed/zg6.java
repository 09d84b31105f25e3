// Stand-in for the ads SDK's ad size of a request config.
package unnamed;

public class zg6 {
}
