// Stand-in for protobuf-lite's repeated int list.
package unnamed;

import java.util.ArrayList;

public class xz7 extends ArrayList<Integer> {
}
