/*
 * Holds an immutable Wire protobuf message of eight optional fields, numbers plus two okio
 * ByteString byte fields, together with the Builder that assembles it. build() routes the
 * builder's fields through the all-fields constructor and then registers the builder with the base
 * class. equals and hashCode cover the same eight fields in tag order, and the hash is cached in
 * the inherited hashCode field.
 */
package app.telemetry;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class Sample extends Message {
    /**
     * All numeric defaults chain back to 0, and payload and checksum share the one
     * ByteString.EMPTY instance, which needs no copying because ByteString is immutable. The
     * constructors do not apply these defaults.
     */
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final Double DEFAULT_VALUE = 0.0;
    public static final Integer DEFAULT_INDEX = 0;
    public static final Integer DEFAULT_SIZE = DEFAULT_INDEX;
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
    public static final ByteString DEFAULT_CHECKSUM = DEFAULT_PAYLOAD;
    public static final Integer DEFAULT_FLAGS = DEFAULT_SIZE;
    public static final Integer DEFAULT_VERSION = DEFAULT_FLAGS;

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double value;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer index;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer size;

    /**
     * BYTES fields map to ByteString, so the message exposes these bytes only through an immutable
     * type, never as a raw byte array.
     */
    @ProtoField(tag = 5, type = Message.Datatype.BYTES)
    public final ByteString payload;

    @ProtoField(tag = 6, type = Message.Datatype.BYTES)
    public final ByteString checksum;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer flags;

    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer version;

    /**
     * Stores every argument as given, with no range or length checks; null stays null.
     */
    public Sample(Long timestamp, Double value, Integer index, Integer size, ByteString payload, ByteString checksum, Integer flags, Integer version) {
        this.timestamp = timestamp;
        this.value = value;
        this.index = index;
        this.size = size;
        this.payload = payload;
        this.checksum = checksum;
        this.flags = flags;
        this.version = version;
    }

    public Sample(Builder builder) {
        this(builder.timestamp, builder.value, builder.index, builder.size, builder.payload, builder.checksum, builder.flags, builder.version);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Sample)) {
            return false;
        }
        Sample s = (Sample) o;
        // Short-circuits at the first differing field. ByteString equality compares contents, so
        // two samples holding equal bytes in separate instances are equal, and Double.equals makes
        // NaN values equal to each other.
        return equals(this.timestamp, s.timestamp) && equals(this.value, s.value) && equals(this.index, s.index) && equals(this.size, s.size) && equals(this.payload, s.payload) && equals(this.checksum, s.checksum) && equals(this.flags, s.flags) && equals(this.version, s.version);
    }

    @Override
    public int hashCode() {
        // 0 doubles as the not-yet-computed marker, so a sample with every field null hashes to 0
        // and is rehashed on each call; any other sample is computed once.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int h = this.timestamp != null ? this.timestamp.hashCode() : 0;
        int h2 = (h * 37) + (this.value != null ? this.value.hashCode() : 0);
        int h3 = (h2 * 37) + (this.index != null ? this.index.hashCode() : 0);
        int h4 = (h3 * 37) + (this.size != null ? this.size.hashCode() : 0);
        // ByteString's hash is based on content, consistent with the content comparison in equals.
        int h5 = (h4 * 37) + (this.payload != null ? this.payload.hashCode() : 0);
        int h6 = (h5 * 37) + (this.checksum != null ? this.checksum.hashCode() : 0);
        int h7 = (h6 * 37) + (this.flags != null ? this.flags.hashCode() : 0);
        int h8 = (h7 * 37) + (this.version != null ? this.version.hashCode() : 0);
        this.hashCode = h8;
        return h8;
    }

    public static final class Builder extends Message.Builder<Sample> {
        public Long timestamp;
        public Double value;
        public Integer index;
        public Integer size;
        public ByteString payload;
        public ByteString checksum;
        public Integer flags;
        public Integer version;

        public Builder() {
        }

        /**
         * After super(message), a null message leaves all fields null; otherwise fields are shared
         * by reference, which the immutable ByteString and boxed values permit.
         */
        public Builder(Sample message) {
            super(message);
            if (message == null) {
                return;
            }
            this.timestamp = message.timestamp;
            this.value = message.value;
            this.index = message.index;
            this.size = message.size;
            this.payload = message.payload;
            this.checksum = message.checksum;
            this.flags = message.flags;
            this.version = message.version;
        }

        /**
         * Setters store the argument unchecked and return this, so calls can be chained before
         * build().
         */
        public Builder setIndex(Integer i) {
            this.index = i;
            return this;
        }

        public Builder setSize(Integer s) {
            this.size = s;
            return this;
        }

        @Override
        public Sample build() {
            return new Sample(this);
        }

        public Builder setFlags(Integer f) {
            this.flags = f;
            return this;
        }

        public Builder setVersion(Integer v) {
            this.version = v;
            return this;
        }

        public Builder setValue(Double v) {
            this.value = v;
            return this;
        }

        /**
         * timestamp and payload lack the set prefix but, like every setter here, assign the field
         * and return the same builder.
         */
        public Builder timestamp(Long t) {
            this.timestamp = t;
            return this;
        }

        public Builder payload(ByteString p) {
            this.payload = p;
            return this;
        }

        public Builder setChecksum(ByteString c) {
            this.checksum = c;
            return this;
        }
    }
}
