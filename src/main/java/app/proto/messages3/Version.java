/*
 * Wraps a single optional int32 value, tag 1, as an immutable Wire protobuf message built through
 * its nested Builder, with equality and hash based on that value alone.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Version extends Message {

    public static final Integer DEFAULT_VALUE = 0;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer value;

    private Version(Builder builder) {
        this(builder.value);
        setBuilder(builder);
    }

    public Version(Integer value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Version)) return false;
        Version o2 = (Version) o;
        // The comparison is null-safe, so two versions whose value is null are equal.
        return equals(value, o2.value);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is the Integer's own hash, so value 5 gives 5. Value 0 or null gives 0,
            // which the cache treats as uncomputed, so it is redone on each call.
            int hash = value != null ? value.hashCode() : 0;
            hashCode = result = hash;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Version> {

        public Integer value;

        public Builder() {
        }

        /**
         * Copies the value from an existing Version; a null message leaves it unset.
         */
        public Builder(Version message) {
            super(message);
            if (message == null) return;
            this.value = message.value;
        }

        public Builder setValue(Integer value) {
            this.value = value;
            return this;
        }

        @Override
        public Version build() {
            return new Version(this);
        }
    }
}
