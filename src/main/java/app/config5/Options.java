/*
 * Holds the host environment for the components and is built through the nested Builder; the
 * lifecycle monitor is looked up from its singleton on each call rather than stored.
 */
package app.config5;

import app.monitor.AppLifecycleMonitor;
import engine.env.Environment2;

public class Options {
    public Environment2 environment;

    public Options(Builder builder) {
        // The value is copied once at construction, so a later withEnvironment call on the same
        // builder does not change an Options already built.
        this.environment = builder.environment;
    }

    public Environment2 getEnvironment() {
        return environment;
    }

    /** The app's foreground/background state, which the Hummer components check before a request. */
    public AppLifecycleMonitor getLifecycle() {
        return AppLifecycleMonitor.getInstance();
    }

    public static class Builder {
        /**
         * Stays null unless withEnvironment is called before build.
         */
        public Environment2 environment;

        public Options build() {
            return new Options(this);
        }

        public Builder withEnvironment(Environment2 environment) {
            this.environment = environment;
            // Returning the builder allows the calls to be chained.
            return this;
        }
    }
}
