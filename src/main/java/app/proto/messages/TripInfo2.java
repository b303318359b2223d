/*
 * Wire message of eleven fields. code (int32) and name (string) are REQUIRED, and the rest are
 * optional: a timestamp, counters, a nested LocationInfo point, a repeated list of DetailedRecord
 * waypoints, a nested PackedIndexList origin, and start and end times. The Builder collects
 * values, and build checks the two required fields before passing everything to the
 * eleven-argument constructor, which wraps waypoints with Message.immutableCopyOf. equals and
 * hashCode walk all fields in tag order, and the hash is cached in the inherited field.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class TripInfo2 extends Message {

    public static final String DEFAULT_NAME = "";
    public static final Integer DEFAULT_CODE = 0;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    /**
     * The level default is -1, while the other numeric defaults are 0; DEFAULT_LEVEL_VALUE shares
     * this same boxed -1.
     */
    public static final Integer DEFAULT_LEVEL = Integer.valueOf(-1);
    public static final Integer DEFAULT_LEVEL_VALUE = TripInfo2.DEFAULT_LEVEL;
    public static final Integer DEFAULT_COUNT = TripInfo2.DEFAULT_CODE;
    /**
     * Neither the constructors nor the builder use these defaults, so an unset optional field is
     * null rather than the value listed here.
     */
    public static final List<DetailedRecord> DEFAULT_WAYPOINTS = Collections.emptyList();
    public static final Long DEFAULT_START_TIME = TripInfo2.DEFAULT_TIMESTAMP;
    public static final Long DEFAULT_END_TIME = TripInfo2.DEFAULT_START_TIME;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
    public final Integer code;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
    public final String name;
    /**
     * timestamp is UINT64 while startTime and endTime are INT64, yet all three are held as Long,
     * so an unsigned value above Long.MAX_VALUE shows up negative.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long timestamp;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer count;
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer flags;
    @ProtoField(tag = 6)
    public final LocationInfo point;
    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer level;
    /**
     * messageType names the element class for the repeated field, since List's element type is
     * erased at runtime and cannot be read from the field itself.
     */
    @ProtoField(label = Message.Label.REPEATED, messageType = DetailedRecord.class, tag = 8)
    public final List<DetailedRecord> waypoints;
    @ProtoField(tag = 9)
    public final PackedIndexList origin;
    @ProtoField(tag = 10, type = Message.Datatype.INT64)
    public final Long startTime;
    @ProtoField(tag = 11, type = Message.Datatype.INT64)
    public final Long endTime;

    /**
     * Only waypoints is wrapped with Message.immutableCopyOf; every other argument is stored as
     * passed, including a null code or name, because this constructor does not enforce the
     * REQUIRED labels.
     */
    public TripInfo2(Integer code, String name, Long timestamp, Integer count,
                     Integer flags, LocationInfo point, Integer level, List<DetailedRecord> waypoints, PackedIndexList origin,
                     Long startTime, Long endTime) {
        this.code = code;
        this.name = name;
        this.timestamp = timestamp;
        this.count = count;
        this.flags = flags;
        this.point = point;
        this.level = level;
        this.waypoints = Message.immutableCopyOf(waypoints);
        this.origin = origin;
        this.startTime = startTime;
        this.endTime = endTime;

    }

    public TripInfo2(Builder builder) {
        this(builder.code, builder.name, builder.timestamp, builder.count, builder.flags, builder.point, builder.level,
                builder.waypoints, builder.origin, builder.startTime, builder.endTime);
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TripInfo2)) {
            return false;
        }
        final TripInfo2 o = (TripInfo2) other;
        // All eleven fields must match. waypoints compares as lists, so the same records in a
        // different order make two messages unequal.
        return (equals(this.code, o.code)) && (equals(this.name, o.name))
                && (equals(this.timestamp, o.timestamp))
                && (equals(this.count, o.count)) && (equals(this.flags, o.flags))
                && (equals(this.point, o.point)) && (equals(this.level, o.level))
                && (equals(this.waypoints, o.waypoints))
                && (equals(this.origin, o.origin))
                && (equals(this.startTime, o.startTime))
                && (equals(this.endTime, o.endTime));
    }

    @Override
    public int hashCode() {
        int result;
        // a cached value of 0 means the hash has not been computed yet
        if (hashCode == 0) {
            // Multiply by 37 and add the next field's hash, in tag order, with null as 0 except
            // for waypoints, where null adds 1. A Long hashes to its upper and lower 32 bits
            // XORed, so a timestamp of 5 adds 5 at its step before the later multiplications.
            result = ((((((((((
                    code != null ? code.hashCode() : 0) * 37
                    + (name != null ? name.hashCode() : 0)) * 37
                    + (timestamp != null ? timestamp.hashCode() : 0)) * 37
                    + (count != null ? count.hashCode() : 0)) * 37
                    + (flags != null ? flags.hashCode() : 0)) * 37
                    + (point != null ? point.hashCode() : 0)) * 37
                    + (level != null ? level.hashCode() : 0)) * 37
                    + (waypoints != null ? waypoints.hashCode() : 1)) * 37
                    + (origin != null ? origin.hashCode() : 0)) * 37
                    + (startTime != null ? startTime.hashCode() : 0)) * 37
                    + (endTime != null ? endTime.hashCode() : 0);
            this.hashCode = result;
        } else {
            result = this.hashCode;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TripInfo2> {

        public Integer code;
        public String name;
        public Long timestamp;
        public Integer count;
        public Integer flags;
        public LocationInfo point;
        public Integer level;
        public List<DetailedRecord> waypoints;
        public PackedIndexList origin;
        public Long startTime;
        public Long endTime;

        public Builder() {
            super();
        }

        public Builder(TripInfo2 message) {
            super(message);
            if (message == null) {
                return;
            }
            this.code = message.code;
            this.name = message.name;
            this.timestamp = message.timestamp;
            this.count = message.count;
            this.flags = message.flags;
            this.point = message.point;
            this.level = message.level;
            // waypoints goes through Message.copyOf, while point and origin are assigned directly,
            // so those nested messages are the same references as in the source message.
            this.waypoints = Message
                    .copyOf(message.waypoints);
            this.origin = message.origin;
            this.startTime = message.startTime;
            this.endTime = message.endTime;
        }

        public TripInfo2.Builder setCode(final Integer value) {
            this.code = value;
            return this;
        }

        public TripInfo2.Builder setName(final String value) {
            this.name = value;
            return this;
        }

        public TripInfo2.Builder setTimestamp(final Long value) {
            this.timestamp = value;
            return this;
        }

        public TripInfo2.Builder setCount(final Integer value) {
            this.count = value;
            return this;
        }

        public TripInfo2.Builder setFlags(final Integer value) {
            this.flags = value;
            return this;
        }

        public TripInfo2.Builder setPoint(final LocationInfo value) {
            this.point = value;
            return this;
        }

        public TripInfo2.Builder setLevel(final Integer value) {
            this.level = value;
            return this;
        }

        public TripInfo2.Builder setWaypoints(final List<DetailedRecord> value) {
            // checkForNulls screens the list for null elements before it is stored.
            this.waypoints = Message.Builder.checkForNulls(value);
            return this;
        }

        public TripInfo2.Builder setOrigin(final PackedIndexList value) {
            this.origin = value;
            return this;
        }

        public TripInfo2.Builder setStartTime(final Long value) {
            this.startTime = value;
            return this;
        }

        public TripInfo2.Builder setEndTime(final Long value) {
            this.endTime = value;
            return this;
        }

        @Override
        public TripInfo2 build() {
            // Throws while code or name is null; the nine optional fields may stay unset.
            checkRequiredFields();
            return new TripInfo2(this);
        }
    }
}
