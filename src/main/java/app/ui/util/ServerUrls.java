/*
 * Chooses the API and message-queue base URLs: a local back-end from EnvManager overrides
 * everything, otherwise the server mode picks one of the fixed hosts.
 */
package app.ui.util;

public class ServerUrls {
    public static final String PROD_URL = "https://api.example";
    public static final String PRE_URL = "https://api-pre.example";
    public static final String TEST_URL = "http://api-test.example";
    public static final String DEV_URL = "http://api-dev.example";

    public static String getBaseUrl(){
        String local = EnvManager.getInstance().getLocalBackend();
        if (local != null) {
            return local;
        }
        // In non-debuggable builds getServerMode always reports MODE_ONLINE; a stored mode outside
        // the four constants falls through to PROD_URL.
        switch (EnvManager.getInstance().getServerMode()) {
            case EnvManager.MODE_ONLINE:
                return PROD_URL;
            case EnvManager.MODE_PRE:
                return PRE_URL;

            case EnvManager.MODE_TEST:
                return TEST_URL;

            case EnvManager.MODE_DEV:
                return DEV_URL;


        }
        return PROD_URL;
    }

    public static String getMqUrl() {
        String local = EnvManager.getInstance().getLocalBackend();
        if (local != null) {
            return local + "/pub";
        }
        switch (EnvManager.getInstance().getServerMode()) {
            case EnvManager.MODE_ONLINE:
                return "https://mq.example/pub";
            case EnvManager.MODE_PRE:
                return "http://mq-pre.example/pub";

            // Test and dev modes fall through to share one queue host.
            case EnvManager.MODE_TEST:

            case EnvManager.MODE_DEV:

                return "http://mq-test.example/pub";
        }
        return "https://mq.example/pub";
    }
}
