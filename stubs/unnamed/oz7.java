// Stand-in for protobuf-lite's W operations, by ordinal 0..6 as the messages' W switches use them.
package unnamed;

public enum oz7 {
    a, b, c, d, e, f, g
}
