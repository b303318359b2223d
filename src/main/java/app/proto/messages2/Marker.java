/*
 * Defines an immutable protobuf message with two required fields, a string label and an int64
 * count, built through the nested Builder. Callers fill the Builder with its public fields or
 * chained setters. build() then checks the required fields and passes the builder to the
 * constructor, which copies both values into final fields.
 */
package app.proto.messages2;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Marker extends Message {

    public static final String DEFAULT_LABEL = "";
    public static final Long DEFAULT_COUNT = 0L;

    @ProtoField(
            tag = 1,
            type = Message.Datatype.STRING,
            label = Message.Label.REQUIRED
    )
    public final String label;
    @ProtoField(
            tag = 2,
            type = Message.Datatype.INT64,
            label = Message.Label.REQUIRED
    )
    public final Long count;

    /**
     * Copies the builder's two values and then hands the builder to the base class through
     * setBuilder. build() is the path that runs checkRequiredFields before reaching here.
     */
    public Marker(Builder b) {
        this(b.label, b.count);
        setBuilder(b);
    }

    public Marker(String label, Long count) {
        this.label = label;
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Marker)) return false;
        Marker o = (Marker)other;
        return equals(label, o.label)
                && equals(count, o.count);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. For
        // example, label "a" and count 5L give 97 * 37 + 5 = 3594.
        int result = hashCode;
        if (result == 0) {
            result = label != null ? label.hashCode() : 0;
            result = result * 37 + (count != null ? count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Marker> {
        public String label;
        public Long count;

        public Builder() {
        }

        public Builder(Marker message) {
            super(message);
            if (message == null) return;
            this.label = message.label;
            this.count = message.count;
        }

        public Marker.Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Marker.Builder setCount(Long count) {
            this.count = count;
            return this;
        }

        @Override
        public Marker build() {
            this.checkRequiredFields();
            return new Marker(this);
        }
    }
}
