/*
 * Defines a Wire protobuf message for a navigation request: two required strings, a required mode,
 * fourteen optional numeric or text fields and a repeated list of strings. Callers fill a
 * NavigationRequestBuilder through chained setters and call build, which checks the required
 * fields and then hands the builder to the private constructor. That constructor forwards every
 * field to the public all-fields constructor and then attaches the builder to the message.
 * Instances are immutable, compare field by field, and cache their hash in the inherited hashCode
 * field.
 */
package app.proto.messages3;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class NavigationRequest extends Message {
    /**
     * Tags 1, 2 and 7 are the only REQUIRED fields, so build fails through checkRequiredFields
     * while any of sessionToken, deviceId or mode is null.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String sessionToken;
    @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String deviceId;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer mapZoom;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer heading;
    /**
     * UINT64 on the wire but held in a signed Long, so values of 2^63 and above read back as
     * negative numbers.
     */
    @ProtoField(tag = 5, type = Message.Datatype.UINT64)
    public final Long updateTime;
    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer speed;
    @ProtoField(tag = 7, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer mode;
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String language;
    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer accuracy;
    @ProtoField(tag = 10, type = Message.Datatype.INT32)
    public final Integer routeType;
    @ProtoField(tag = 11, type = Message.Datatype.INT32)
    public final Integer avoidTolls;
    @ProtoField(tag = 12, type = Message.Datatype.INT32)
    public final Integer avoidHighways;
    @ProtoField(tag = 13, type = Message.Datatype.INT32)
    public final Integer departureHour;
    @ProtoField(tag = 14, type = Message.Datatype.INT32)
    public final Integer vehicleType;
    @ProtoField(tag = 15, type = Message.Datatype.INT32)
    public final Integer resultLimit;
    @ProtoField(tag = 16, type = Message.Datatype.INT32)
    public final Integer pageIndex;
    @ProtoField(tag = 17, type = Message.Datatype.INT32)
    public final Integer pageSize;
    /**
     * Tag 18 is the only repeated field; the public constructor stores it through
     * Message.immutableCopyOf rather than keeping the argument as given.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 18, type = Message.Datatype.STRING)
    public final List<String> waypoints;
    /**
     * These stand for unset fields, but the constructors never substitute them: an unset field
     * stays null on the instance, and readers must fall back to these values themselves.
     */
    public static final String DEFAULT_SESSION_TOKEN;
    public static final String DEFAULT_DEVICE_ID;
    public static final String DEFAULT_LANGUAGE;
    public static final Integer DEFAULT_MAP_ZOOM;
    public static final Integer DEFAULT_HEADING;
    public static final Long DEFAULT_UPDATE_TIME;
    public static final Integer DEFAULT_SPEED;
    public static final Integer DEFAULT_ACCURACY;
    public static final Integer DEFAULT_MODE;
    public static final Integer DEFAULT_ROUTE_TYPE;
    public static final Integer DEFAULT_AVOID_TOLLS;
    public static final Integer DEFAULT_AVOID_HIGHWAYS;
    public static final Integer DEFAULT_DEPARTURE_HOUR;
    public static final Integer DEFAULT_VEHICLE_TYPE;
    public static final Integer DEFAULT_RESULT_LIMIT;
    public static final Integer DEFAULT_PAGE_INDEX;
    public static final Integer DEFAULT_PAGE_SIZE;
    /**
     * Empty-list counterpart of the defaults above, used for waypoints.
     */
    public static final List<String> EMPTY_WAYPOINTS;

    /**
     * Reachable only through build. It reads each builder field in the public constructor's
     * parameter order, then setBuilder passes the builder to the Wire base class so state kept
     * there carries over to the message.
     */
    private NavigationRequest(NavigationRequestBuilder navigationRequestBuilder) {
        this(navigationRequestBuilder.sessionToken, navigationRequestBuilder.deviceId, navigationRequestBuilder.mapZoom, navigationRequestBuilder.heading, navigationRequestBuilder.updateTime, navigationRequestBuilder.speed, navigationRequestBuilder.mode, navigationRequestBuilder.language, navigationRequestBuilder.accuracy, navigationRequestBuilder.routeType, navigationRequestBuilder.avoidTolls, navigationRequestBuilder.avoidHighways, navigationRequestBuilder.departureHour, navigationRequestBuilder.vehicleType, navigationRequestBuilder.resultLimit, navigationRequestBuilder.pageIndex, navigationRequestBuilder.pageSize, navigationRequestBuilder.waypoints);
        this.setBuilder(navigationRequestBuilder);
    }
    /**
     * Arguments follow tag order 1 to 18. Several neighbouring Integer parameters can be swapped
     * without a compile error, so callers outside the builder must match this order exactly. No
     * required-field check happens on this path.
     */
    public NavigationRequest(String string, String string2, Integer n, Integer n2, Long long1, Integer n3, Integer n4, String string3, Integer n5, Integer n6, Integer n7, Integer n8, Integer n9, Integer n10, Integer n11, Integer n12, Integer n13, List<String> list) {
        this.sessionToken = string;
        this.deviceId = string2;
        this.mapZoom = n;
        this.heading = n2;
        this.updateTime = long1;
        this.speed = n3;
        this.mode = n4;
        this.language = string3;
        this.accuracy = n5;
        this.routeType = n6;
        this.avoidTolls = n7;
        this.avoidHighways = n8;
        this.departureHour = n9;
        this.vehicleType = n10;
        this.resultLimit = n11;
        this.pageIndex = n12;
        this.pageSize = n13;
        this.waypoints = Message.immutableCopyOf(list);
    }

    /**
     * After the identity shortcut, all 18 fields must match through the null-aware two-argument
     * equals from Message. Waypoints compare as lists, so the same points in a different order
     * make two requests unequal.
     */
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        }
        if(!(o instanceof NavigationRequest)) {
            return false;
        }
        NavigationRequest navigationRequest = (NavigationRequest)o;
        return this.equals(this.sessionToken, navigationRequest.sessionToken) && this.equals(this.deviceId, navigationRequest.deviceId) && this.equals(this.mapZoom, navigationRequest.mapZoom) && this.equals(this.heading, navigationRequest.heading) && this.equals(this.updateTime, navigationRequest.updateTime) && this.equals(this.speed, navigationRequest.speed) && this.equals(this.mode, navigationRequest.mode) && this.equals(this.language, navigationRequest.language) && this.equals(this.accuracy, navigationRequest.accuracy) && this.equals(this.routeType, navigationRequest.routeType) && this.equals(this.avoidTolls, navigationRequest.avoidTolls) && this.equals(this.avoidHighways, navigationRequest.avoidHighways) && this.equals(this.departureHour, navigationRequest.departureHour) && this.equals(this.vehicleType, navigationRequest.vehicleType) && this.equals(this.resultLimit, navigationRequest.resultLimit) && this.equals(this.pageIndex, navigationRequest.pageIndex) && this.equals(this.pageSize, navigationRequest.pageSize) && this.equals(this.waypoints, navigationRequest.waypoints);
    }

    /**
     * Computes the hash lazily and caches it in the inherited hashCode field, with 0 meaning not
     * yet computed, so a request whose real hash is 0 is recomputed on every call. Each step adds
     * one field's hash and multiplies by 37; null scalars add 0, but a null waypoints list adds 1.
     * Example: with every scalar null and an empty waypoints list, n stays 0 through each step and
     * the last step adds the empty list's hash of 1, giving 1.
     */
    public int hashCode() {
        int n = this.hashCode;
        if(n == 0) {
            n = this.sessionToken != null ? this.sessionToken.hashCode() : 0;
            n = (n * 37 + (this.deviceId != null ? this.deviceId.hashCode() : 0)) * 37;
            n = (n + (this.mapZoom != null ? this.mapZoom.hashCode() : 0)) * 37;
            n = (n + (this.heading != null ? this.heading.hashCode() : 0)) * 37;
            n = (n + (this.updateTime != null ? this.updateTime.hashCode() : 0)) * 37;
            n = (n + (this.speed != null ? this.speed.hashCode() : 0)) * 37;
            n = (n + (this.mode != null ? this.mode.hashCode() : 0)) * 37;
            n = (n + (this.language != null ? this.language.hashCode() : 0)) * 37;
            n = (n + (this.accuracy != null ? this.accuracy.hashCode() : 0)) * 37;
            n = (n + (this.routeType != null ? this.routeType.hashCode() : 0)) * 37;
            n = (n + (this.avoidTolls != null ? this.avoidTolls.hashCode() : 0)) * 37;
            n = (n + (this.avoidHighways != null ? this.avoidHighways.hashCode() : 0)) * 37;
            n = (n + (this.departureHour != null ? this.departureHour.hashCode() : 0)) * 37;
            n = (n + (this.vehicleType != null ? this.vehicleType.hashCode() : 0)) * 37;
            n = (n + (this.resultLimit != null ? this.resultLimit.hashCode() : 0)) * 37;
            n = (n + (this.pageIndex != null ? this.pageIndex.hashCode() : 0)) * 37;
            // Same add-then-multiply step as the lines above, written with a compound assignment;
            // pageSize contributes exactly as the other fields do.
            n = (n += this.pageSize != null ? this.pageSize.hashCode() : 0) * 37;
            // The last field is added without a trailing multiply, so the waypoints hash lands
            // unscaled.
            n += (this.waypoints != null ? this.waypoints.hashCode() : 1);
            this.hashCode = n;
        }
        return n;
    }

    static {
        // Strings default to empty and numbers to zero, matching proto2's implicit defaults for
        // these types.
        DEFAULT_SESSION_TOKEN = "";
        DEFAULT_DEVICE_ID = "";
        DEFAULT_LANGUAGE = "";
        DEFAULT_MAP_ZOOM = Integer.valueOf(0);
        DEFAULT_HEADING = Integer.valueOf(0);
        DEFAULT_UPDATE_TIME = Long.valueOf(0L);
        DEFAULT_SPEED = Integer.valueOf(0);
        DEFAULT_ACCURACY = Integer.valueOf(0);
        DEFAULT_MODE = Integer.valueOf(0);
        DEFAULT_ROUTE_TYPE = Integer.valueOf(0);
        DEFAULT_AVOID_TOLLS = Integer.valueOf(0);
        DEFAULT_AVOID_HIGHWAYS = Integer.valueOf(0);
        DEFAULT_DEPARTURE_HOUR = Integer.valueOf(0);
        DEFAULT_VEHICLE_TYPE = Integer.valueOf(0);
        DEFAULT_RESULT_LIMIT = Integer.valueOf(0);
        DEFAULT_PAGE_INDEX = Integer.valueOf(0);
        DEFAULT_PAGE_SIZE = Integer.valueOf(0);
        // Collections.emptyList is immutable, so this shared constant can be handed out without
        // copying.
        EMPTY_WAYPOINTS = Collections.emptyList();
    }

    /**
     * Mutable staging object with public fields that may be set directly or through the setters;
     * nothing is validated until build.
     */
    public static final class NavigationRequestBuilder extends Message.Builder<NavigationRequest> {
        public String sessionToken;
        public String deviceId;
        public Integer mapZoom;
        public Integer heading;
        public Long updateTime;
        public Integer speed;
        public Integer mode;
        public String language;
        public Integer accuracy;
        public Integer routeType;
        public Integer avoidTolls;
        public Integer avoidHighways;
        public Integer departureHour;
        public Integer vehicleType;
        public Integer resultLimit;
        public Integer pageIndex;
        public Integer pageSize;
        public List<String> waypoints;

        /**
         * Every field starts null, so sessionToken, deviceId and mode must be set before build.
         */
        public NavigationRequestBuilder() {
        }

        /**
         * Seeds the builder from an existing message so it can be copied and then modified. A null
         * message is still passed to super, after which the method returns with every field left
         * null.
         */
        public NavigationRequestBuilder(NavigationRequest navigationRequest) {
            super(navigationRequest);
            if(navigationRequest == null) {
                return;
            }
            this.sessionToken = navigationRequest.sessionToken;
            this.deviceId = navigationRequest.deviceId;
            this.mapZoom = navigationRequest.mapZoom;
            this.heading = navigationRequest.heading;
            this.updateTime = navigationRequest.updateTime;
            this.speed = navigationRequest.speed;
            this.mode = navigationRequest.mode;
            this.language = navigationRequest.language;
            this.accuracy = navigationRequest.accuracy;
            this.routeType = navigationRequest.routeType;
            this.avoidTolls = navigationRequest.avoidTolls;
            this.avoidHighways = navigationRequest.avoidHighways;
            this.departureHour = navigationRequest.departureHour;
            this.vehicleType = navigationRequest.vehicleType;
            this.resultLimit = navigationRequest.resultLimit;
            this.pageIndex = navigationRequest.pageIndex;
            this.pageSize = navigationRequest.pageSize;
            // Only the list goes through Message.copyOf; the other fields are strings or boxed
            // numbers and are assigned as they are.
            this.waypoints = Message.copyOf(navigationRequest.waypoints);
        }

        /**
         * Each setter stores its argument unchanged and returns this for chaining; passing null
         * unsets the field.
         */
        public NavigationRequestBuilder setSessionToken(String string) {
            this.sessionToken = string;
            return this;
        }

        public NavigationRequestBuilder setDeviceId(String string) {
            this.deviceId = string;
            return this;
        }

        public NavigationRequestBuilder setMapZoom(Integer n) {
            this.mapZoom = n;
            return this;
        }

        public NavigationRequestBuilder setHeading(Integer n) {
            this.heading = n;
            return this;
        }

        public NavigationRequestBuilder setUpdateTime(Long l) {
            this.updateTime = l;
            return this;
        }

        public NavigationRequestBuilder setSpeed(Integer n) {
            this.speed = n;
            return this;
        }

        public NavigationRequestBuilder setMode(Integer n) {
            this.mode = n;
            return this;
        }

        public NavigationRequestBuilder setLanguage(String string) {
            this.language = string;
            return this;
        }

        public NavigationRequestBuilder setAccuracy(Integer n) {
            this.accuracy = n;
            return this;
        }

        public NavigationRequestBuilder setRouteType(Integer n) {
            this.routeType = n;
            return this;
        }

        public NavigationRequestBuilder setAvoidTolls(Integer n) {
            this.avoidTolls = n;
            return this;
        }

        public NavigationRequestBuilder setAvoidHighways(Integer n) {
            this.avoidHighways = n;
            return this;
        }

        public NavigationRequestBuilder setDepartureHour(Integer n) {
            this.departureHour = n;
            return this;
        }

        public NavigationRequestBuilder setVehicleType(Integer n) {
            this.vehicleType = n;
            return this;
        }

        public NavigationRequestBuilder setResultLimit(Integer n) {
            this.resultLimit = n;
            return this;
        }

        public NavigationRequestBuilder setPageIndex(Integer n) {
            this.pageIndex = n;
            return this;
        }

        public NavigationRequestBuilder setPageSize(Integer n) {
            this.pageSize = n;
            return this;
        }

        /**
         * Unlike the scalar setters, this runs the list through checkForNulls, which screens it
         * for null elements before it is kept.
         */
        public NavigationRequestBuilder setWaypoints(List<String> list) {
            this.waypoints = Message.Builder.checkForNulls(list);
            return this;
        }

        /**
         * The required-field check runs before construction, so a request missing tag 1, 2 or 7 is
         * never created.
         */
        public NavigationRequest build() {
            this.checkRequiredFields();
            return new NavigationRequest(this);
        }
    }

}
