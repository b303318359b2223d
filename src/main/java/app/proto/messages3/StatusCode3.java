/*
 * Defines a Wire protobuf message that wraps a single required signed 32-bit status value. It is
 * built through StatusCodeBuilder, whose build checks that the value is set before constructing
 * the immutable message.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StatusCode3 extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer statusValue;
    public static final Integer DEFAULT_STATUS_VALUE;

    private StatusCode3(StatusCodeBuilder statusCodeBuilder) {
        this(statusCodeBuilder.statusValue);
        this.setBuilder(statusCodeBuilder);
    }
    public StatusCode3(Integer n) {
        this.statusValue = n;
    }

    public boolean equals(Object o) {
        if(o == this) {
            return true;
        }
        if(!(o instanceof StatusCode3)) {
            return false;
        }
        StatusCode3 statusCode3 = (StatusCode3)o;
        return this.equals(this.statusValue, statusCode3.statusValue);
    }

    /**
     * The hash is the Integer's own hash, so a status of 5 hashes to 5. A status of 0 or null
     * gives 0, which is treated as not computed and recalculated on every call.
     */
    public int hashCode() {
        int n = this.hashCode;
        if(n == 0) {
            n = this.statusValue != null ? this.statusValue.hashCode() : 0;
            this.hashCode = n;
        }
        return n;
    }

    static {
        DEFAULT_STATUS_VALUE = Integer.valueOf(0);
    }

    public static final class StatusCodeBuilder extends Message.Builder<StatusCode3> {
        public Integer statusValue;

        public StatusCodeBuilder() {
        }

        /**
         * A null source leaves statusValue null, so build would then fail the required-field
         * check.
         */
        public StatusCodeBuilder(StatusCode3 statusCode3) {
            super(statusCode3);
            if(statusCode3 == null) {
                return;
            }
            this.statusValue = statusCode3.statusValue;
        }

        public StatusCodeBuilder setStatusValue(Integer n) {
            this.statusValue = n;
            return this;
        }

        /**
         * Fails through checkRequiredFields if statusValue was never set, so no StatusCode3
         * without a value comes from a builder.
         */
        public StatusCode3 build() {
            this.checkRequiredFields();
            return new StatusCode3(this);
        }
    }

}
