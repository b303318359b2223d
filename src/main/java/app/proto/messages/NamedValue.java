/*
 * Holds a protobuf message pairing a string under tag 1 with a 64-bit integer under tag 2, built
 * either through its nested builder or through the two-argument constructor. Equality compares
 * both fields with a null-safe helper, and hashCode folds the same two fields, so equal instances
 * hash alike. The hash is cached in the inherited hashCode field after first use.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NamedValue extends Message {

    public static final String DEFAULT_NAME = "";

    public static final Long DEFAULT_VALUE = 0L;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String name;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long value;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof NamedValue)) {
            return false;
        }

        NamedValue other = (NamedValue) o;
        return equals(name, other.name)
                && equals(value, other.value);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A computed hash of 0 is never cached, so it is recomputed on each call; for example,
        // name "" and value 0L give 0*37 + 0 = 0.
        if (result == 0) {
            result = name != null ? name.hashCode() : 0;
            result = result * 37 + (value != null ? value.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }


    public NamedValue(String name, Long value) {
        this.name = name;
        this.value = value;
    }

    public static final class NamedValueBuilder extends Message.Builder<NamedValue> {

        public String name;

        public Long value;

        public NamedValueBuilder() {
        }

        public NamedValueBuilder(NamedValue message) {
            super(message);
            if (message == null) {
                return;
            }
            this.name = message.name;
            this.value = message.value;
        }

        /**
         * Neither field is labelled required, so build skips the checkRequiredFields call the
         * other builders make and accepts an empty builder, leaving both fields null.
         */
        @Override
        public NamedValue build() {
            return new NamedValue(this);
        }

        public NamedValueBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public NamedValueBuilder setValue(Long value) {
            this.value = value;
            return this;
        }
    }

    public NamedValue(NamedValueBuilder builder) {
        this(builder.name, builder.value);
        setBuilder(builder);
    }

}
