// Stand-in for protobuf-lite's repeated field list.
package unnamed;

import java.util.ArrayList;

public class a08 extends ArrayList<Object> {
}
