/*
 * Defines a Wire response message with no fields, whose instances are all equal and all hash to 0.
 */
package app.proto.messages3;

import com.squareup.wire.Message;

public final class EmptyResponse2 extends Message {
    @Override
    public boolean equals(Object o) {
        // Only the type is tested; any unknown fields the instances carry play no part in
        // equality.
        return o instanceof EmptyResponse2;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<EmptyResponse2> {
        public Builder() {
        }

        public Builder(EmptyResponse2 message) {
            super(message);
        }

        @Override
        public EmptyResponse2 build() {
            return new EmptyResponse2(this);
        }
    }

    public EmptyResponse2() {
    }

    public EmptyResponse2(Builder builder) {
        setBuilder(builder);
    }

}
