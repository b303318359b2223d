/*
 * Describes a marker on a route as a Wire protobuf message. It has an optional RoutePoint, a
 * PointType, a byte payload, a 64-bit distance and a second byte field named extra, and all five
 * are optional. A message comes from the five-argument constructor or from Builder.build(), which
 * goes through the private constructor and carries unknown fields over via setBuilder. Because
 * nothing is required, build() does no checks and any field can be null. equals and the cached
 * hashCode cover all five fields in declaration order.
 */
package app.protocol.messages;

import com.didi.hawiinav.v2.pb.order_route_api_proto.PointType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class RouteMarker extends Message {

    /**
     * These defaults are not written into unset fields, which stay null. A reader uses
     * DEFAULT_TYPE, DEFAULT_PAYLOAD, DEFAULT_DISTANCE or DEFAULT_EXTRA when the matching field is
     * null.
     */
    public static final PointType DEFAULT_TYPE = PointType.BREAKOUT;

    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

    public static final Long DEFAULT_DISTANCE = 0L;

    public static final ByteString DEFAULT_EXTRA = ByteString.EMPTY;

    @ProtoField(tag = 1)
    public final RoutePoint point;

    @ProtoField(tag = 2, type = Datatype.ENUM)
    public final PointType type;

    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString payload;

    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long distance;

    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString extra;

    /**
     * Delegating to the public constructor keeps one place that assigns fields. setBuilder
     * afterwards adds the builder's unknown fields.
     */
    private RouteMarker(Builder builder) {
        this(builder.point, builder.type, builder.payload, builder.distance, builder.extra);
        setBuilder(builder);
    }

    public RouteMarker(RoutePoint point, PointType type, ByteString payload, Long distance, ByteString extra) {
        this.point = point;
        this.type = type;
        this.payload = payload;
        this.distance = distance;
        this.extra = extra;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RouteMarker)) return false;
        RouteMarker o = (RouteMarker) other;
        // The fields are compared in declaration order, and the first mismatch ends the
        // comparison.
        return equals(point, o.point)
                && equals(type, o.type)
                && equals(payload, o.payload)
                && equals(distance, o.distance)
                && equals(extra, o.extra);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Hashing folds in point, type, payload, distance and extra, multiplying by 37 before
            // each addition. For example, with only distance = 3L set the result is 3 * 37 = 111,
            // because extra adds 0 after it.
            result = point != null ? point.hashCode() : 0;
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (payload != null ? payload.hashCode() : 0);
            result = result * 37 + (distance != null ? distance.hashCode() : 0);
            result = result * 37 + (extra != null ? extra.hashCode() : 0);
            // Caching relies on the message being immutable, since all fields are final.
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RouteMarker> {

        public RoutePoint point;

        public PointType type;

        public ByteString payload;

        public Long distance;

        public ByteString extra;

        public Builder() {
        }

        /**
         * A null source gives an empty builder. Otherwise every field reference is taken over as
         * is.
         */
        public Builder(RouteMarker message) {
            super(message);
            if (message == null) return;
            this.point = message.point;
            this.type = message.type;
            this.payload = message.payload;
            this.distance = message.distance;
            this.extra = message.extra;
        }

        public Builder setPoint(RoutePoint point) {
            this.point = point;
            return this;
        }

        public Builder setType(PointType type) {
            this.type = type;
            return this;
        }

        public Builder setPayload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        public Builder setDistance(Long distance) {
            this.distance = distance;
            return this;
        }

        public Builder setExtra(ByteString extra) {
            this.extra = extra;
            return this;
        }

        @Override
        public RouteMarker build() {
            // No checkRequiredFields call is made, because no field is marked REQUIRED.
            return new RouteMarker(this);
        }
    }
}
