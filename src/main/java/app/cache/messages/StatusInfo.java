/*
 * Wire message carrying a required integer code and a required text message, filled through a
 * chained Builder whose build() checks that both are set.
 */
package app.cache.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StatusInfo extends Message {

    public static final String DEFAULT_MESSAGE = "";

    public static final Integer DEFAULT_CODE = 0;

    @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer code;

    /**
     * In the Builder copy constructor the parameter is also called message, so message.message
     * there reads this field of the source.
     */
    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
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
        if (other == this)
            return true;
        if (!(other instanceof StatusInfo))
            return false;
        StatusInfo o = (StatusInfo)other;
        return equals(code, o.code) && equals(message, o.message);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With code 0 and message null, the hash is 0*37+0=0, which the cache reads as not yet
            // computed, so it is recomputed on every call.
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
        }

        public Builder(StatusInfo message) {
            super(message);
            if (message == null)
                return;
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
        public StatusInfo build() {
            // Both fields are REQUIRED, so a builder missing either one fails here.
            checkRequiredFields();
            return new StatusInfo(this);
        }
    }
}
