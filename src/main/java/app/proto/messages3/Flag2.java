/*
 * Wraps a required boolean flag and an optional 32-bit priority as an immutable Wire protobuf
 * message built through its Builder. The Builder's build() refuses a missing enabled value. equals
 * and hashCode cover both fields, and the hash is cached after its first use.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Flag2 extends Message {

    /**
     * These are reference defaults only, because unset fields stay null rather than taking these
     * values.
     */
    public static final Boolean DEFAULT_ENABLED = false;
    public static final Integer DEFAULT_PRIORITY = 0;
    @ProtoField(tag = 1, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED)
    public final Boolean enabled;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer priority;

    private Flag2(Builder builder) {
        this(builder.enabled, builder.priority);
        setBuilder(builder);
    }

    public Flag2(Boolean enabled, Integer priority) {
        this.enabled = enabled;
        this.priority = priority;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Flag2)) {
            return false;
        }
        Flag2 o = (Flag2) other;
        // Both comparisons always run, and the message is equal only when neither mismatch flag is
        // set.
        return ((!equals(this.enabled, o.enabled)?1:0)|(!equals(this.priority, o.priority)?1:0)) ==0;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // For example, enabled false (Boolean hash 1237) with a null priority gives 1237*37 +
            // 0 = 45769, and enabled true (hash 1231) with priority 5 gives 1231*37 + 5 = 45552.
            result = ((this.enabled != null)?this.enabled.hashCode():0)*37+((this.priority != null)?this.priority.hashCode():0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Flag2> {

        public Boolean enabled;
        public Integer priority;

        public Builder() {
        }

        /**
         * A null message leaves both builder fields null; otherwise both fields are copied.
         */
        public Builder(Flag2 message) {
            super(message);
            if (message == null) {
                return;
            }
            this.enabled = message.enabled;
            this.priority = message.priority;
        }

        public Builder setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setPriority(Integer priority) {
            this.priority = priority;
            return this;
        }

        @Override
        public Flag2 build() {
            checkRequiredFields();
            return new Flag2(this);
        }
    }
}
