/*
 * Describes a route as a Wire protobuf message with optional int64 distance and duration, plus
 * repeated PositionUpdate segments and LocationHolder steps. RouteInfoBuilder collects the values,
 * and build() passes them straight to the private constructor. No field is labelled REQUIRED, so
 * build() runs no required-field check. TripDetail embeds one of these as its route field. equals
 * compares the four fields in order, and hashCode caches their combined hash in the inherited
 * hashCode field.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RouteInfo2 extends Message {

    public static final Long DEFAULT_DISTANCE = 0L;

    public static final List<PositionUpdate> EMPTY_SEGMENTS = Collections.emptyList();

    /**
     * Aliases DEFAULT_DISTANCE, so both defaults are the same Long 0. The constructor does not
     * apply them, so an unset distance or duration stays null.
     */
    public static final Long DEFAULT_DURATION = DEFAULT_DISTANCE;

    public static final List<LocationHolder> EMPTY_STEPS = Collections.emptyList();

    @ProtoField(
            tag = 1,
            type = Message.Datatype.INT64
    )
    public final Long distance;

    @ProtoField(
            label = Message.Label.REPEATED,
            messageType = PositionUpdate.class,
            tag = 2
    )
    public final List<PositionUpdate> segments;

    @ProtoField(
            tag = 3,
            type = Message.Datatype.INT64
    )
    public final Long duration;

    @ProtoField(
            label = Message.Label.REPEATED,
            messageType = LocationHolder.class,
            tag = 4
    )
    public final List<LocationHolder> steps;

    private RouteInfo2(RouteInfo2.RouteInfoBuilder builder) {
        this(builder.distance, builder.segments, builder.duration, builder.steps);
        this.setBuilder(builder);
    }

    /**
     * The two Longs are stored as given, while both lists go through immutableCopyOf.
     */
    public RouteInfo2(Long distance, List<PositionUpdate> segments, Long duration, List<LocationHolder> steps) {
        this.distance = distance;
        this.segments = immutableCopyOf(segments);
        this.duration = duration;
        this.steps = immutableCopyOf(steps);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof RouteInfo2)) {
            return false;
        } else {
            RouteInfo2 other = (RouteInfo2)obj;
            return equals(this.distance, other.distance) && equals(this.segments, other.segments) && equals(this.duration, other.duration) && equals(this.steps, other.steps);
        }
    }

    @Override
    public int hashCode() {
        // Example: distance 1200, duration 300 and two empty lists give 1200, then
        // 1200*37+1=44401, 44401*37+300=1643137, and 1643137*37+1=60796070. An empty List hashes
        // to 1, and a null list is also given 1.
        int result = this.hashCode;
        if (result == 0) {
            result = this.distance != null ? this.distance.hashCode() : 0;
            result = result * 37 + (this.segments != null ? this.segments.hashCode() : 1);
            result = result * 37 + (this.duration != null ? this.duration.hashCode() : 0);
            result = result * 37 + (this.steps != null ? this.steps.hashCode() : 1);
            this.hashCode = result;
        }

        return result;
    }

    public final static class RouteInfoBuilder extends Message.Builder<RouteInfo2> {
        public Long distance;

        public List<PositionUpdate> segments;

        public Long duration;

        public List<LocationHolder> steps;

        public RouteInfoBuilder() {
        }

        /**
         * Seeds a builder from a message for editing: the lists go through copyOf and the Longs
         * are assigned directly. A null message leaves all four fields null.
         */
        public RouteInfoBuilder(RouteInfo2 message) {
            super(message);
            if (message != null) {
                this.distance = message.distance;
                this.segments = copyOf(message.segments);
                this.duration = message.duration;
                this.steps = copyOf(message.steps);
            }
        }

        public RouteInfo2.RouteInfoBuilder setDistance(Long distance) {
            this.distance = distance;
            return this;
        }

        public RouteInfo2.RouteInfoBuilder setSegments(List<PositionUpdate> segments) {
            this.segments = checkForNulls(segments);
            return this;
        }

        public RouteInfo2.RouteInfoBuilder setDuration(Long duration) {
            this.duration = duration;
            return this;
        }

        public RouteInfo2.RouteInfoBuilder setSteps(List<LocationHolder> steps) {
            this.steps = checkForNulls(steps);
            return this;
        }

        @Override
        public RouteInfo2 build() {
            return new RouteInfo2(this);
        }
    }
}
