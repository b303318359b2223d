/*
 * Immutable Wire message with three optional fields, made through its constructor or through
 * Builder's chained setters; equality and the cached hash cover all three, and setBuilder carries
 * the builder's unknown fields into the built message.
 */
package app.push.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

/** The pay-result push (topic 2304): the order, its result code and a message. */
public final class PushResponse extends Message {

    /**
     * Fallbacks for unset fields; neither the constructor nor the builder applies them, so an
     * unset field stays null.
     */
    public static final Integer DEFAULT_CODE = 0;
    public static final String DEFAULT_ORDERID = "";
    public static final String DEFAULT_MESSAGE = "";

    @ProtoField(tag = 1, type = INT32)
    public final Integer code;

    @ProtoField(tag = 2, type = STRING)
    public final String orderId;

    @ProtoField(tag = 3, type = STRING)
    public final String message;

    public PushResponse(Integer code, String orderId, String message) {
        this.code = code;
        this.orderId = orderId;
        this.message = message;
    }

    private PushResponse(Builder builder) {
        this(builder.code, builder.orderId, builder.message);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PushResponse)) return false;
        PushResponse o = (PushResponse) other;
        // Fields compare with the null-aware helper from Message, so null equals null but differs
        // from the default empty string.
        return equals(code, o.code) && equals(orderId, o.orderId) && equals(message, o.message);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, 0 meaning not computed: code 0 with both strings
        // null hashes to 0 and is recomputed on every call, while code 1 with two empty strings
        // gives (1*37+0)*37+0 = 1369.
        int result = hashCode;
        if (result == 0) {
            result = code != null ? code.hashCode() : 0;
            result = result * 37 + (orderId != null ? orderId.hashCode() : 0);
            result = result * 37 + (message != null ? message.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PushResponse> {
        public Integer code;
        public String orderId;
        public String message;

        public Builder() {
        }

        /**
         * A null message yields an empty builder; otherwise the fields are copied and super takes
         * its unknown fields.
         */
        public Builder(PushResponse message) {
            super(message);
            if (message == null) return;
            this.code = message.code;
            this.orderId = message.orderId;
            this.message = message.message;
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        @Override
        public PushResponse build() {
            return new PushResponse(this);
        }
    }
}
