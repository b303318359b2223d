/*
 * Defines an immutable Wire message carrying a required uint64 serial, a byte payload and a MIME
 * type string. The nested Builder gathers them, and build() checks that all three are set before
 * the all-field constructor runs. Equality and the cached hash cover the fields in tag order:
 * serial, payload, mimeType.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class TokenBlob extends Message {
    public static final String DEFAULT_MIME_TYPE = "";
    /**
     * The constructors never apply these defaults, so the built fields hold exactly what the
     * builder held, null included.
     */
    public static final Long DEFAULT_SERIAL = 0L;
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT64)
    public final Long serial;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.BYTES)
    public final ByteString payload;

    /**
     * mimeType has tag 3 and comes last in the constructor, hash and equality, even though its
     * default constant is declared first.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.STRING)
    public final String mimeType;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof TokenBlob)) {
            return false;
        }

        TokenBlob other = (TokenBlob) o;
        // okio ByteString compares by content, so equal payload bytes in distinct instances still
        // match.
        return equals((Object) serial, (Object) other.serial)
                && equals((Object) payload, (Object) other.payload)
                && equals((Object) mimeType, (Object) other.mimeType);
    }

    @Override
    public int hashCode() {
        int result = hashCode;

        if (result == 0) {
            // Serial 7 with payload and mimeType null gives 7, then 259, then 9583, since each
            // null adds 0 after a multiply by 37.
            int hash_code = (serial != null) ? serial.hashCode() : 0;
            hash_code = (hash_code * 37) + ((payload != null) ? payload.hashCode() : 0);
            hash_code = (hash_code * 37) + ((mimeType != null) ? mimeType.hashCode() : 0);
            result = hash_code;
            hashCode = hash_code;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<TokenBlob> {
        public Long serial;

        public ByteString payload;

        public String mimeType;

        public Builder() {
        }

        public Builder(TokenBlob message) {
            super(message);
            // A null source leaves all three fields null.
            if (message == null) {
                return;
            }
            serial = message.serial;
            payload = message.payload;
            mimeType = message.mimeType;
        }

        public Builder setSerial(Long serial) {
            this.serial = serial;
            return this;
        }

        public Builder setPayload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        @Override
        public TokenBlob build() {
            // Fails before construction if serial, payload or mimeType is still null.
            checkRequiredFields();
            return new TokenBlob(this);
        }
    }

    public TokenBlob(Long serial, ByteString payload, String mimeType) {
        this.serial = serial;
        this.payload = payload;
        this.mimeType = mimeType;
    }

    public TokenBlob(Builder builder) {
        this(builder.serial, builder.payload, builder.mimeType);
        // Passes the builder to the Wire base so its unknown fields carry over to the message.
        setBuilder(builder);
    }

}
