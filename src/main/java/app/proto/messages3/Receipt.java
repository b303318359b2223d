/*
 * Models an immutable receipt of a required int32 code and a required string message for the Wire
 * protobuf runtime. Values go into Builder. build() first checks that both fields are set, then
 * passes the builder to the private constructor. equals and hashCode use code, then message.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Receipt extends Message {

    public static final String DEFAULT_MESSAGE = "";
    public static final Integer DEFAULT_CODE = 0;

    /**
     * Both fields are REQUIRED, so checkRequiredFields in build rejects a builder that leaves
     * either one null. The public constructor performs no such check.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer code;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String message;

    private Receipt(Builder builder) {
        this(builder.code, builder.message);
        setBuilder(builder);
    }

    public Receipt(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Receipt)) return false;
        Receipt o2 = (Receipt) o;
        return equals(code, o2.code)
                && equals(message, o2.message);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // For code 1 and a null message, the hash is 1*37+0=37, which is then cached.
            int hash = code != null ? code.hashCode() : 0;
            hash = hash * 37 + (message != null ? message.hashCode() : 0);
            hashCode = result = hash;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Receipt> {

        public Integer code;
        public String message;

        public Builder() {
        }

        public Builder(Receipt message) {
            super(message);
            if (message == null) return;
            this.code = message.code;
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
        public Receipt build() {
            // Runs before construction, so a builder missing code or message fails here instead of
            // yielding a partial Receipt.
            checkRequiredFields();
            return new Receipt(this);
        }
    }
}
