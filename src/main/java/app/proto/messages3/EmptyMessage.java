/*
 * Wire protobuf message with no declared fields, built through its nested builder or directly.
 * Equality depends only on the type, so every instance equals every other and all hash to 0, which
 * keeps equals and hashCode consistent.
 */
package app.proto.messages3;

import com.squareup.wire.Message;

public final class EmptyMessage extends Message {

    public static final class EmptyBuilder extends Message.Builder<EmptyMessage> {
        public EmptyBuilder() {
        }

        @Override
        public EmptyMessage build() {
            return new EmptyMessage(this);
        }

        public EmptyBuilder(EmptyMessage emptyMessage) {
            super(emptyMessage);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EmptyMessage;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public EmptyMessage() {
    }

    public EmptyMessage(EmptyBuilder emptyBuilder) {
        setBuilder(emptyBuilder);
    }
}
