// Stand-in for the measurement result receiver: gets the bundled bytes (null when none).
package unnamed;

public interface ak4 {
    void a(byte[] data);
}
