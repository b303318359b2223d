/*
 * A Wire message with three optional fields at tags 1 to 3; any field left unset is null. A
 * Builder collects the fields, and build passes them to the private constructor, which then calls
 * setBuilder with the builder. Equality compares all three fields, and the hash is worked out once
 * and kept in the hashCode field it inherits.
 */
package app.proto.messages2;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request context (TrafficLightResponse tag 3): a timestamp, a name and the trace id of the navigation session.
 */
public final class ContextInfo extends Message {

    /**
     * Wrapper types, not primitives, so an absent field reads as null rather than 0.
     */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String name;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String traceId;

    public ContextInfo(Long timestamp, String name, String traceId) {
        this.timestamp = timestamp;
        this.name = name;
        this.traceId = traceId;
    }

    private ContextInfo(Builder builder) {
        // The fields go in by position; the two Strings have the same type, so swapping name and
        // traceId would still compile.
        this(builder.timestamp, builder.name, builder.traceId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ContextInfo)) return false;
        ContextInfo o = (ContextInfo) other;
        // Message's two-argument equals counts two nulls as equal, so two empty messages are
        // equal.
        return equals(timestamp, o.timestamp)
                && equals(name, o.name)
                && equals(traceId, o.traceId);
    }

    @Override
    public int hashCode() {
        // Zero means not yet worked out, so a message whose hash is 0, such as one with every
        // field null, recomputes each call.
        int result = hashCode;
        if (result == 0) {
            result = timestamp != null ? timestamp.hashCode() : 0;
            // Example: timestamp 1 and the rest null gives 1, then 1*37 = 37, then 37*37 = 1369.
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (traceId != null ? traceId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static class Builder extends Message.Builder<ContextInfo> {
        public Long timestamp;
        public String name;
        public String traceId;

        public Builder() {
        }

        /**
         * A null message leaves every field null.
         */
        public Builder(ContextInfo message) {
            super(message);
            if (message == null) return;
            this.timestamp = message.timestamp;
            this.name = message.name;
            this.traceId = message.traceId;
        }

        /**
         * Setters store the value as given, null included, and return this builder so calls can
         * chain.
         */
        public Builder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setTraceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        @Override
        public ContextInfo build() {
            // Nothing is checked, and the builder keeps its values, so building twice gives two
            // equal messages.
            return new ContextInfo(this);
        }
    }

    /** The name the callers build this message with. */
    public static final class DeviceInfoBuilder extends Builder {
    }
}
