/*
 * Wire protobuf message with an int32 code on tag 1 and a string message on tag 2, built through
 * the nested Builder or the two-value constructor. Unset fields stay null, and the code default is
 * -1 rather than 0.
 */
package app.proto.messages2;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StatusInfo extends Message {

    public static final Integer DEFAULT_CODE = -1;
    public static final String DEFAULT_MESSAGE = "";

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer code;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String message;

    public StatusInfo(Builder builder) {
        this(builder.code, builder.message);
        setBuilder(builder);
    }

    public StatusInfo(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StatusInfo)) return false;
        StatusInfo o = (StatusInfo) other;
        // Compares code and message null-safely through the base class's two-argument equals.
        return equals(code, o.code)
                && equals(message, o.message);
    }

    @Override
    public int hashCode() {
        // The hash starts from code's hash and folds in message after multiplying by 37; code 200
        // with message null gives 200*37 = 7400.
        int result = hashCode;
        if (result == 0) {
            result = code != null ? code.hashCode() : 0;
            result = result * 37 + (message != null ? message.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<StatusInfo> {

        public Integer code;
        public String message;

        public Builder() {
            super();
        }

        public Builder(StatusInfo message) {
            super(message);
            // Null input leaves an empty builder.
            if (message == null) return;
            code = message.code;
            // this. is needed because the parameter named message hides the builder's message
            // field.
            this.message = message.message;
        }

        public Builder setCode(Integer code) {
            this.code = code;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        @Override
        public StatusInfo build() {
            return new StatusInfo(this);
        }
    }
}
