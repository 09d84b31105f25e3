// Stand-in for the ads SDK's signal config.
package unnamed;

public class ky4 {
}
