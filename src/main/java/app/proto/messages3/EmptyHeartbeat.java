/*
 * Wire message with no fields. Any two EmptyHeartbeat instances are equal, and all of them return
 * the constant hash 0, which matches that equality. The builder holds no values of its own and
 * only passes itself to setBuilder.
 */
package app.proto.messages3;

import com.squareup.wire.Message;

public final class EmptyHeartbeat extends Message {
    public EmptyHeartbeat() {
    }

    public EmptyHeartbeat(EmptyHeartbeatBuilder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so null is never equal, and no extra check is needed.
        if (object instanceof EmptyHeartbeat) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class EmptyHeartbeatBuilder extends Builder<EmptyHeartbeat> {
        public EmptyHeartbeatBuilder(EmptyHeartbeat message) {
            super(message);
        }

        public EmptyHeartbeatBuilder() {
        }

        @Override
        public EmptyHeartbeat build() {
            return new EmptyHeartbeat(this);
        }
    }
}
