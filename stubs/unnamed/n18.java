// Stand-in for protobuf-lite's parser.
package unnamed;

public interface n18 {
    Object a(ly7 data, ez7 registry) throws d08;
}
