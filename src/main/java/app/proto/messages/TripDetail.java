/*
 * Represents one trip record as a Wire protobuf message with fourteen fields. It holds a creation
 * time, a required title, status, priority, remark and code values, and nested route and vehicle
 * fields of types RouteInfo2 and PackedIndexList. It also holds repeated lists of ErrorInfo
 * waypoints, RoutePlan annotations, DetailedRecord stops, Range4 notices, InterpretationResult
 * events and TripInfo tags. TripDetailBuilder gathers values through chaining setters, and build()
 * checks the REQUIRED title before the private constructor forwards every field to the public
 * fourteen-argument constructor. equals and hashCode cover all fourteen fields, and the hash is
 * cached in the inherited hashCode field.
 */
package app.proto.messages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class TripDetail extends Message {
    /**
     * createdTime is a signed INT64, unlike the UINT64 timestamp in LocationInfo. An unset
     * createdTime stays null rather than this 0.
     */
    public static final Long DEFAULT_CREATED_TIME = 0L;

    public static final String DEFAULT_TITLE = "";

    public static final List<ErrorInfo> EMPTY_WAYPOINTS = Collections.emptyList();

    /**
     * Status defaults to -1 rather than 0, and priority shares this same Integer through
     * DEFAULT_PRIORITY. Neither default is applied by the constructor, so an unset status or
     * priority reads as null.
     */
    public static final Integer DEFAULT_STATUS = -1;

    public static final String DEFAULT_REMARK = "";

    public static final Integer DEFAULT_PRIORITY = DEFAULT_STATUS;

    public static final List<RoutePlan> EMPTY_ANNOTATIONS = Collections.emptyList();

    public static final List<DetailedRecord> EMPTY_STOPS = Collections.emptyList();

    public static final List<Range4> EMPTY_NOTICES = Collections.emptyList();

    public static final String DEFAULT_CODE = "";

    public static final List<InterpretationResult> EMPTY_EVENTS = Collections.emptyList();

    public static final List<TripInfo> EMPTY_TAGS = Collections.emptyList();

    @ProtoField(
            tag = 1,
            type = Message.Datatype.INT64
    )
    public final Long createdTime;

    @ProtoField(
            label = Message.Label.REQUIRED,
            tag = 2,
            type = Message.Datatype.STRING
    )
    public final String title;

    @ProtoField(
            label = Message.Label.REPEATED,
            messageType = ErrorInfo.class,
            tag = 3
    )
    public final List<ErrorInfo> waypoints;

    @ProtoField(
            tag = 4,
            type = Message.Datatype.INT32
    )
    public final Integer status;

    @ProtoField(
            tag = 5,
            type = Message.Datatype.STRING
    )
    public final String remark;

    @ProtoField(
            tag = 6,
            type = Message.Datatype.INT32
    )
    public final Integer priority;

    /**
     * The annotation gives only a tag and no scalar type, the form used for a nested message
     * field; RouteInfo2 is such a message.
     */
    @ProtoField(
            tag = 7
    )
    public final RouteInfo2 route;

    @ProtoField(
            label = Message.Label.REPEATED,
            messageType = RoutePlan.class,
            tag = 8
    )
    public final List<RoutePlan> annotations;

    /**
     * Like route, vehicle carries a tag without a scalar type and is held by reference as a
     * PackedIndexList.
     */
    @ProtoField(
            tag = 9
    )
    public final PackedIndexList vehicle;

    @ProtoField(
            label = Message.Label.REPEATED,
            messageType = DetailedRecord.class,
            tag = 10
    )
    public final List<DetailedRecord> stops;

    @ProtoField(
            label = Message.Label.REPEATED,
            messageType = Range4.class,
            tag = 11
    )
    public final List<Range4> notices;

    @ProtoField(
            tag = 12,
            type = Message.Datatype.STRING
    )
    public final String code;

    @ProtoField(
            label = Message.Label.REPEATED,
            messageType = InterpretationResult.class,
            tag = 13
    )
    public final List<InterpretationResult> events;

    @ProtoField(
            label = Message.Label.REPEATED,
            messageType = TripInfo.class,
            tag = 14
    )
    public final List<TripInfo> tags;

    private TripDetail(TripDetail.TripDetailBuilder builder) {
        this(builder.createdTime, builder.title, builder.waypoints, builder.status, builder.remark, builder.priority, builder.route, builder.annotations, builder.vehicle, builder.stops, builder.notices, builder.code, builder.events, builder.tags);
        // Runs after the fourteen-argument constructor has assigned every field, so the inherited
        // Message state receives the builder last.
        this.setBuilder(builder);
    }

    /**
     * Scalars, strings and the two nested fields are stored unchanged, while each of the six lists
     * goes through immutableCopyOf.
     */
    public TripDetail(Long createdTime, String title, List<ErrorInfo> waypoints, Integer status, String remark, Integer priority, RouteInfo2 route, List<RoutePlan> annotations, PackedIndexList vehicle, List<DetailedRecord> stops, List<Range4> notices, String code, List<InterpretationResult> events, List<TripInfo> tags) {
        this.createdTime = createdTime;
        this.title = title;
        this.waypoints = immutableCopyOf(waypoints);
        this.status = status;
        this.remark = remark;
        this.priority = priority;
        this.route = route;
        this.annotations = immutableCopyOf(annotations);
        this.vehicle = vehicle;
        this.stops = immutableCopyOf(stops);
        this.notices = immutableCopyOf(notices);
        this.code = code;
        this.events = immutableCopyOf(events);
        this.tags = immutableCopyOf(tags);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof TripDetail)) {
            return false;
        } else {
            TripDetail other = (TripDetail)obj;
            // The fourteen comparisons run in declaration order, and && stops at the first
            // mismatch. The nested route and vehicle go through the same two-argument helper as
            // the scalars.
            return equals(this.createdTime, other.createdTime) && equals(this.title, other.title) && equals(this.waypoints, other.waypoints) && equals(this.status, other.status) && equals(this.remark, other.remark) && equals(this.priority, other.priority) && equals(this.route, other.route) && equals(this.annotations, other.annotations) && equals(this.vehicle, other.vehicle) && equals(this.stops, other.stops) && equals(this.notices, other.notices) && equals(this.code, other.code) && equals(this.events, other.events) && equals(this.tags, other.tags);
        }
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash has not been computed yet, so a trip whose hash works out to 0
        // is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            // Null scalars, strings and nested fields add 0, while null lists add 1. Example with
            // only title "a" set and empty lists: createdTime null gives 0, title gives
            // 0*37+97=97, waypoints gives 97*37+1=3590, and the null status gives 3590*37=132830,
            // and so on.
            result = this.createdTime != null ? this.createdTime.hashCode() : 0;
            result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
            result = result * 37 + (this.waypoints != null ? this.waypoints.hashCode() : 1);
            result = result * 37 + (this.status != null ? this.status.hashCode() : 0);
            result = result * 37 + (this.remark != null ? this.remark.hashCode() : 0);
            result = result * 37 + (this.priority != null ? this.priority.hashCode() : 0);
            result = result * 37 + (this.route != null ? this.route.hashCode() : 0);
            result = result * 37 + (this.annotations != null ? this.annotations.hashCode() : 1);
            result = result * 37 + (this.vehicle != null ? this.vehicle.hashCode() : 0);
            result = result * 37 + (this.stops != null ? this.stops.hashCode() : 1);
            result = result * 37 + (this.notices != null ? this.notices.hashCode() : 1);
            result = result * 37 + (this.code != null ? this.code.hashCode() : 0);
            result = result * 37 + (this.events != null ? this.events.hashCode() : 1);
            result = result * 37 + (this.tags != null ? this.tags.hashCode() : 1);
            this.hashCode = result;
        }

        return result;
    }

    public static final class TripDetailBuilder extends Message.Builder<TripDetail> {
        public Long createdTime;

        public String title;

        public List<ErrorInfo> waypoints;

        public Integer status;

        public String remark;

        public Integer priority;

        public RouteInfo2 route;

        public List<RoutePlan> annotations;

        public PackedIndexList vehicle;

        public List<DetailedRecord> stops;

        public List<Range4> notices;

        public String code;

        public List<InterpretationResult> events;

        public List<TripInfo> tags;

        public TripDetailBuilder() {
        }

        /**
         * Copies a message into a builder for editing. The six lists go through copyOf, while
         * route and vehicle are assigned directly, so builder and message hold the same route and
         * vehicle objects. A null message leaves every field null.
         */
        public TripDetailBuilder(TripDetail message) {
            super(message);
            if (message != null) {
                this.createdTime = message.createdTime;
                this.title = message.title;
                this.waypoints = copyOf(message.waypoints);
                this.status = message.status;
                this.remark = message.remark;
                this.priority = message.priority;
                this.route = message.route;
                this.annotations = copyOf(message.annotations);
                this.vehicle = message.vehicle;
                this.stops = copyOf(message.stops);
                this.notices = copyOf(message.notices);
                this.code = message.code;
                this.events = copyOf(message.events);
                this.tags = copyOf(message.tags);
            }
        }

        public TripDetail.TripDetailBuilder setCreatedTime(Long createdTime) {
            this.createdTime = createdTime;
            return this;
        }

        /**
         * title is REQUIRED, so a builder whose title is never set, or is set to null, fails at
         * build().
         */
        public TripDetail.TripDetailBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Each list setter passes its argument through checkForNulls before storing it. The
         * scalar, string and nested setters store their value unchanged.
         */
        public TripDetail.TripDetailBuilder setWaypoints(List<ErrorInfo> waypoints) {
            this.waypoints = checkForNulls(waypoints);
            return this;
        }

        public TripDetail.TripDetailBuilder setStatus(Integer status) {
            this.status = status;
            return this;
        }

        public TripDetail.TripDetailBuilder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public TripDetail.TripDetailBuilder setPriority(Integer priority) {
            this.priority = priority;
            return this;
        }

        /**
         * The given RouteInfo2 is stored as is. Its fields are final, so changing the route means
         * building a new RouteInfo2 with its own RouteInfoBuilder and setting it again.
         */
        public TripDetail.TripDetailBuilder setRoute(RouteInfo2 route) {
            this.route = route;
            return this;
        }

        public TripDetail.TripDetailBuilder setAnnotations(List<RoutePlan> annotations) {
            this.annotations = checkForNulls(annotations);
            return this;
        }

        public TripDetail.TripDetailBuilder setVehicle(PackedIndexList vehicle) {
            this.vehicle = vehicle;
            return this;
        }

        public TripDetail.TripDetailBuilder setStops(List<DetailedRecord> stops) {
            this.stops = checkForNulls(stops);
            return this;
        }

        public TripDetail.TripDetailBuilder setNotices(List<Range4> notices) {
            this.notices = checkForNulls(notices);
            return this;
        }

        public TripDetail.TripDetailBuilder setCode(String code) {
            this.code = code;
            return this;
        }

        public TripDetail.TripDetailBuilder setEvents(List<InterpretationResult> events) {
            this.events = checkForNulls(events);
            return this;
        }

        public TripDetail.TripDetailBuilder setTags(List<TripInfo> tags) {
            this.tags = checkForNulls(tags);
            return this;
        }

        @Override
        public TripDetail build() {
            // The required-field check covers only title here. Once title is set, every other
            // field may be null and the message still builds.
            this.checkRequiredFields();
            return new TripDetail(this);
        }
    }
}
