/*
 * A Wire message with three optional fields at tags 1 to 3: two strings and an int. Any field left
 * unset is null. A Builder collects them, and build passes them to the private constructor, which
 * calls setBuilder with the builder. Equality compares the three fields in turn, and the hash is
 * worked out once, then kept in the hashCode field it inherits.
 */
package app.proto.messages2;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Header of the navigation request (TrafficLightResponse tag 1): the driver, the business type and a free extra string,
 * as NaviRequestBuilder fills it from DriverParams.
 */
public final class DriverStatus extends Message {

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String userId;

    /**
     * Integer, not int, so an unset business type is null rather than 0.
     */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer bizType;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String extra;

    public DriverStatus(String userId, Integer bizType, String extra) {
        this.userId = userId;
        this.bizType = bizType;
        this.extra = extra;
    }

    private DriverStatus(Builder builder) {
        // Arguments go by position; userId and extra are both Strings, so swapping them would
        // still compile.
        this(builder.userId, builder.bizType, builder.extra);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DriverStatus)) return false;
        DriverStatus o = (DriverStatus) other;
        // Message's two-argument equals counts two nulls as equal.
        return equals(userId, o.userId)
                && equals(bizType, o.bizType)
                && equals(extra, o.extra);
    }

    @Override
    public int hashCode() {
        // Zero means not yet worked out, so an all-null message, whose hash is 0, recomputes each
        // call.
        int result = hashCode;
        if (result == 0) {
            result = userId != null ? userId.hashCode() : 0;
            // Example: userId null and bizType 2 give 0*37 + 2 = 2, and a null extra then gives
            // 2*37 = 74.
            result = result * 37 + (bizType != null ? bizType.hashCode() : 0);
            result = result * 37 + (extra != null ? extra.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static class Builder extends Message.Builder<DriverStatus> {
        public String userId;
        public Integer bizType;
        public String extra;

        public Builder() {
        }

        /**
         * A null message leaves every builder field null.
         */
        public Builder(DriverStatus message) {
            super(message);
            if (message == null) return;
            this.userId = message.userId;
            this.bizType = message.bizType;
            this.extra = message.extra;
        }

        /**
         * Setters accept null and return this builder so calls can chain; no value is checked.
         */
        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setBizType(Integer bizType) {
            this.bizType = bizType;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        @Override
        public DriverStatus build() {
            // The builder keeps its values after build, so it can be changed and built again.
            return new DriverStatus(this);
        }
    }

    /** The name the callers build this message with. */
    public static final class DriverStatusBuilder extends Builder {
    }
}
