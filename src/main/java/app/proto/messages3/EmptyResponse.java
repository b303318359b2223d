/*
 * Wire message that has no fields. Any EmptyResponse equals any other, and each one returns hash
 * 0, which is consistent with that equality. The builder keeps no values and only forwards itself
 * to setBuilder in the constructor.
 */
package app.proto.messages3;

import com.squareup.wire.Message;

public final class EmptyResponse extends Message {
    public EmptyResponse() {
    }

    public EmptyResponse(EmptyResponseBuilder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so a null argument yields false.
        if (object instanceof EmptyResponse) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class EmptyResponseBuilder extends Builder<EmptyResponse> {
        public EmptyResponseBuilder(EmptyResponse message) {
            super(message);
        }

        public EmptyResponseBuilder() {
        }

        @Override
        public EmptyResponse build() {
            return new EmptyResponse(this);
        }
    }
}
