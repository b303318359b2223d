/*
 * Wire message describing a route request: required origin, destination and request id, plus
 * optional strings, a result count, two times, a TravelMode and a repeated list of NavigationEvent
 * waypoints. Callers fill a Builder through chained setters and call build(), which checks the
 * three required fields before handing the builder to the constructor; the fourteen-argument
 * constructor can also be called directly and does no such check. Waypoints is the only
 * collection, so it is the only field copied on the way into a builder or message; the rest are
 * stored as given.
 */
package app.cache.messages;

import com.didi.map.sdk.proto.driver.TravelMode;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RouteRequest extends Message {

    public static final String DEFAULT_REQUEST_ID = "";

    public static final String DEFAULT_LANGUAGE = "";

    public static final String DEFAULT_REGION = "";

    public static final String DEFAULT_PROFILE = "";

    public static final String DEFAULT_AVOID_OPTIONS = "";

    public static final String DEFAULT_APP_KEY = "";

    public static final String DEFAULT_USER_AGENT = "";

    public static final Integer DEFAULT_MAX_RESULTS = 0;

    public static final Long DEFAULT_DEPARTURE_TIME = 0L;

    public static final Long DEFAULT_ARRIVAL_TIME = 0L;

    public static final TravelMode DEFAULT_TRAVEL_MODE = TravelMode.DRIVING;

    public static final List<NavigationEvent> DEFAULT_WAYPOINTS = Collections.emptyList();

    /**
     * With destination and requestId, one of the three REQUIRED fields that build() checks.
     */
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final LocationInfo origin;

    @ProtoField(tag = 2, label = Label.REQUIRED)
    public final LocationInfo destination;

    @ProtoField(tag = 3, type = Datatype.STRING, label = Label.REQUIRED)
    public final String requestId;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String language;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String region;

    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer maxResults;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String profile;

    /**
     * Both times are UINT64 held in signed Longs; null means the field was never set, which
     * differs from DEFAULT_DEPARTURE_TIME's 0.
     */
    @ProtoField(tag = 8, type = Datatype.UINT64)
    public final Long departureTime;

    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String avoidOptions;

    @ProtoField(tag = 10, type = Datatype.UINT64)
    public final Long arrivalTime;

    @ProtoField(tag = 11, type = Datatype.ENUM)
    public final TravelMode travelMode;

    @ProtoField(tag = 12, type = Datatype.STRING)
    public final String appKey;

    /**
     * Tag 13 sits between appKey and userAgent, and the constructor takes its arguments in tag
     * order, so waypoints is the thirteenth argument.
     */
    @ProtoField(tag = 13, label = Label.REPEATED, messageType = NavigationEvent.class)
    public final List<NavigationEvent> waypoints;

    @ProtoField(tag = 14, type = Datatype.STRING)
    public final String userAgent;

    public RouteRequest(Builder builder) {
        this(builder.origin, builder.destination, builder.requestId, builder.language, builder.region, builder.maxResults, builder.profile, builder.departureTime, builder.avoidOptions, builder.arrivalTime, builder.travelMode, builder.appKey, builder.waypoints, builder.userAgent);
        setBuilder(builder);
    }

    /**
     * Arguments are positional and in tag order, and neighbours often share a type (requestId,
     * language and region are all String; departureTime and arrivalTime are both Long), so swapped
     * arguments still compile and must be checked by eye.
     */
    public RouteRequest(LocationInfo origin, LocationInfo destination, String requestId, String language, String region, Integer maxResults, String profile, Long departureTime, String avoidOptions, Long arrivalTime, TravelMode travelMode, String appKey, List<NavigationEvent> waypoints, String userAgent) {
        this.origin = origin;
        this.destination = destination;
        this.requestId = requestId;
        this.language = language;
        this.region = region;
        this.maxResults = maxResults;
        this.profile = profile;
        this.departureTime = departureTime;
        this.avoidOptions = avoidOptions;
        this.arrivalTime = arrivalTime;
        this.travelMode = travelMode;
        this.appKey = appKey;
        // Only waypoints is copied, into an immutable list; every other argument is stored as
        // given.
        this.waypoints = immutableCopyOf(waypoints);
        this.userAgent = userAgent;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof RouteRequest))
            return false;
        RouteRequest o = (RouteRequest)other;
        // Compares all fourteen fields in tag order and stops at the first one that differs.
        return equals(origin, o.origin) && equals(destination, o.destination) && equals(requestId, o.requestId) && equals(language, o.language) && equals(region, o.region) && equals(maxResults, o.maxResults) && equals(profile, o.profile) && equals(departureTime, o.departureTime) && equals(avoidOptions, o.avoidOptions) && equals(arrivalTime, o.arrivalTime) && equals(travelMode, o.travelMode) && equals(appKey, o.appKey) && equals(waypoints, o.waypoints) && equals(userAgent, o.userAgent);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Fourteen multiply-by-37 steps overflow int long before the end, and that wrap is
            // expected; null scalars add 0, while a null waypoints list adds 1, like an empty
            // list.
            result = origin != null ? origin.hashCode() : 0;
            result = result * 37 + (destination != null ? destination.hashCode() : 0);
            result = result * 37 + (requestId != null ? requestId.hashCode() : 0);
            result = result * 37 + (language != null ? language.hashCode() : 0);
            result = result * 37 + (region != null ? region.hashCode() : 0);
            result = result * 37 + (maxResults != null ? maxResults.hashCode() : 0);
            result = result * 37 + (profile != null ? profile.hashCode() : 0);
            result = result * 37 + (departureTime != null ? departureTime.hashCode() : 0);
            result = result * 37 + (avoidOptions != null ? avoidOptions.hashCode() : 0);
            result = result * 37 + (arrivalTime != null ? arrivalTime.hashCode() : 0);
            result = result * 37 + (travelMode != null ? travelMode.hashCode() : 0);
            result = result * 37 + (appKey != null ? appKey.hashCode() : 0);
            result = result * 37 + (waypoints != null ? waypoints.hashCode() : 1);
            result = result * 37 + (userAgent != null ? userAgent.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RouteRequest> {

        public LocationInfo origin;
        public LocationInfo destination;
        public String requestId;
        public String language;
        public String region;
        public Integer maxResults;
        public String profile;
        public Long departureTime;
        public String avoidOptions;
        public Long arrivalTime;
        public TravelMode travelMode;
        public String appKey;
        public List<NavigationEvent> waypoints;
        public String userAgent;

        public Builder() {
        }

        /**
         * A null message yields an empty builder; otherwise every field is taken over, with
         * waypoints copied into a new list.
         */
        public Builder(RouteRequest message) {
            super(message);
            if (message == null)
                return;
            this.origin = message.origin;
            this.destination = message.destination;
            this.requestId = message.requestId;
            this.language = message.language;
            this.region = message.region;
            this.maxResults = message.maxResults;
            this.profile = message.profile;
            this.departureTime = message.departureTime;
            this.avoidOptions = message.avoidOptions;
            this.arrivalTime = message.arrivalTime;
            this.travelMode = message.travelMode;
            this.appKey = message.appKey;
            this.waypoints = copyOf(message.waypoints);
            this.userAgent = message.userAgent;
        }

        public Builder setOrigin(LocationInfo origin) {
            this.origin = origin;
            return this;
        }

        public Builder setDestination(LocationInfo destination) {
            this.destination = destination;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setMaxResults(Integer maxResults) {
            this.maxResults = maxResults;
            return this;
        }

        public Builder setProfile(String profile) {
            this.profile = profile;
            return this;
        }

        public Builder setDepartureTime(Long departureTime) {
            this.departureTime = departureTime;
            return this;
        }

        public Builder setAvoidOptions(String avoidOptions) {
            this.avoidOptions = avoidOptions;
            return this;
        }

        public Builder setArrivalTime(Long arrivalTime) {
            this.arrivalTime = arrivalTime;
            return this;
        }

        public Builder setTravelMode(TravelMode travelMode) {
            this.travelMode = travelMode;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setWaypoints(List<NavigationEvent> waypoints) {
            // Rejects a list with null elements when it is set rather than at build time.
            this.waypoints = checkForNulls(waypoints);
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        @Override
        public RouteRequest build() {
            // Fails here if origin, destination or requestId is null; the optional fields may stay
            // null.
            checkRequiredFields();
            return new RouteRequest(this);
        }
    }
}
