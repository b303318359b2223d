/*
 * Wraps a single required byte string as a Wire protobuf message. A BytesPayloadBuilder collects
 * the value, build() checks that it was set and hands the builder to the constructor, and the
 * resulting read-only message compares and hashes by that value alone, caching the hash after
 * first use.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class BytesPayload extends Message {

    /**
     * The constructor never applies this default, so a message made directly with a null argument
     * keeps null in data.
     */
    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString data;

    public BytesPayload(BytesPayloadBuilder builder) {
        this(builder.data);
        setBuilder(builder);
    }

    public BytesPayload(ByteString data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BytesPayload)) {
            return false;
        }
        BytesPayload other = (BytesPayload) obj;
        return equals(data, other.data);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks the hash as not yet computed, so a value that truly hashes to 0 is simply
        // recomputed on each call.
        if (result == 0) {
            result = data != null ? data.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class BytesPayloadBuilder extends Builder<BytesPayload> {

        public ByteString data;

        public BytesPayloadBuilder() {
        }

        public BytesPayloadBuilder(BytesPayload message) {
            super(message);
            if (message == null) {
                return;
            }
            this.data = message.data;
        }

        public BytesPayloadBuilder setData(ByteString data) {
            this.data = data;
            return this;
        }

        @Override
        public BytesPayload build() {
            checkRequiredFields();
            return new BytesPayload(this);
        }
    }

}
