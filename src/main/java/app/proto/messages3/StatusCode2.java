/*
 * Wraps one optional int code in an immutable Wire message with a chained builder. Code may be
 * left null, so build() constructs the message without any required-field check. equals and
 * hashCode depend on code alone.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

public final class StatusCode2 extends Message {

    public static final Integer DEFAULT_CODE = 0;

    /**
     * Optional, so a message with a null code builds and is encoded without this field.
     */
    @ProtoField(tag = 1, type = INT32)
    public final Integer code;

    public StatusCode2(StatusCodeBuilder statuscodebuilder2, Void statusmarker2) {
        this(statuscodebuilder2);
    }

    public StatusCode2(Integer integer) {
        code = integer;
    }

    public StatusCode2(StatusCodeBuilder b) {
        this(b.code);
        setBuilder(b);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof StatusCode2))
            return false;
        return equals(code, ((StatusCode2) obj).code);
    }



    @Override
    public int hashCode() {
        // The hash is the code value, so -1 gives -1; null and 0 both give 0, which stays uncached
        // and is recomputed on each call.
        int i = hashCode;
        if (i == 0) {
            i = code != null ? code.hashCode() : 0;
            hashCode = i;
        }
        return i;
    }

    public static final class StatusCodeBuilder extends Message.Builder<StatusCode2> {

        public Integer code;

        public StatusCodeBuilder() {
        }

        public StatusCodeBuilder(StatusCode2 message) {
            super(message);
            if (message == null)
                return;

            code = message.code;
        }

        public StatusCodeBuilder setCode(Integer integer) {
            code = integer;
            return this;
        }

        @Override
        public StatusCode2 build() {
            // No field is REQUIRED, so a builder with nothing set still produces a message.
            return new StatusCode2(this, null);
        }

    }

}
