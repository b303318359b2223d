package app.ui.util;

import common.util.ComponentLocator;

public final class EnvManager {

    public static final int MODE_ONLINE = 1;
    public static final int MODE_PRE = 2;
    public static final int MODE_TEST = 3;
    public static final int MODE_DEV = 4;
    public static final String KEY_LOCAL_BACKEND = "local_backend";
    public static final String KEY_LOCAL_BACKEND_PROPERTY = "oil.backend";
    public StorageConfig configStore = new StorageConfig() {
        @Override
        public String getStoreName() {
            return "env_config";
        }
    };

    public static EnvManager getInstance() {
        return ComponentLocator.get(EnvManager.class);
    }

    /** Creates the instance and its store, so the environment is known before the pages read it. */
    public static void init() {
        getInstance();
    }


    public static String getEnvName() {
        // thanos_env uses its own numbering, unrelated to the MODE_ constants: 0 is online, 1 pre,
        // and any other value test.
        int mode = GeoPoint2.getInstance(UIUtils.getApplication()).getInt("thanos_env", 0);
        switch (mode) {
            case 0:
                return "OnLine";
            case 1:
                return "Pre";
            default:
                return "Test";
        }

    }


    public String getBaseUrl() {
        String local = getLocalBackend();
        if (local != null) {
            return local;
        }
        switch (getServerMode()) {
            case MODE_ONLINE:
                return "https://api.example";
            case MODE_PRE:
                return "https://api-pre.example";
            case MODE_TEST:
                return "http://api-test.example";
            case MODE_DEV:
                return "http://api-dev.example";


        }
        return "https://api.example";
    }

    public int getServerMode() {
        // Non-debuggable builds always report online, whatever is stored. server_mode matters only
        // in debuggable builds.
        if (!UIUtils.isDebuggable()) {
            return MODE_ONLINE;
        }
        return configStore.getInt("server_mode", MODE_ONLINE);
    }


    public boolean isTestMode() {
        int mode = getServerMode();
        return mode == MODE_DEV || mode == MODE_TEST;
    }

    /**
     * The value is stored unchecked. An unknown mode makes the URL getters fall back to
     * production.
     */
    public void setServerMode(int mode) {
        configStore.putInt("server_mode", mode);
    }


    /**
     * The back-end on this machine (such as http://127.0.0.1:8080) that every request of the app goes to when set:
     * the "local_backend" value of env_config, else the system property oil.backend; null when neither is set.
     */
    public String getLocalBackend() {
        String url = configStore.getString(KEY_LOCAL_BACKEND, null);
        if (url == null || url.isEmpty()) {
            url = System.getProperty(KEY_LOCAL_BACKEND_PROPERTY);
        }
        return url == null || url.isEmpty() ? null : url;
    }

    /** Null or "" clears the setting. */
    public void setLocalBackend(String url) {
        if (url == null || url.isEmpty()) {
            configStore.remove(KEY_LOCAL_BACKEND);
        } else {
            configStore.putString(KEY_LOCAL_BACKEND, url);
        }
    }

    /**
     * The URL the app sends a request for url to: with a local back-end set, its scheme, host and port are replaced
     * by the back-end's (path and query kept); otherwise url as it is.
     */
    public static String resolveUrl(String url) {
        String local = url == null ? null : getInstance().getLocalBackend();
        if (local == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        return local + (path < 0 ? "" : url.substring(path));
    }

}
