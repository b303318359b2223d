/*
 * Holds one optional 32-bit integer code as a Wire protobuf message. It is built through
 * StatusCodeBuilder, and it is compared and hashed by that code, with the hash cached after first
 * use.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StatusCode extends Message {

    /**
     * This default is not applied, so a message built without setCode holds null, not 0.
     */
    public static final Integer DEFAULT_CODE = 0;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer code;

    public StatusCode(StatusCodeBuilder builder) {
        this(builder.code);
        setBuilder(builder);
    }

    public StatusCode(Integer code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StatusCode)) {
            return false;
        }
        StatusCode other = (StatusCode) obj;
        return equals(code, other.code);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A code of 0 hashes to 0, which also marks the cache as empty, so that case recomputes
        // the hash on each call and still returns the correct result.
        if (result == 0) {
            result = code != null ? code.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class StatusCodeBuilder extends Builder<StatusCode> {

        public Integer code;

        public StatusCodeBuilder() {
        }

        public StatusCodeBuilder(StatusCode message) {
            super(message);
            if (message == null) {
                return;
            }
            this.code = message.code;
        }

        public StatusCodeBuilder setCode(Integer code) {
            this.code = code;
            return this;
        }

        @Override
        public StatusCode build() {
            // No field is required, so no required-field check runs here.
            return new StatusCode(this);
        }
    }

}
