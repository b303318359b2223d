/*
 * Wire message with no fields. Every EmptyAck equals every other, and all of them share hash 0,
 * which keeps equals and hashCode consistent. Its builder only carries the base builder state that
 * setBuilder receives.
 */
package app.proto.messages3;

import com.squareup.wire.Message;

public final class EmptyAck extends Message {
    public EmptyAck() {
    }

    public EmptyAck(EmptyAckBuilder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so null is rejected without a separate check.
        if (object instanceof EmptyAck) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class EmptyAckBuilder extends Builder<EmptyAck> {
        public EmptyAckBuilder(EmptyAck message) {
            super(message);
        }

        public EmptyAckBuilder() {
        }

        @Override
        public EmptyAck build() {
            return new EmptyAck(this);
        }
    }
}
