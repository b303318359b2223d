/*
 * Picks the pay server's base URL from an environment number; the URL is fixed when the object is
 * built and read through getBaseUrl.
 */
package pay.config;

/** The pay server by environment: 0 release, 1 pre-release, others test. */
public final class ServiceUrls {

    private final String baseUrl;

    private ServiceUrls(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static ServiceUrls of(int env) {
        switch (env) {
            case 0:
                return new ServiceUrls("https://pay.example");
            case 1:
                return new ServiceUrls("https://pay-pre.example");
            // Any other number, negative ones included, falls to the test server.
            default:
                return new ServiceUrls("https://pay-test.example");
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
