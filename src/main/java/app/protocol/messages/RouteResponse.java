/*
 * Immutable protobuf message for a route reply. It has three repeated fields (RoutePoint points,
 * RouteSegment legs, IconInfo notices) and three optional scalars: a string route id, an int64 ttl
 * and a bool truncated flag. Each list setter on the Builder passes its list through
 * checkForNulls, the constructor wraps each list in immutableCopyOf, and Builder(RouteResponse)
 * takes copyOf each list back. No field is REQUIRED, so build() does no validation.
 */
package app.protocol.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RouteResponse extends Message {

    /**
     * Defaults for absent fields, with the list defaults being Collections.emptyList(). Both
     * constructors store arguments as given and do not substitute these.
     */
    public static final String DEFAULT_ROUTE_ID = "";
    public static final List<RoutePoint> DEFAULT_POINTS = Collections.emptyList();
    public static final List<RouteSegment> DEFAULT_LEGS = Collections.emptyList();
    public static final List<IconInfo> DEFAULT_NOTICES = Collections.emptyList();
    public static final Long DEFAULT_TTL = 0L;
    public static final Boolean DEFAULT_TRUNCATED = Boolean.FALSE;
    @ProtoField(
        label = Label.REPEATED,
        messageType = RoutePoint.class,
        tag = 1
    )
    public final List<RoutePoint> points;
    @ProtoField(
        label = Label.REPEATED,
        messageType = RouteSegment.class,
        tag = 2
    )
    public final List<RouteSegment> legs;
    @ProtoField(
        label = Label.REPEATED,
        messageType = IconInfo.class,
        tag = 3
    )
    public final List<IconInfo> notices;
    @ProtoField(
        tag = 4,
        type = Datatype.STRING
    )
    public final String routeId;
    @ProtoField(
        tag = 5,
        type = Datatype.INT64
    )
    public final Long ttl;
    @ProtoField(
        tag = 6,
        type = Datatype.BOOL
    )
    public final Boolean truncated;

    public RouteResponse(RouteResponse.Builder builder) {
        this(builder.points, builder.legs, builder.notices, builder.routeId, builder.ttl, builder.truncated);
        this.setBuilder(builder);
    }

    /**
     * Field-by-field comparison in tag order. Lists compare through List.equals, so the same
     * elements in a different order make the messages unequal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RouteResponse)) {
            return false;
        } else {
            RouteResponse o = (RouteResponse)other;
            return this.equals(this.points, o.points) && this.equals(this.legs, o.legs) && this.equals(this.notices, o.notices) && this.equals(this.routeId, o.routeId) && this.equals(this.ttl, o.ttl) && this.equals(this.truncated, o.truncated);
        }
    }

    /**
     * Null lists contribute 1, matching an empty list's hash, and null scalars contribute 0. For
     * example, three empty lists with all scalars null step through 1, 38, 1407, 52059, 1926183
     * and 71268771. With truncated set to Boolean.FALSE (hash 1237), the last step becomes
     * 71270008.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.points != null ? this.points.hashCode() : 1;
            result = result * 37 + (this.legs != null ? this.legs.hashCode() : 1);
            result = result * 37 + (this.notices != null ? this.notices.hashCode() : 1);
            result = result * 37 + (this.routeId != null ? this.routeId.hashCode() : 0);
            result = result * 37 + (this.ttl != null ? this.ttl.hashCode() : 0);
            result = result * 37 + (this.truncated != null ? this.truncated.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Parameter order follows tag order, and the Builder-taking constructor passes its fields in
     * that same order.
     */
    public RouteResponse(List<RoutePoint> points, List<RouteSegment> legs, List<IconInfo> notices, String routeId, Long ttl, Boolean truncated) {
        this.points = immutableCopyOf(points);
        this.legs = immutableCopyOf(legs);
        this.notices = immutableCopyOf(notices);
        this.routeId = routeId;
        this.ttl = ttl;
        this.truncated = truncated;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RouteResponse> {
        public List<RoutePoint> points;
        public List<RouteSegment> legs;
        public List<IconInfo> notices;
        public String routeId;
        public Long ttl;
        public Boolean truncated;

        public Builder() {
        }

        public RouteResponse.Builder setPoints(List<RoutePoint> points) {
            this.points = checkForNulls(points);
            return this;
        }

        /**
         * As with setPoints and setNotices, checkForNulls rejects a list that contains a null
         * element before it reaches the builder.
         */
        public RouteResponse.Builder setLegs(List<RouteSegment> legs) {
            this.legs = checkForNulls(legs);
            return this;
        }

        public RouteResponse.Builder setNotices(List<IconInfo> notices) {
            this.notices = checkForNulls(notices);
            return this;
        }

        public RouteResponse.Builder setRouteId(String routeId) {
            this.routeId = routeId;
            return this;
        }

        public RouteResponse.Builder setTtl(Long ttl) {
            this.ttl = ttl;
            return this;
        }

        public RouteResponse.Builder setTruncated(Boolean truncated) {
            this.truncated = truncated;
            return this;
        }

        /**
         * Copy constructor for edit-and-rebuild: seeds all six fields from the message. A null
         * message leaves every field null.
         */
        public Builder(RouteResponse message) {
            super(message);
            if (message != null) {
                this.points = copyOf(message.points);
                this.legs = copyOf(message.legs);
                this.notices = copyOf(message.notices);
                this.routeId = message.routeId;
                this.ttl = message.ttl;
                this.truncated = message.truncated;
            }
        }

        public RouteResponse build() {
            return new RouteResponse(this);
        }
    }
}
