/*
 * Defines a Wire request message with no fields, so any two instances are equal and all share hash
 * 0.
 */
package app.proto.messages3;

import com.squareup.wire.Message;

public final class EmptyRequest2 extends Message {
    @Override
    public boolean equals(Object o) {
        // Unknown fields are ignored here, which keeps equality in line with the constant hash
        // below.
        return o instanceof EmptyRequest2;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<EmptyRequest2> {
        public Builder() {
        }

        public Builder(EmptyRequest2 message) {
            super(message);
        }

        @Override
        public EmptyRequest2 build() {
            return new EmptyRequest2(this);
        }
    }

    public EmptyRequest2() {
    }

    public EmptyRequest2(Builder builder) {
        setBuilder(builder);
    }

}
