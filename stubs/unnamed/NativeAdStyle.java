// Stand-in for the native-ads template style: the default style (no overrides).
package unnamed;

public class NativeAdStyle {
    public static class Builder {
        public NativeAdStyle build() {
            return new NativeAdStyle();
        }
    }
}
