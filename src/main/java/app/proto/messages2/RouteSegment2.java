/*
 * Defines an immutable protobuf message for one segment of a route: times, motion values (speed,
 * distance, altitude, heading), count and index, text fields, a raw byte payload and a repeated
 * list of Event2 waypoints. The Builder collects values, and build() checks that all twelve
 * REQUIRED fields are set before the constructor stores them in final fields. endTime, priority
 * and tag are optional and waypoints is repeated, so these four may be absent. equals and hashCode
 * cover all sixteen fields in tag order.
 */
package app.proto.messages2;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import app.protocol.messages.Event2;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class RouteSegment2 extends Message {

    /**
     * These are proto default values per field. build() never copies them into a message, so an
     * optional field left unset stays null. DEFAULT_PAYLOAD and DEFAULT_WAYPOINTS are empty values
     * rather than zeros.
     */
    public static final String DEFAULT_LABEL = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_NOTE = "";
    public static final String DEFAULT_TAG = "";
    public static final Long DEFAULT_DURATION = 0L;
    public static final Long DEFAULT_START_TIME = 0L;
    public static final Long DEFAULT_END_TIME = 0L;
    public static final Integer DEFAULT_COUNT = 0;
    public static final Integer DEFAULT_INDEX = 0;
    public static final Integer DEFAULT_PRIORITY = 0;
    public static final Float DEFAULT_SPEED = 0.0f;
    public static final Float DEFAULT_DISTANCE = 0.0f;
    public static final Float DEFAULT_ALTITUDE = 0.0f;
    public static final Float DEFAULT_HEADING = 0.0f;

    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

    public static final List<Event2> DEFAULT_WAYPOINTS = Collections.emptyList();

    /**
     * startTime is required but endTime is optional, and duration is stored as its own required
     * field. Nothing here derives one time value from the others or checks that the three agree.
     */
    @ProtoField(
            tag = 1,
            type = Message.Datatype.INT64,
            label = Message.Label.REQUIRED
    )
    public final Long startTime;
    @ProtoField(
            tag = 2,
            type = Message.Datatype.INT64
    )
    public final Long endTime;
    @ProtoField(
            tag = 3,
            type = Message.Datatype.INT64,
            label = Message.Label.REQUIRED
    )
    public final Long duration;
    @ProtoField(
            tag = 4,
            type = Message.Datatype.FLOAT,
            label = Message.Label.REQUIRED
    )
    public final Float speed;
    @ProtoField(
            tag = 5,
            type = Message.Datatype.FLOAT,
            label = Message.Label.REQUIRED
    )
    public final Float distance;
    @ProtoField(
            tag = 6,
            type = Message.Datatype.FLOAT,
            label = Message.Label.REQUIRED
    )
    public final Float altitude;
    @ProtoField(
            tag = 7,
            type = Message.Datatype.FLOAT,
            label = Message.Label.REQUIRED
    )
    public final Float heading;
    @ProtoField(
            tag = 8,
            type = Message.Datatype.INT32,
            label = Message.Label.REQUIRED
    )
    public final Integer count;
    @ProtoField(
            tag = 9,
            type = Message.Datatype.INT32,
            label = Message.Label.REQUIRED
    )
    public final Integer index;
    @ProtoField(
            tag = 10,
            type = Message.Datatype.STRING,
            label = Message.Label.REQUIRED
    )
    public final String label;
    @ProtoField(
            tag = 11,
            type = Message.Datatype.STRING,
            label = Message.Label.REQUIRED
    )
    public final String name;
    @ProtoField(
            tag = 12,
            type = Message.Datatype.STRING,
            label = Message.Label.REQUIRED
    )
    public final String note;
    /**
     * The raw bytes are held as an okio ByteString, which is immutable, so the same instance can
     * be shared between builder and message.
     */
    @ProtoField(
            tag = 13,
            type = Message.Datatype.BYTES,
            label = Message.Label.REQUIRED
    )
    public final ByteString payload;
    @ProtoField(
            tag = 14,
            type = Message.Datatype.INT32
    )
    public final Integer priority;
    /**
     * This is a repeated field: each Event2 is encoded as a nested message under tag 15, and the
     * list may hold zero or more entries. No REQUIRED check applies to it.
     */
    @ProtoField(
            tag = 15,
            label = Message.Label.REPEATED,
            messageType = Event2.class
    )
    public final List<Event2> waypoints;
    /**
     * This is an optional string field whose name happens to be tag. It is unrelated to the
     * ProtoField tag numbers.
     */
    @ProtoField(
            tag = 16,
            type = Message.Datatype.STRING
    )
    public final String tag;

    public RouteSegment2(Builder b) {
        // All sixteen builder values are passed positionally, so this argument order must match
        // the long constructor's parameter order exactly. Swapping two same-typed values, such as
        // label and name, would still compile and silently mix them up.
        this(b.startTime, b.endTime, b.duration, b.speed, b.distance, b.altitude, b.heading, b.count, b.index, b.label, b.name, b.note, b.payload, b.priority, b.waypoints, b.tag);
        setBuilder(b);
    }

    public RouteSegment2(Long startTime, Long endTime, Long duration, Float speed, Float distance, Float altitude, Float heading, Integer count, Integer index, String label, String name, String note, ByteString payload, Integer priority, List<Event2> waypoints, String tag) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.speed = speed;
        this.distance = distance;
        this.altitude = altitude;
        this.heading = heading;
        this.count = count;
        this.index = index;
        this.label = label;
        this.name = name;
        this.note = note;
        this.payload = payload;
        this.priority = priority;
        // Only waypoints goes through immutableCopyOf; every other argument is stored exactly as
        // given.
        this.waypoints = Message.immutableCopyOf(waypoints);
        this.tag = tag;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RouteSegment2)) return false;
        RouteSegment2 o = (RouteSegment2)other;
        // Compares all sixteen fields through the base class helper. hashCode uses the same
        // fields, which keeps equal messages at equal hashes.
        return equals(startTime, o.startTime)
                && equals(endTime, o.endTime)
                && equals(duration, o.duration)
                && equals(speed, o.speed)
                && equals(distance, o.distance)
                && equals(altitude, o.altitude)
                && equals(heading, o.heading)
                && equals(count, o.count)
                && equals(index, o.index)
                && equals(label, o.label)
                && equals(name, o.name)
                && equals(note, o.note)
                && equals(payload, o.payload)
                && equals(priority, o.priority)
                && equals(waypoints, o.waypoints)
                && equals(tag, o.tag);
    }

    @Override
    public int hashCode() {
        // The combined hash is cached in the inherited hashCode field. A computed value of exactly
        // 0 cannot be told apart from "not cached", so in that case it is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = startTime != null ? startTime.hashCode() : 0;
            result = result * 37 + (endTime != null ? endTime.hashCode() : 0);
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            // Float.hashCode is based on the float's bit pattern, so a speed of 0.0f and one of
            // -0.0f hash differently.
            result = result * 37 + (speed != null ? speed.hashCode() : 0);
            result = result * 37 + (distance != null ? distance.hashCode() : 0);
            result = result * 37 + (altitude != null ? altitude.hashCode() : 0);
            result = result * 37 + (heading != null ? heading.hashCode() : 0);
            result = result * 37 + (count != null ? count.hashCode() : 0);
            result = result * 37 + (index != null ? index.hashCode() : 0);
            result = result * 37 + (label != null ? label.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (note != null ? note.hashCode() : 0);
            result = result * 37 + (payload != null ? payload.hashCode() : 0);
            result = result * 37 + (priority != null ? priority.hashCode() : 0);
            // A null waypoint list contributes 1 rather than 0, unlike every other field. An empty
            // list also has List.hashCode 1, so null and empty contribute the same value here.
            result = result * 37 + (waypoints != null ? waypoints.hashCode() : 1);
            result = result * 37 + (tag != null ? tag.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RouteSegment2> {

        public Long startTime;
        public Long endTime;
        public Long duration;
        public Float speed;
        public Float distance;
        public Float altitude;
        public Float heading;
        public Integer count;
        public Integer index;
        public String label;
        public String name;
        public String note;
        public ByteString payload;
        public Integer priority;
        public List<Event2> waypoints;
        public String tag;

        public Builder() {
        }

        /**
         * Copies every field from an existing segment so it can be edited and rebuilt; a null
         * message leaves all builder fields null. waypoints is taken through Message.copyOf, while
         * every other field is assigned by reference.
         */
        public Builder(RouteSegment2 message) {
            super(message);
            if (message == null) return;
            this.startTime = message.startTime;
            this.endTime = message.endTime;
            this.duration = message.duration;
            this.speed = message.speed;
            this.distance = message.distance;
            this.altitude = message.altitude;
            this.heading = message.heading;
            this.count = message.count;
            this.index = message.index;
            this.label = message.label;
            this.name = message.name;
            this.note = message.note;
            this.payload = message.payload;
            this.priority = message.priority;
            this.waypoints = Message.copyOf(message.waypoints);
            this.tag = message.tag;
        }

        public Builder setStartTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setDuration(Long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setSpeed(Float speed) {
            this.speed = speed;
            return this;
        }

        public Builder setDistance(Float distance) {
            this.distance = distance;
            return this;
        }

        public Builder setAltitude(Float altitude) {
            this.altitude = altitude;
            return this;
        }

        public Builder setHeading(Float heading) {
            this.heading = heading;
            return this;
        }

        public Builder setCount(Integer count) {
            this.count = count;
            return this;
        }

        public Builder setIndex(Integer index) {
            this.index = index;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setNote(String note) {
            this.note = note;
            return this;
        }

        public Builder setPayload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        public Builder setPriority(Integer priority) {
            this.priority = priority;
            return this;
        }

        public Builder setWaypoints(List<Event2> waypoints) {
            // Unlike every other setter, this one passes the list through checkForNulls before
            // storing it.
            this.waypoints = Message.Builder.checkForNulls(waypoints);
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        @Override
        public RouteSegment2 build() {
            // This must run before the constructor so that a segment missing any of the twelve
            // required fields is rejected rather than built. Calling the sixteen-argument
            // constructor directly skips this check.
            this.checkRequiredFields();
            return new RouteSegment2(this);
        }
    }
}
