// Stand-in for the ads SDK's ad request config.
package unnamed;

import java.util.List;

import org.json.JSONObject;

public class yg6 {
    public boolean g0;
    public List<zg6> u;
    public String Z;
    public String U;
    public JSONObject v;
}
