// Stand-in for the ads SDK's mediation listener interface.
package unnamed;

public interface mk3 {
}
