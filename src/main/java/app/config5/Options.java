package app.config5;

import engine.env.Environment2;

/**
 * The environment is read from the builder at build time. It is null if withEnvironment was never
 * called.
 */
public class Options {
    public Environment2 environment;

    public Options(Builder builder) {
        this.environment = builder.environment;
    }

    public Environment2 getEnvironment() {
        return environment;
    }

    public static class Builder {
        public Environment2 environment;

        public Options build() {
            return new Options(this);
        }

        public Builder withEnvironment(Environment2 environment) {
            this.environment = environment;
            return this;
        }
    }
}
