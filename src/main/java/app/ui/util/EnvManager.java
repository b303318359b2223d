package app.ui.util;

import common.util.ComponentLocator;

public final class EnvManager {

    public static final int MODE_ONLINE = 1;
    public static final int MODE_PRE = 2;
    public static final int MODE_TEST = 3;
    public static final int MODE_DEV = 4;
    public StorageConfig configStore = new StorageConfig() {
        @Override
        public String getStoreName() {
            return "env_config";
        }
    };

    public static EnvManager getInstance() {
        return ComponentLocator.get(EnvManager.class);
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

}
