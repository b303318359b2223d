/*
 * Carries a protobuf message with two required fields (version and name), four repeated lists, and
 * a set of optional scalars, byte strings and a nested message. Instances come either from the
 * all-arguments constructor or from RouteDetailBuilder. The builder's build checks the required
 * fields and then calls the builder constructor, which passes every builder field on to the
 * all-arguments constructor. equals and hashCode both walk all fifteen fields in declaration
 * order, and the hash is cached after its first nonzero computation.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;

import okio.ByteString;

public final class RouteDetail extends Message {

    /**
     * Unset fields stay null, and the constructors never apply these constants, so a reader that
     * wants a default must fall back to them itself. Several alias earlier ones: DEFAULT_LEVEL,
     * DEFAULT_PRIORITY and DEFAULT_SCORE all resolve to DEFAULT_VERSION, which is 0.
     */
    public static final String DEFAULT_NAME = "";
    public static final Integer DEFAULT_VERSION = 0;
    public static final java.util.List<Long> DEFAULT_IDS = Collections.emptyList();
    public static final java.util.List<PackedIndexList> DEFAULT_WAYPOINTS = Collections.emptyList();
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
    public static final Integer DEFAULT_LEVEL = DEFAULT_VERSION;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final java.util.List<ItemList> DEFAULT_LIGHTS = Collections.emptyList();
    public static final Integer DEFAULT_PRIORITY = DEFAULT_LEVEL;
    public static final ByteString DEFAULT_EXTRA = ByteString.EMPTY;
    /**
     * -1 is the only nonzero numeric default in this class, and DEFAULT_TOTAL takes it, so a
     * defaulted total reads as -1 rather than 0.
     */
    public static final Integer UNSET_COUNT = -1;
    public static final Integer DEFAULT_TOTAL = UNSET_COUNT;
    public static final java.util.List<DetailedRecord> DEFAULT_STEPS = Collections.emptyList();
    public static final Integer DEFAULT_SCORE = DEFAULT_PRIORITY;
    /**
     * Both required fields are enforced only by RouteDetailBuilder.build; the all-arguments
     * constructor accepts null for them.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer version;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String name;
    @ProtoField(label = Label.REPEATED, tag = 3, type = Datatype.INT64)
    public final java.util.List<Long> ids;
    @ProtoField(label = Label.REPEATED, tag = 4, messageType = PackedIndexList.class)
    public final java.util.List<PackedIndexList> waypoints;
    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString payload;
    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer level;
    /**
     * Encoded as UINT64 but held in a signed Long, so values at or above 2^63 read back as
     * negative numbers.
     */
    @ProtoField(tag = 7, type = Datatype.UINT64)
    public final Long timestamp;
    @ProtoField(label = Label.REPEATED, tag = 8, messageType = ItemList.class)
    public final java.util.List<ItemList> lights;
    @ProtoField(tag = 9, type = Datatype.INT32)
    public final Integer priority;
    @ProtoField(tag = 10)
    public final Range3 origin;
    @ProtoField(tag = 11, type = Datatype.BYTES)
    public final ByteString extra;
    @ProtoField(tag = 12, type = Datatype.INT32)
    public final Integer count;
    @ProtoField(tag = 13, type = Datatype.INT32)
    public final Integer total;
    @ProtoField(label = Label.REPEATED, tag = 14, messageType = DetailedRecord.class)
    public final java.util.List<DetailedRecord> steps;
    /**
     * Uses tag 19, not 15. The tag, not the field order, decides the wire encoding, so tags must
     * stay aligned with the peer's schema.
     */
    @ProtoField(tag = 19, type = Datatype.INT32)
    public final Integer score;

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof RouteDetail))
            return false;
        RouteDetail other = (RouteDetail) o;
        // Each pair goes through the inherited null-safe two-argument equals helper, and the chain
        // stops at the first mismatch; a null argument has already failed the instanceof check.
        return equals(version, other.version) && equals(name, other.name) && equals(ids, other.ids) && equals(waypoints, other.waypoints) && equals(payload, other.payload)
                && equals(level, other.level) && equals(timestamp, other.timestamp) && equals(lights, other.lights) && equals(priority, other.priority)
                && equals(origin, other.origin) && equals(extra, other.extra) && equals(count, other.count) && equals(total, other.total)
                && equals(steps, other.steps) && equals(score, other.score);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached in the inherited hashCode field; a result of exactly 0 is not stored
        // and is recomputed on each call.
        if (result == 0) {
            result = version != null ? version.hashCode() : 0;
            result = result * 37 + (name != null ? name.hashCode() : 0);
            // A null list contributes 1, the same as an empty list, because List.hashCode of an
            // empty list is 1. Example: version 2 and name null give 2*37 + 0 = 74, and then an
            // empty ids list gives 74*37 + 1 = 2739.
            result = result * 37 + (ids != null ? ids.hashCode() : 1);
            result = result * 37 + (waypoints != null ? waypoints.hashCode() : 1);
            result = result * 37 + (payload != null ? payload.hashCode() : 0);
            result = result * 37 + (level != null ? level.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (lights != null ? lights.hashCode() : 1);
            result = result * 37 + (priority != null ? priority.hashCode() : 0);
            result = result * 37 + (origin != null ? origin.hashCode() : 0);
            result = result * 37 + (extra != null ? extra.hashCode() : 0);
            result = result * 37 + (count != null ? count.hashCode() : 0);
            result = result * 37 + (total != null ? total.hashCode() : 0);
            result = result * 37 + (steps != null ? steps.hashCode() : 1);
            result = result * 37 + (score != null ? score.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public RouteDetail(Integer version, String name, java.util.List<Long> ids, java.util.List<PackedIndexList> waypoints, ByteString payload, Integer level, Long timestamp, java.util.List<ItemList> lights, Integer priority, Range3 origin, ByteString extra, Integer count, Integer total, java.util.List<DetailedRecord> steps, Integer score) {
        this.version = version;
        this.name = name;
        // Only the four list arguments pass through the inherited immutableCopyOf helper; every
        // other argument, including the nested origin message, is stored as given.
        this.ids = immutableCopyOf(ids);
        this.waypoints = immutableCopyOf(waypoints);
        this.payload = payload;
        this.level = level;
        this.timestamp = timestamp;
        this.lights = immutableCopyOf(lights);
        this.priority = priority;
        this.origin = origin;
        this.extra = extra;
        this.count = count;
        this.total = total;
        this.steps = immutableCopyOf(steps);
        this.score = score;
    }

    /**
     * Used by RouteDetailBuilder.build after checkRequiredFields. The field values go through the
     * all-arguments constructor first, and then setBuilder hands the builder itself to the Message
     * base.
     */
    public RouteDetail(RouteDetailBuilder builder) {
        this(builder.version, builder.name, builder.ids, builder.waypoints, builder.payload, builder.level, builder.timestamp, builder.lights, builder.priority, builder.origin, builder.extra, builder.count, builder.total, builder.steps, builder.score);
        setBuilder(builder);
    }

    public static final class RouteDetailBuilder extends Message.Builder<RouteDetail> {

        public Integer version;
        public String name;
        public java.util.List<Long> ids;
        public java.util.List<PackedIndexList> waypoints;
        public ByteString payload;
        public Integer level;
        public Long timestamp;
        public java.util.List<ItemList> lights;
        public Integer priority;
        public Range3 origin;
        public ByteString extra;
        public Integer count;
        public Integer total;
        public java.util.List<DetailedRecord> steps;
        public Integer score;

        public RouteDetailBuilder() {
        }

        /**
         * Loads a message into a fresh builder for editing; a null message leaves every field
         * null, as with the no-argument constructor. List fields go through copyOf, while the rest
         * are shared, which is harmless for the immutable Integer, Long, String and ByteString
         * values.
         */
        public RouteDetailBuilder(RouteDetail message) {
            super(message);
            if (message == null) return;
            this.version = message.version;
            this.name = message.name;
            this.ids = copyOf(message.ids);
            this.waypoints = copyOf(message.waypoints);
            this.payload = message.payload;
            this.level = message.level;
            this.timestamp = message.timestamp;
            this.lights = copyOf(message.lights);
            this.priority = message.priority;
            this.origin = message.origin;
            this.extra = message.extra;
            this.count = message.count;
            this.total = message.total;
            this.steps = copyOf(message.steps);
            this.score = message.score;
        }

        @Override
        public RouteDetail build() {
            // Rejects the builder if version or name, the two REQUIRED fields, is still null, so
            // both must be set before build.
            checkRequiredFields();
            return new RouteDetail(this);
        }

        public RouteDetailBuilder setVersion(Integer version) {
            this.version = version;
            return this;
        }

        public RouteDetailBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public RouteDetailBuilder setIds(java.util.List<Long> ids) {
            // List setters run checkForNulls, so a list holding a null element is rejected here
            // rather than at encoding; the scalar setters below assign without any check.
            this.ids = checkForNulls(ids);
            return this;
        }

        public RouteDetailBuilder setWaypoints(java.util.List<PackedIndexList> waypoints) {
            this.waypoints = checkForNulls(waypoints);
            return this;
        }

        public RouteDetailBuilder setPayload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        public RouteDetailBuilder setLevel(Integer level) {
            this.level = level;
            return this;
        }

        public RouteDetailBuilder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public RouteDetailBuilder setLights(java.util.List<ItemList> lights) {
            this.lights = checkForNulls(lights);
            return this;
        }

        public RouteDetailBuilder setPriority(Integer priority) {
            this.priority = priority;
            return this;
        }

        public RouteDetailBuilder setOrigin(Range3 origin) {
            this.origin = origin;
            return this;
        }

        public RouteDetailBuilder setExtra(ByteString extra) {
            this.extra = extra;
            return this;
        }

        public RouteDetailBuilder setCount(Integer count) {
            this.count = count;
            return this;
        }

        public RouteDetailBuilder setTotal(Integer total) {
            this.total = total;
            return this;
        }

        public RouteDetailBuilder setSteps(java.util.List<DetailedRecord> steps) {
            this.steps = checkForNulls(steps);
            return this;
        }

        public RouteDetailBuilder setScore(Integer score) {
            this.score = score;
            return this;
        }
    }

}
