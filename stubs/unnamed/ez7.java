// Stand-in for protobuf's extension registry.
package unnamed;

public class ez7 {
}
