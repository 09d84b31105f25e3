// Stand-in for the measurement event parcel.
package unnamed;

public class e93 {
}
