// Stand-in for the ads SDK's mediation listener: w3 receives the loaded ad.
package unnamed;

public class xq5 implements mk3 {
    public Object a;

    public void w3(Object ad) {
        a = ad;
    }
}
