/*
 * Wraps one optional RoutePoint as a Wire protobuf message. It is built either directly or through
 * Builder.build(), which carries the builder's unknown fields over with setBuilder. There is no
 * required field, so build() performs no validation.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RouteAnchor extends Message {

    @ProtoField(tag = 1)
    public final RoutePoint point;

    private RouteAnchor(Builder builder) {
        this(builder.point);
        setBuilder(builder);
    }

    public RouteAnchor(RoutePoint point) {
        this.point = point;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RouteAnchor)) return false;
        RouteAnchor o = (RouteAnchor) other;
        return equals(point, o.point);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null point hashes to 0, which leaves the cache unset, so that case is recomputed
            // on every call.
            result = point != null ? point.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RouteAnchor> {

        public RoutePoint point;

        public Builder() {
        }

        public Builder(RouteAnchor message) {
            super(message);
            if (message == null) return;
            // The point is shared with the source message rather than rebuilt.
            this.point = message.point;
        }

        public Builder setPoint(RoutePoint point) {
            this.point = point;
            return this;
        }

        @Override
        public RouteAnchor build() {
            return new RouteAnchor(this);
        }
    }
}
