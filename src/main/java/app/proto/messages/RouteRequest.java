/*
 * Immutable protocol-buffer message for a route request: REQUIRED origin, destination and
 * requestId, optional metadata, and a repeated list of waypoint records. A message is made either
 * through the public fifteen-argument constructor or by filling a Builder and calling build, which
 * checks the REQUIRED fields before handing off to the private builder constructor. equals and
 * hashCode both cover all fifteen fields, and hashCode stores its result in the inherited hashCode
 * field. Builder(RouteRequest) loads an existing message back into a builder with public fields,
 * so a changed copy can be built.
 */
package app.proto.messages;

import com.didi.map.sdk.proto.passenger.TravelMode;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RouteRequest extends Message {

    /**
     * Fallback values for optional fields; the constructor stores whatever it is given, so an
     * unset optional field stays null and callers can fall back on these constants.
     */
    public static final String DEFAULT_REGION = "";
    public static final String DEFAULT_REMARK = "";
    public static final String DEFAULT_NOTE = "";
    public static final String DEFAULT_CHANNEL = "";
    public static final String DEFAULT_TOKEN = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_SOURCE = "";
    public static final String DEFAULT_REQUEST_ID = "";
    public static final Integer DEFAULT_PASSENGER_COUNT = 0;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final Long DEFAULT_DEADLINE = 0L;
    /**
     * The fallback travel mode is DRIVING, not null.
     */
    public static final TravelMode DEFAULT_TRAVEL_MODE = TravelMode.DRIVING;
    public static final List<DetailedRecord> EMPTY_WAYPOINTS = Collections.emptyList();
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.STRING)
    public final String requestId;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1)
    public final LocationInfo origin;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2)
    public final LocationInfo destination;

    @ProtoField(tag = 15, type = Message.Datatype.STRING)
    public final String channel;
    /**
     * UINT64 is carried in a signed Long, so an encoded value of 2^63 or more reads back negative
     * in Java; 2^63 arrives as Long.MIN_VALUE. timestamp, also UINT64, behaves the same way.
     */
    @ProtoField(tag = 10, type = Message.Datatype.UINT64)
    public final Long deadline;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String name;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String remark;
    @ProtoField(tag = 12, type = Message.Datatype.STRING)
    public final String note;

    /**
     * The element type is given by messageType because the List type parameter is erased at
     * runtime and the annotation must supply DetailedRecord.
     */
    @ProtoField(label = Message.Label.REPEATED, messageType = DetailedRecord.class, tag = 13)
    public final List<DetailedRecord> waypoints;
    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer passengerCount;
    @ProtoField(tag = 8, type = Message.Datatype.UINT64)
    public final Long timestamp;
    /**
     * Stored as the TravelMode enum and marked ENUM for encoding.
     */
    @ProtoField(tag = 11, type = Message.Datatype.ENUM)
    public final TravelMode travelMode;
    @ProtoField(tag = 14, type = Message.Datatype.STRING)
    public final String source;
    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String token;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String region;

    /**
     * The this(...) call must come first in a Java constructor, so setBuilder can only run after
     * every field has been assigned from the builder.
     */
    private RouteRequest(
            final Builder builder
    ) {
        this(builder.origin, builder.destination, builder.requestId, builder.region, builder.remark,
                builder.passengerCount, builder.name, builder.timestamp, builder.token, builder.deadline,
                builder.travelMode, builder.note, builder.waypoints, builder.source, builder.channel
        );

        setBuilder(builder);
    }

    /**
     * This constructor runs no required-field check, so it accepts null for origin, destination or
     * requestId. Many neighbouring parameters share a type (String, Long), so arguments in the
     * wrong order still compile and silently land in the wrong fields.
     */
    public RouteRequest(
            final LocationInfo origin,
            final LocationInfo destination,
            final String requestId,
            final String region,
            final String remark,
            final Integer passengerCount,
            final String name,
            final Long timestamp,
            final String token,
            final Long deadline,
            final TravelMode travelMode,
            final String note,
            final List<DetailedRecord> waypoints,
            final String source,
            final String channel
    ) {
        this.origin = origin;
        this.destination = destination;
        this.requestId = requestId;
        this.region = region;
        this.remark = remark;
        this.passengerCount = passengerCount;
        this.name = name;
        this.timestamp = timestamp;
        this.token = token;
        this.deadline = deadline;
        this.travelMode = travelMode;
        this.note = note;
        // Only the list is wrapped with Message.immutableCopyOf; all other arguments are stored as
        // given.
        this.waypoints = Message.immutableCopyOf(waypoints);
        this.source = source;
        this.channel = channel;
    }

    @Override
    public boolean equals(
            Object obj
    ) {
        if (obj == this)
            return true;
        // RouteRequest is final, so this instanceof test accepts only exact RouteRequest
        // instances, which keeps equals symmetric.
        if (!(obj instanceof RouteRequest))
            return false;
        RouteRequest other = (RouteRequest) obj;
        // The && chain stops at the first field that differs; it must list the same fields as
        // hashCode so that equal messages hash the same.
        return equals(origin, other.origin)
                && equals(destination, other.destination)
                && equals(requestId, other.requestId)
                && equals(region, other.region)
                && equals(remark, other.remark)
                && equals(passengerCount, other.passengerCount)
                && equals(name, other.name)
                && equals(timestamp, other.timestamp)
                && equals(token, other.token)
                && equals(deadline, other.deadline)
                && equals(travelMode, other.travelMode)
                && equals(note, other.note)
                && equals(waypoints, other.waypoints)
                && equals(source, other.source)
                && equals(channel, other.channel);

    }

    @Override
    public int hashCode() {
        // A cached value of 0 means "not yet computed"; the fields are final, so the value is
        // computed once and reused. A message whose hash really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, and int overflow wraps
            // silently. A null scalar adds 0, but null waypoints add 1, the same as an empty
            // list's hashCode. Example: all fields null except an empty waypoints list gives 0
            // through note, then 0*37+1 = 1, then 1*37+0 = 37 for source, then 37*37+0 = 1369 for
            // channel.
            result = ((((((((((((((origin != null ? origin.hashCode() : 0 ) * 37
                + (destination != null ? destination.hashCode() : 0)) * 37
                + (requestId != null ? requestId.hashCode() : 0)) * 37
                + (region != null ? region.hashCode() : 0)) * 37
                + (remark != null ? remark.hashCode() : 0)) * 37
                + (passengerCount != null ? passengerCount.hashCode() : 0)) * 37
                + (name != null ? name.hashCode() : 0)) * 37
                + (timestamp != null ? timestamp.hashCode() : 0)) * 37
                + (token != null ? token.hashCode() : 0)) * 37
                + (deadline != null ? deadline.hashCode() : 0)) * 37
                + (travelMode != null ? travelMode.hashCode() : 0)) * 37
                + (note != null ? note.hashCode() : 0)) * 37
                + (waypoints != null ? waypoints.hashCode() : 1)) * 37
                + (source != null ? source.hashCode() : 0)) * 37
                + (channel != null ? channel.hashCode() : 0);
            // Writes to the field inherited from Message; without this line the cache is never
            // filled.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging area for a RouteRequest; setters return this so calls can be chained, and
     * build() enforces the REQUIRED fields.
     */
    public static final class Builder extends Message.Builder<RouteRequest> {

        public String requestId;

        public LocationInfo origin;

        public LocationInfo destination;

        public String channel;
        public Long deadline;

        public String name;
        public String remark;
        public String note;
        /**
         * The fields are public, so assigning waypoints directly skips the checkForNulls step that
         * the waypoints(...) setter applies.
         */
        public List<DetailedRecord> waypoints;

        public Integer passengerCount;
        public Long timestamp;
        public TravelMode travelMode;
        public String source;
        public String token;
        public String region;

        /**
         * Copy constructor that loads every field of an existing message so that a few fields can
         * be changed before calling build again.
         */
        public Builder(
                RouteRequest message
        ) {
            super(message);
            // With a null message the builder stays empty, exactly as the no-argument constructor
            // leaves it.
            if (message == null) {
                return;
            }
            this.origin = message.origin;
            this.destination = message.destination;
            this.requestId = message.requestId;
            this.region = message.region;
            this.remark = message.remark;
            this.passengerCount = message.passengerCount;
            this.name = message.name;
            this.timestamp = message.timestamp;
            this.token = message.token;
            this.deadline = message.deadline;
            this.travelMode = message.travelMode;
            this.note = message.note;
            // Only the list goes through Message.copyOf; the other fields are assigned by
            // reference.
            this.waypoints = Message.copyOf(message.waypoints);
            this.source = message.source;
            this.channel = message.channel;
        }

        /**
         * Starts with every field null, so build() fails until origin, destination and requestId
         * are set.
         */
        public Builder() { }

        public Builder waypoints(
                List<DetailedRecord> waypoints
        ) {
            // The list goes through the inherited checkForNulls before it is stored.
            this.waypoints = checkForNulls(waypoints);
            return this;
        }

        public Builder name(
                String name
        ) {
            this.name = name;
            return this;
        }

        public Builder channel(
                String channel
        ) {
            this.channel = channel;
            return this;
        }

        public Builder destination(
                LocationInfo destination
        ) {
            this.destination = destination;
            return this;
        }

        public Builder timestamp(
                Long timestamp
        ) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder passengerCount(
                Integer passengerCount
        ) {
            this.passengerCount = passengerCount;
            return this;
        }

        public Builder travelMode(
                TravelMode travelMode
        ) {
            this.travelMode = travelMode;
            return this;
        }

        public Builder origin(
                LocationInfo origin
        ) {
            this.origin = origin;
            return this;
        }

        public Builder remark(
                String remark
        ) {
            this.remark = remark;
            return this;
        }

        public Builder region(
                String region
        ) {
            this.region = region;
            return this;
        }

        public Builder token(
                String token
        ) {
            this.token = token;
            return this;
        }

        public Builder deadline(
                Long deadline
        ) {
            this.deadline = deadline;
            return this;
        }

        public Builder note(
                String note
        ) {
            this.note = note;
            return this;
        }

        public Builder source(
                String source
        ) {
            this.source = source;
            return this;
        }

        public Builder requestId(
                String requestId
        ) {
            this.requestId = requestId;
            return this;
        }

        @Override
        public RouteRequest build() {
            // The inherited checkRequiredFields runs before construction, so build() stops on a
            // missing origin, destination or requestId instead of returning a partial message.
            checkRequiredFields();
            return new RouteRequest(this);
        }
    }
}
