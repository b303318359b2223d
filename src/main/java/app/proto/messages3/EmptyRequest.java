/*
 * Wire message without fields. All EmptyRequest instances compare equal, and hashCode returns 0
 * for each of them, which agrees with equals. Its builder has nothing to set and only hands itself
 * to setBuilder.
 */
package app.proto.messages3;

import com.squareup.wire.Message;

public final class EmptyRequest extends Message {
    public EmptyRequest() {
    }

    public EmptyRequest(EmptyRequestBuilder builder) {
        setBuilder(builder);
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so passing null returns false.
        if (object instanceof EmptyRequest) {
            return true;
        }
        return false;
    }

    public static final class EmptyRequestBuilder extends Builder<EmptyRequest> {
        public EmptyRequestBuilder(EmptyRequest message) {
            super(message);
        }

        public EmptyRequestBuilder() {
        }

        @Override
        public EmptyRequest build() {
            return new EmptyRequest(this);
        }
    }
}
