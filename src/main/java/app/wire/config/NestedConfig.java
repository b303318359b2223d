package app.wire.config;

import com.squareup.wire.Message;

/**
 * Wire message NestedConfig (ServerConfig tag 19). No code reads its fields, so it declares none: Wire keeps the fields it decodes as unknown
 * fields and writes them back unchanged.
 */
public final class NestedConfig extends Message {

    public NestedConfig() {
    }

    private NestedConfig(Builder builder) {
        this();
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NestedConfig)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<NestedConfig> {

        public Builder() {
        }

        public Builder(NestedConfig message) {
            super(message);
            if (message == null) return;
        }

        @Override
        public NestedConfig build() {
            return new NestedConfig(this);
        }
    }
}
