// Stand-in for the ads SDK's banner ad loader: makes the banner from the request and its view config.
package unnamed;

public class cf4 {
    public ud4 a(ch4 request, ae4 viewConfig) {
        return new ud4(request, viewConfig);
    }
}
