/*
 * Immutable protobuf message holding an error's integer code, sub-code and text, all three
 * REQUIRED. Instances come either straight from the three-argument constructor or from the nested
 * Builder, whose build() checks the required fields before copying them in. equals and hashCode
 * compare and hash the three fields in the same order.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ErrorInfo extends Message {

    public static final Integer DEFAULT_CODE = 0;
    /**
     * Aliases DEFAULT_CODE, so both numeric defaults are 0. The constructors never substitute any
     * default, so an unset field stays null.
     */
    public static final Integer DEFAULT_SUB_CODE = DEFAULT_CODE;
    public static final String DEFAULT_MESSAGE = "";
    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Datatype.INT32)
    public final Integer code;
    @ProtoField(tag = 2, label = Message.Label.REQUIRED, type = Datatype.INT32)
    public final Integer sub_code;
    @ProtoField(tag = 3, label = Message.Label.REQUIRED, type = Datatype.STRING)
    public final String message;

    public ErrorInfo(Integer code, Integer sub_code, String message) {
        this.code = code;
        this.sub_code = sub_code;
        this.message = message;
    }

    public ErrorInfo(Builder builder) {
        this(builder.code, builder.sub_code, builder.message);
        // Runs after the fields are assigned and hands the builder to the base class, so data the
        // builder carries beyond these three fields goes with the message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ErrorInfo)) return false;
        ErrorInfo o = (ErrorInfo) other;
        return equals(code, o.code)
                && equals(sub_code, o.sub_code)
                && equals(message, o.message);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited field, where 0 means not yet computed. Example: code 2,
        // sub_code 3 and message "" give (2*37+3)*37+0 = 2849.
        int result = hashCode;
        if (result == 0) {
            result = code != null ? code.hashCode() : 0;
            result = result * 37 + (sub_code != null ? sub_code.hashCode() : 0);
            result = result * 37 + (message != null ? message.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ErrorInfo> {

        public Integer code;
        public Integer sub_code;
        public String message;

        public Builder() {
        }

        public Builder(ErrorInfo message) {
            super(message);
            if (message == null) return;
            this.code = message.code;
            this.sub_code = message.sub_code;
            this.message = message.message;
        }

        public Builder setCode(Integer code) {
            this.code = code;
            return this;
        }

        public Builder setSubCode(Integer sub_code) {
            this.sub_code = sub_code;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        @Override
        public ErrorInfo build() {
            // Rejects a builder whose REQUIRED fields are still null, so code, sub_code and
            // message must all be set before build().
            checkRequiredFields();
            return new ErrorInfo(this);
        }
    }
}
