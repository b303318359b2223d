/*
 * Wire message wrapping a single required LocationInfo position at tag 1. The Builder's build
 * checks that position is set before constructing. equals and hashCode delegate to the nested
 * position, and the hash is cached in the inherited field.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PositionUpdate extends Message {

    @ProtoField(label = Message.Label.REQUIRED, tag = 1)
    public final LocationInfo position;

    public PositionUpdate(LocationInfo position) {
        this.position = position;
    }

    public PositionUpdate(Builder builder) {
        this(builder.position);
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PositionUpdate)) {
            return false;
        }
        final PositionUpdate o = (PositionUpdate) other;
        return equals(this.position, o.position);
    }

    @Override
    public int hashCode() {
        // Reads the cache once into a local. With one field, the hash is the position's own hash,
        // or 0 when position is null; a 0 result is recomputed on every call.
        int result = hashCode;
        // a cached value of 0 means the hash has not been computed yet
        if (result == 0) {
            result = position != null ? position.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PositionUpdate> {

        public LocationInfo position;

        public Builder() {
            super();
        }

        public Builder(PositionUpdate message) {
            super(message);
            if (message == null) {
                return;
            }
            this.position = message.position;
        }

        public PositionUpdate.Builder setPosition(final LocationInfo value) {
            this.position = value;
            return this;
        }

        @Override
        public PositionUpdate build() {
            // Fails while position is null, so built instances always carry a position; the public
            // one-argument constructor skips this check.
            checkRequiredFields();
            return new PositionUpdate(this);
        }
    }
}
