// Stand-in for protobuf's invalid-message exception.
package unnamed;

import java.io.IOException;

public class d08 extends IOException {
}
