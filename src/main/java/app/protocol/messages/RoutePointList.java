/*
 * Immutable protobuf message holding one repeated RoutePoint field, points, under tag 1. The
 * Builder's setPoints passes the list through checkForNulls, build() hands it to the constructor,
 * which stores it via immutableCopyOf, and Builder(RoutePointList) takes copyOf the message's list
 * back for editing. No field is REQUIRED, so build() does no other validation.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RoutePointList extends Message {

    public static final List<RoutePoint> DEFAULT_POINTS = Collections.emptyList();
    @ProtoField(
        label = Label.REPEATED,
        messageType = RoutePoint.class,
        tag = 1
    )
    public final List<RoutePoint> points;

    public RoutePointList(RoutePointList.Builder builder) {
        this(builder.points);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RoutePointList)) {
            return false;
        } else {
            RoutePointList o = (RoutePointList)other;
            return this.equals(this.points, o.points);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // A null list contributes 1, the same as the List contract's hash for an empty list, so
        // null and empty hash alike. A computed 0 is not cached and is recomputed later.
        return result == 0 ? (this.hashCode = this.points != null ? this.points.hashCode() : 1) : result;
    }

    public RoutePointList(List<RoutePoint> points) {
        this.points = immutableCopyOf(points);
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RoutePointList> {
        public List<RoutePoint> points;

        public Builder() {
        }

        public RoutePointList.Builder setPoints(List<RoutePoint> points) {
            this.points = checkForNulls(points);
            return this;
        }

        public Builder(RoutePointList message) {
            super(message);
            if (message != null) {
                this.points = copyOf(message.points);
            }
        }

        public RoutePointList build() {
            return new RoutePointList(this);
        }
    }
}
