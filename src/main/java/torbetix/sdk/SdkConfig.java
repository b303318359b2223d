/*
 * Holds an application context, an integer mode and a verbose flag, filled in through the nested
 * builder, whose with* calls write into one SdkConfig through the static setters.
 */
package torbetix.sdk;

import android.content.Context;

public class SdkConfig {

    public Context appContext;
    public int mode;
    public boolean verbose;

    public Context getAppContext() {
        return this.appContext;
    }

    public int getMode() {
        return this.mode;
    }

    public boolean isVerbose() {
        return this.verbose;
    }


    public static class SdkConfigBuilder {

        /**
         * build returns this same object rather than a copy, so with* calls made after build still
         * change the config already returned.
         */
        public SdkConfig config = new SdkConfig();

        public SdkConfig build() {
            return this.config;
        }

        public SdkConfigBuilder withAppContext(Context appContext) {
            // Keeps the application context of the argument rather than the argument itself; a
            // null argument throws before anything is stored.
            SdkConfig.setAppContext(config, appContext.getApplicationContext());
            return this;
        }

        public SdkConfigBuilder withVerbose(boolean verbose) {
            SdkConfig.setVerbose(config, verbose);
            return this;
        }

        public SdkConfigBuilder withMode(int mode) {
            SdkConfig.setMode(config, mode);
            return this;
        }
    }

    /**
     * Each static setter writes one field and returns the value it wrote.
     */
    public static boolean setVerbose(SdkConfig config, boolean verbose) {
        config.verbose = verbose;
        return verbose;
    }

    public static Context setAppContext(SdkConfig config, Context appContext) {
        config.appContext = appContext;
        return appContext;
    }

    public static int setMode(SdkConfig config, int mode) {
        config.mode = mode;
        return mode;
    }
}
