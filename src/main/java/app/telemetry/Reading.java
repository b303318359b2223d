package app.telemetry;

import com.squareup.wire.Message;

/**
 * A reading of a trace session. No code here reads or sets its fields: declared empty, Wire keeps what it carries as
 * unknown fields.
 */
public final class Reading extends Message {

    public Reading() {
        super();
    }

    private Reading(Builder builder) {
        this();
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Reading;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<Reading> {
        public Builder() {
        }

        public Builder(Reading message) {
            super(message);
        }

        @Override
        public Reading build() {
            return new Reading(this);
        }
    }
}
