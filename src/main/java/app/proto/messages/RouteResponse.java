/*
 * Immutable protobuf message for a route response. It holds a REQUIRED id and name, an optional
 * PackedIndexList origin, repeated RoutePlan stops, distance and duration, repeated ErrorInfo
 * errors and a RouteInfo2 status. The constructor stores the two lists as immutable copies. A
 * Builder created from an existing message copies them again into lists of its own, so edits on
 * the builder never reach the message it came from. The list setters reject null elements, and
 * build() throws until route_id and name are set.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RouteResponse extends Message {

    public static final Long DEFAULT_ROUTE_ID = 0L;
    public static final String DEFAULT_NAME = "";
    public static final List<RoutePlan> DEFAULT_STOPS = Collections.emptyList();
    /**
     * DEFAULT_DURATION aliases this value, so both numeric defaults are -1, unlike the 0 defaults
     * of the other messages. The constructors still store null for an unset value.
     */
    public static final Integer DEFAULT_DISTANCE = -1;
    public static final Integer DEFAULT_DURATION = DEFAULT_DISTANCE;
    public static final List<ErrorInfo> DEFAULT_ERRORS = Collections.emptyList();
    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Datatype.INT64)
    public final Long route_id;
    @ProtoField(tag = 2, label = Message.Label.REQUIRED, type = Datatype.STRING)
    public final String name;
    @ProtoField(tag = 3)
    public final PackedIndexList origin;
    /**
     * Repeated fields name their element type through messageType because the List type alone does
     * not carry it at runtime.
     */
    @ProtoField(tag = 4, label = Message.Label.REPEATED, messageType = RoutePlan.class)
    public final List<RoutePlan> stops;
    /**
     * 默认为 -1
     */
    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer distance;
    /**
     * 默认为 -1
     */
    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer duration;
    @ProtoField(tag = 7, label = Message.Label.REPEATED, messageType = ErrorInfo.class)
    public final List<ErrorInfo> errors;
    @ProtoField(tag = 8)
    public final RouteInfo2 status;

    public RouteResponse(Long route_id, String name, PackedIndexList origin, List<RoutePlan> stops,
                         Integer distance, Integer duration, List<ErrorInfo> errors, RouteInfo2 status) {
        this.route_id = route_id;
        this.name = name;
        this.origin = origin;
        // Copies into an unmodifiable list, so later changes to the caller's or the builder's list
        // cannot alter this message.
        this.stops = immutableCopyOf(stops);
        this.distance = distance;
        this.duration = duration;
        this.errors = immutableCopyOf(errors);
        this.status = status;
    }

    public RouteResponse(Builder builder) {
        this(builder.route_id, builder.name, builder.origin, builder.stops, builder.distance, builder.duration, builder.errors, builder.status);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RouteResponse)) return false;
        RouteResponse o = (RouteResponse) other;
        return equals(route_id, o.route_id)
                && equals(name, o.name)
                && equals(origin, o.origin)
                && equals(stops, o.stops)
                && equals(distance, o.distance)
                && equals(duration, o.duration)
                && equals(errors, o.errors)
                && equals(status, o.status);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Long.hashCode folds the high and low 32 bits together, so route_id 7 contributes 7.
            // An empty name then gives 7*37+0 = 259.
            result = route_id != null ? route_id.hashCode() : 0;
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (origin != null ? origin.hashCode() : 0);
            // Null lists add 1, which matches the hashCode of an empty List, so a null stops list
            // and an empty one hash alike. The same holds for errors.
            result = result * 37 + (stops != null ? stops.hashCode() : 1);
            result = result * 37 + (distance != null ? distance.hashCode() : 0);
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            result = result * 37 + (errors != null ? errors.hashCode() : 1);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RouteResponse> {

        public Long route_id;
        public String name;
        public PackedIndexList origin;
        public List<RoutePlan> stops;
        public Integer distance;
        public Integer duration;
        public List<ErrorInfo> errors;
        public RouteInfo2 status;

        public Builder() {
        }

        public Builder(RouteResponse message) {
            super(message);
            if (message == null) return;
            this.route_id = message.route_id;
            this.name = message.name;
            this.origin = message.origin;
            // copyOf gives the builder its own list, so adding stops to the builder does not touch
            // the unmodifiable list in the source message.
            this.stops = copyOf(message.stops);
            this.distance = message.distance;
            this.duration = message.duration;
            this.errors = copyOf(message.errors);
            this.status = message.status;
        }

        public Builder setRouteId(Long route_id) {
            this.route_id = route_id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setOrigin(PackedIndexList origin) {
            this.origin = origin;
            return this;
        }

        public Builder setStops(List<RoutePlan> stops) {
            // Throws on a null element here, at the setter, so a list holding nulls never reaches
            // build().
            this.stops = checkForNulls(stops);
            return this;
        }

        public Builder setDistance(Integer distance) {
            this.distance = distance;
            return this;
        }

        public Builder setDuration(Integer duration) {
            this.duration = duration;
            return this;
        }

        public Builder setErrors(List<ErrorInfo> errors) {
            this.errors = checkForNulls(errors);
            return this;
        }

        public Builder setStatus(RouteInfo2 status) {
            this.status = status;
            return this;
        }

        @Override
        public RouteResponse build() {
            // Throws while route_id or name is null. origin, stops, distance, duration, errors and
            // status may all be left unset.
            checkRequiredFields();
            return new RouteResponse(this);
        }
    }
}
