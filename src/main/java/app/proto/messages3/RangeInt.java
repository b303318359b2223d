/*
 * Defines an immutable Wire message holding an optional int32 minimum and maximum. Values reach it
 * through the nested Builder's chained setters or the two-argument constructor, and build()
 * constructs directly because no field is required. equals and the cached hash compare both
 * bounds.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RangeInt extends Message {
    public static final Integer DEFAULT_MINIMUM = 0;
    /**
     * DEFAULT_MAXIMUM reuses DEFAULT_MINIMUM, so both defaults are 0, yet unset bounds remain null
     * in built messages.
     */
    public static final Integer DEFAULT_MAXIMUM = DEFAULT_MINIMUM;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer minimum;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer maximum;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof RangeInt)) {
            return false;
        }

        RangeInt other = (RangeInt) o;
        // Null bounds compare equal to null, so an empty range equals another empty range.
        return equals((Object) minimum, (Object) other.minimum)
                && equals((Object) maximum, (Object) other.maximum);
    }

    @Override
    public int hashCode() {
        int result = hashCode;

        if (result == 0) {
            int hash_code = (minimum != null) ? minimum.hashCode() : 0;
            // Minimum 1 and maximum 2 hash to 1 * 37 + 2 = 39; minimum 0 and maximum 0 hash to 0
            // and are recomputed each call.
            hash_code = (hash_code * 37) + ((maximum != null) ? maximum.hashCode() : 0);
            result = hash_code;
            hashCode = hash_code;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<RangeInt> {
        public Integer minimum;

        public Integer maximum;

        public Builder() {
        }

        public Builder(RangeInt message) {
            super(message);
            // With a null source both bounds stay null.
            if (message == null) {
                return;
            }
            minimum = message.minimum;
            maximum = message.maximum;
        }

        public Builder setMinimum(Integer minimum) {
            this.minimum = minimum;
            return this;
        }

        public Builder setMaximum(Integer maximum) {
            this.maximum = maximum;
            return this;
        }

        @Override
        public RangeInt build() {
            // No required-field check, since both bounds are optional.
            return new RangeInt(this);
        }
    }

    public RangeInt(Integer minimum, Integer maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public RangeInt(Builder builder) {
        this(builder.minimum, builder.maximum);
        setBuilder(builder);
    }

}
