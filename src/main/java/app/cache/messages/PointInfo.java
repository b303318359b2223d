/*
 * Immutable Wire protobuf message for one point: a LocationInfo position, a PointType, two opaque
 * byte payloads and a 64-bit timestamp, each encoded under the tag on its field. A message is made
 * either with the five-argument constructor or through Builder, whose chained setters fill public
 * fields that build() passes to the Builder constructor. Equality and hashing cover all five
 * fields, and the hash is computed once and kept in the base class's hashCode field.
 */
package app.cache.messages;

import com.didi.map.sdk.proto.driver.PointType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PointInfo extends Message {

    public static final PointType DEFAULT_TYPE = PointType.BREAKOUT;

    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final ByteString DEFAULT_EXTRA = ByteString.EMPTY;

    @ProtoField(tag = 1)
    public final LocationInfo position;

    @ProtoField(tag = 2, type = Datatype.ENUM)
    public final PointType type;

    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString data;

    /**
     * A boxed Long, so an unset timestamp stays null rather than 0; a fresh Builder leaves it
     * null, not DEFAULT_TIMESTAMP.
     */
    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString extra;

    /**
     * Takes the builder's values at this moment, so setters called on the builder afterwards do
     * not change this message.
     */
    public PointInfo(Builder builder) {
        this(builder.position, builder.type, builder.data, builder.timestamp, builder.extra);
        setBuilder(builder);
    }

    public PointInfo(LocationInfo position, PointType type, ByteString data, Long timestamp, ByteString extra) {
        this.position = position;
        this.type = type;
        this.data = data;
        this.timestamp = timestamp;
        this.extra = extra;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof PointInfo))
            return false;
        PointInfo o = (PointInfo)other;
        return equals(position, o.position) && equals(type, o.type) && equals(data, o.data) && equals(timestamp, o.timestamp) && equals(extra, o.extra);
    }

    @Override
    public int hashCode() {
        // Zero also means "not yet computed", so a hash that really comes out as 0 is recomputed
        // on every call; for example, all fields null gives 0.
        int result = hashCode;
        if (result == 0) {
            // A null field adds 0, and each step multiplies by 37 with int overflow wrapping,
            // which does no harm to a hash.
            result = position != null ? position.hashCode() : 0;
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (data != null ? data.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (extra != null ? extra.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PointInfo> {

        public LocationInfo position;
        public PointType type;
        public ByteString data;
        public Long timestamp;
        public ByteString extra;

        public Builder() {
        }

        /**
         * A null message leaves every field null, the same as the no-argument constructor.
         */
        public Builder(PointInfo message) {
            super(message);
            if (message == null)
                return;
            this.position = message.position;
            this.type = message.type;
            this.data = message.data;
            this.timestamp = message.timestamp;
            this.extra = message.extra;
        }

        public Builder setPosition(LocationInfo position) {
            this.position = position;
            return this;
        }

        public Builder setType(PointType type) {
            this.type = type;
            return this;
        }

        public Builder setData(ByteString data) {
            this.data = data;
            return this;
        }

        public Builder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setExtra(ByteString extra) {
            this.extra = extra;
            return this;
        }

        /**
         * No field here is labelled REQUIRED, so build() skips checkRequiredFields and an
         * untouched builder yields a message with all fields null.
         */
        @Override
        public PointInfo build() {
            return new PointInfo(this);
        }
    }
}
