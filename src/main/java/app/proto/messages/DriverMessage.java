/*
 * Wire protocol message pairing a required enum type (tag 1) with an optional byte payload (tag
 * 2). Callers fill a Builder through chained setters and call build, which checks the required
 * field before using the builder constructor; equals and hashCode cover both fields, and the hash
 * is cached in the inherited hashCode field.
 */
package app.proto.messages;

import com.didi.map.sdk.proto.passenger.NotifyDriverMsgType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class DriverMessage extends Message {

    /**
     * These defaults are not applied by either constructor, so a field left unset on the Builder
     * stays null in the built message.
     */
    public static final NotifyDriverMsgType DEFAULT_TYPE = NotifyDriverMsgType.PullNavi;
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.ENUM)
    public final NotifyDriverMsgType type;
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString payload;

    public DriverMessage(NotifyDriverMsgType type, ByteString payload) {
        this.type = type;
        this.payload = payload;

    }

    public DriverMessage(Builder builder) {
        this(builder.type, builder.payload);
        // Hands the builder to the base Message once both fields are set.
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DriverMessage)) {
            return false;
        }
        final DriverMessage o = (DriverMessage) other;
        return (equals(this.type, o.type))
                && (equals(this.payload, o.payload));
    }

    @Override
    public int hashCode() {
        int result;
        // a cached value of 0 means the hash has not been computed yet
        if (hashCode == 0) {
            // The type hash times 37 plus the payload hash, where null counts as 0. If both fields
            // are null the result is 0, the cache stays at 0, and the sum is recomputed on every
            // call.
            result = (
                    type != null ? type.hashCode() : 0) * 37
                    + (payload != null ? payload.hashCode() : 0);
            this.hashCode = result;
        } else {
            result = this.hashCode;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DriverMessage> {

        public NotifyDriverMsgType type;
        public ByteString payload;

        public Builder() {
            super();
        }

        public Builder(DriverMessage message) {
            super(message);
            if (message == null) {
                return;
            }
            this.type = message.type;
            this.payload = message.payload;
        }

        public DriverMessage.Builder setPayload(final ByteString value) {
            this.payload = value;
            return this;
        }

        public DriverMessage.Builder setType(final NotifyDriverMsgType value) {
            this.type = value;
            return this;
        }

        @Override
        public DriverMessage build() {
            // Rejects the builder while type is still null, so a message built here always has a
            // type; the public two-argument constructor does not check.
            checkRequiredFields();
            return new DriverMessage(this);
        }
    }
}
