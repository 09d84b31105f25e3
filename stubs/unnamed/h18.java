// Stand-in for protobuf-lite's message-or-builder marker.
package unnamed;

public interface h18 {
}
