/*
 * Holds one route record as an immutable Wire protobuf message with forty-two tagged fields, and
 * builds it through the mutable nested Builder. Callers fill Builder fields directly or through
 * chained setters. build() then checks the fields marked REQUIRED (tags 1 to 15) and hands the
 * builder to a private constructor, which passes every value by position to the public constructor
 * and then calls setBuilder. equals compares all forty-two fields in tag order, and hashCode folds
 * the same fields with a multiplier of 37 and caches the result. Nothing in this class puts the
 * DEFAULT_ constants into unset fields, so an unset field stays null.
 */
package app.cache.messages;

import com.didi.map.sdk.proto.driver.TravelMode;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class RouteInfo extends Message {

    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_SUBTITLE = "";
    public static final String DEFAULT_POLYLINE = "";
    public static final String DEFAULT_SUMMARY = "";
    public static final String DEFAULT_CODE = "";
    public static final String DEFAULT_LABEL = "";
    public static final String DEFAULT_ICONURL = "";
    public static final String DEFAULT_REMARK = "";
    public static final String DEFAULT_DIRECTION = "";
    public static final String DEFAULT_ROADNAME = "";
    public static final String DEFAULT_NOTE = "";
    public static final String DEFAULT_CITY = "";
    public static final String DEFAULT_PROVINCE = "";
    public static final String DEFAULT_TIPS = "";
    /**
     * Each Integer default below chains back to this one, so startIndex, endIndex, distance,
     * duration, toll, trafficLevel, level and lanes all default to 0.
     */
    public static final Integer DEFAULT_STARTINDEX = 0;
    public static final Integer DEFAULT_ENDINDEX = DEFAULT_STARTINDEX;
    public static final Integer DEFAULT_DISTANCE = DEFAULT_ENDINDEX;
    public static final Integer DEFAULT_DURATION = DEFAULT_DISTANCE;
    public static final Integer DEFAULT_TOLL = DEFAULT_DURATION;
    public static final Integer DEFAULT_TRAFFICLEVEL = DEFAULT_TOLL;
    /**
     * The Long defaults for startTime, endTime, length, cost, offset and eta all chain back to
     * this value, so each is 0L.
     */
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final ByteString DEFAULT_GEOMETRY = ByteString.EMPTY;
    public static final Long DEFAULT_STARTTIME = DEFAULT_TIMESTAMP;
    public static final Long DEFAULT_ENDTIME = DEFAULT_STARTTIME;
    public static final Long DEFAULT_LENGTH = DEFAULT_ENDTIME;
    public static final Long DEFAULT_COST = DEFAULT_LENGTH;
    public static final Integer DEFAULT_LEVEL = DEFAULT_TRAFFICLEVEL;
    public static final Integer DEFAULT_LANES = DEFAULT_LEVEL;
    /**
     * DEFAULT_ISHIGHWAY aliases this value, so both tolled and highway default to true, and
     * DEFAULT_ISREVERSE is also true. ferry and finished default to false.
     */
    public static final Boolean DEFAULT_IS_TOLLED = Boolean.TRUE;
    public static final Boolean DEFAULT_ISHIGHWAY = DEFAULT_IS_TOLLED;
    public static final Boolean DEFAULT_ISFERRY = Boolean.FALSE;
    /**
     * A shared empty list from Collections.emptyList, which rejects changes, so it must not be
     * handed out as a list to fill.
     */
    public static final List<NavigationEvent> DEFAULT_SEGMENTS = Collections.emptyList();
    public static final Long DEFAULT_OFFSET = DEFAULT_COST;
    public static final Boolean DEFAULT_ISFINISHED = Boolean.FALSE;
    public static final Boolean DEFAULT_ISREVERSE = Boolean.TRUE;
    public static final TravelMode DEFAULT_TRAVELMODE = TravelMode.DRIVING;
    public static final Long DEFAULT_ETA = DEFAULT_OFFSET;


    /**
     * Tags 1 to 15 are REQUIRED, so Builder.build() fails through checkRequiredFields if any of
     * them is null. The public constructor makes no such check.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
    public final String title;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
    public final String subtitle;
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.INT32)
    public final Integer startIndex;
    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.INT32)
    public final Integer endIndex;
    /**
     * No type is given, so the declared class LocationInfo is encoded as a nested message.
     * destination, step, restriction and traffic are declared the same way.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 5)
    public final LocationInfo origin;
    @ProtoField(label = Message.Label.REQUIRED, tag = 6, type = Message.Datatype.INT32)
    public final Integer distance;
    @ProtoField(label = Message.Label.REQUIRED, tag = 7, type = Message.Datatype.INT32)
    public final Integer duration;
    @ProtoField(label = Message.Label.REQUIRED, tag = 8, type = Message.Datatype.INT32)
    public final Integer toll;
    @ProtoField(label = Message.Label.REQUIRED, tag = 9)
    public final LocationInfo destination;
    @ProtoField(label = Message.Label.REQUIRED, tag = 10, type = Message.Datatype.INT32)
    public final Integer trafficLevel;
    /**
     * UINT64 values sit in a signed Long, so a value above Long.MAX_VALUE reads back as negative.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 11, type = Message.Datatype.UINT64)
    public final Long timestamp;
    @ProtoField(label = Message.Label.REQUIRED, tag = 12, type = Message.Datatype.STRING)
    public final String polyline;
    @ProtoField(label = Message.Label.REQUIRED, tag = 13, type = Message.Datatype.BYTES)
    public final ByteString geometry;
    @ProtoField(label = Message.Label.REQUIRED, tag = 14, type = Message.Datatype.STRING)
    public final String summary;
    @ProtoField(label = Message.Label.REQUIRED, tag = 15, type = Message.Datatype.STRING)
    public final String code;
    /**
     * Fields from tag 16 on are optional and may be null in a built message.
     */
    @ProtoField(tag = 16, type = Message.Datatype.UINT64)
    public final Long startTime;
    @ProtoField(tag = 17, type = Message.Datatype.UINT64)
    public final Long endTime;
    @ProtoField(tag = 18, type = Message.Datatype.STRING)
    public final String label;
    @ProtoField(tag = 19, type = Message.Datatype.UINT64)
    public final Long length;
    @ProtoField(tag = 20)
    public final RouteHints step;
    @ProtoField(tag = 21, type = Message.Datatype.STRING)
    public final String iconUrl;
    @ProtoField(tag = 22, type = Message.Datatype.UINT64)
    public final Long cost;
    @ProtoField(tag = 23, type = Message.Datatype.STRING)
    public final String remark;
    @ProtoField(tag = 24, type = Message.Datatype.INT32)
    public final Integer level;
    @ProtoField(tag = 25, type = Message.Datatype.INT32)
    public final Integer lanes;
    @ProtoField(tag = 26, type = Message.Datatype.STRING)
    public final String direction;
    @ProtoField(tag = 27)
    public final StatusFlag restriction;
    @ProtoField(tag = 28)
    public final LocationReport traffic;
    @ProtoField(tag = 29, type = Message.Datatype.BOOL)
    public final Boolean isTolled;
    @ProtoField(tag = 30, type = Message.Datatype.BOOL)
    public final Boolean isHighway;
    @ProtoField(tag = 31, type = Message.Datatype.STRING)
    public final String roadName;
    @ProtoField(tag = 32, type = Message.Datatype.BOOL)
    public final Boolean isFerry;
    @ProtoField(tag = 33, type = Message.Datatype.STRING)
    public final String note;
    /**
     * The element class is named in messageType because the List type does not carry it at
     * runtime.
     */
    @ProtoField(label = Message.Label.REPEATED, messageType = NavigationEvent.class, tag = 34)
    public final List<NavigationEvent> segments;
    @ProtoField(tag = 35, type = Message.Datatype.STRING)
    public final String city;
    @ProtoField(tag = 36, type = Message.Datatype.STRING)
    public final String province;
    /**
     * offset is INT64, unlike the other Long fields, which use UINT64, so negative values are
     * encoded as signed numbers.
     */
    @ProtoField(tag = 37, type = Message.Datatype.INT64)
    public final Long offset;
    @ProtoField(tag = 38, type = Message.Datatype.BOOL)
    public final Boolean isFinished;
    @ProtoField(tag = 39, type = Message.Datatype.BOOL)
    public final Boolean isReverse;
    @ProtoField(tag = 40, type = Message.Datatype.STRING)
    public final String tips;
    @ProtoField(tag = 41, type = Message.Datatype.ENUM)
    public final TravelMode travelMode;
    @ProtoField(tag = 42, type = Message.Datatype.UINT64)
    public final Long eta;

    /**
     * Returns true only when every one of the forty-two declared fields matches. Each pair goes
     * through Message's two-argument equals helper, which lets both sides be null.
     */
    @Override
    public boolean equals(Object paramObject) {
        if (paramObject == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here and does not throw.
        if (!(paramObject instanceof RouteInfo)) {
            return false;
        }
        RouteInfo localRouteInfo = (RouteInfo) paramObject;

        // Any field added to hashCode must also be compared here. Otherwise two messages that are
        // equal could hash differently.
        return (equals(this.title, localRouteInfo.title)) && (equals(this.subtitle, localRouteInfo.subtitle)) && (equals(this.startIndex, localRouteInfo.startIndex)) && (equals(this.endIndex, localRouteInfo.endIndex)) && (equals(this.origin, localRouteInfo.origin)) && (equals(this.distance, localRouteInfo.distance)) && (equals(this.duration, localRouteInfo.duration)) && (equals(this.toll, localRouteInfo.toll)) && (equals(this.destination, localRouteInfo.destination)) && (equals(this.trafficLevel, localRouteInfo.trafficLevel)) && (equals(this.timestamp, localRouteInfo.timestamp)) && (equals(this.polyline, localRouteInfo.polyline)) && (equals(this.geometry, localRouteInfo.geometry)) && (equals(this.summary, localRouteInfo.summary)) && (equals(this.code, localRouteInfo.code)) && (equals(this.startTime, localRouteInfo.startTime)) && (equals(this.endTime, localRouteInfo.endTime)) && (equals(this.label, localRouteInfo.label)) && (equals(this.length, localRouteInfo.length)) && (equals(this.step, localRouteInfo.step)) && (equals(this.iconUrl, localRouteInfo.iconUrl)) && (equals(this.cost, localRouteInfo.cost)) && (equals(this.remark, localRouteInfo.remark)) && (equals(this.level, localRouteInfo.level)) && (equals(this.lanes, localRouteInfo.lanes)) && (equals(this.direction, localRouteInfo.direction)) && (equals(this.restriction, localRouteInfo.restriction)) && (equals(this.traffic, localRouteInfo.traffic)) && (equals(this.isTolled, localRouteInfo.isTolled)) && (equals(this.isHighway, localRouteInfo.isHighway)) && (equals(this.roadName, localRouteInfo.roadName)) && (equals(this.isFerry, localRouteInfo.isFerry)) && (equals(this.note, localRouteInfo.note)) && (equals(this.segments, localRouteInfo.segments)) && (equals(this.city, localRouteInfo.city)) && (equals(this.province, localRouteInfo.province)) && (equals(this.offset, localRouteInfo.offset)) && (equals(this.isFinished, localRouteInfo.isFinished)) && (equals(this.isReverse, localRouteInfo.isReverse)) && (equals(this.tips, localRouteInfo.tips)) && (equals(this.travelMode, localRouteInfo.travelMode)) && (equals(this.eta, localRouteInfo.eta));
    }

    /**
     * The result is cached in the hashCode field inherited from Message, where 0 means not yet
     * computed. The fields are final, so the cache stays valid, but a message whose real hash is 0
     * is recomputed on every call.
     */
    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            // Each step multiplies the running value by 37 and adds the next field's hash, in tag
            // order, with int overflow wrapping silently. For example, title "a" (hash 97) with a
            // null subtitle gives j = 97 and k = 37 * 97 + 0 = 3589.
            int j = this.title != null ? this.title.hashCode() : 0;
            int k = 37 * j + (this.subtitle != null ? this.subtitle.hashCode() : 0);
            int m = 37 * k + (this.startIndex != null ? this.startIndex.hashCode() : 0);
            int n = 37 * m + (this.endIndex != null ? this.endIndex.hashCode() : 0);
            int i1 = 37 * n + (this.origin != null ? this.origin.hashCode() : 0);
            int i2 = 37 * i1 + (this.distance != null ? this.distance.hashCode() : 0);
            int i3 = 37 * i2 + (this.duration != null ? this.duration.hashCode() : 0);
            int i4 = 37 * i3 + (this.toll != null ? this.toll.hashCode() : 0);
            int i5 = 37 * i4 + (this.destination != null ? this.destination.hashCode() : 0);
            int i6 = 37 * i5 + (this.trafficLevel != null ? this.trafficLevel.hashCode() : 0);
            int i7 = 37 * i6 + (this.timestamp != null ? this.timestamp.hashCode() : 0);
            int i8 = 37 * i7 + (this.polyline != null ? this.polyline.hashCode() : 0);
            int i9 = 37 * i8 + (this.geometry != null ? this.geometry.hashCode() : 0);
            int i10 = 37 * i9 + (this.summary != null ? this.summary.hashCode() : 0);
            int i11 = 37 * i10 + (this.code != null ? this.code.hashCode() : 0);
            int i12 = 37 * i11 + (this.startTime != null ? this.startTime.hashCode() : 0);
            int i13 = 37 * i12 + (this.endTime != null ? this.endTime.hashCode() : 0);
            int i14 = 37 * i13 + (this.label != null ? this.label.hashCode() : 0);
            int i15 = 37 * i14 + (this.length != null ? this.length.hashCode() : 0);
            int i16 = 37 * i15 + (this.step != null ? this.step.hashCode() : 0);
            int i17 = 37 * i16 + (this.iconUrl != null ? this.iconUrl.hashCode() : 0);
            int i18 = 37 * i17 + (this.cost != null ? this.cost.hashCode() : 0);
            int i19 = 37 * i18 + (this.remark != null ? this.remark.hashCode() : 0);
            int i20 = 37 * i19 + (this.level != null ? this.level.hashCode() : 0);
            int i21 = 37 * i20 + (this.lanes != null ? this.lanes.hashCode() : 0);
            int i22 = 37 * i21 + (this.direction != null ? this.direction.hashCode() : 0);
            int i23 = 37 * i22 + (this.restriction != null ? this.restriction.hashCode() : 0);
            int i24 = 37 * i23 + (this.traffic != null ? this.traffic.hashCode() : 0);
            int i25 = 37 * i24 + (this.isTolled != null ? this.isTolled.hashCode() : 0);
            int i26 = 37 * i25 + (this.isHighway != null ? this.isHighway.hashCode() : 0);
            int i27 = 37 * i26 + (this.roadName != null ? this.roadName.hashCode() : 0);
            int i28 = 37 * i27 + (this.isFerry != null ? this.isFerry.hashCode() : 0);
            int i29 = 37 * i28 + (this.note != null ? this.note.hashCode() : 0);
            int i30 = 37 * i29 + (this.segments != null ? this.segments.hashCode() : 1);
            int i31 = 37 * i30 + (this.city != null ? this.city.hashCode() : 0);
            int i32 = 37 * i31 + (this.province != null ? this.province.hashCode() : 0);

            int i33 = 37 * i32 + (this.offset != null ? this.offset.hashCode() : 0);
            int i34 = 37 * i33 + (this.isFinished != null ? this.isFinished.hashCode() : 0);
            int i35 = 37 * i34 + (this.isReverse != null ? this.isReverse.hashCode() : 0);
            int i36 = 37 * i35 + (this.tips != null ? this.tips.hashCode() : 0);
            int i37 = 37 * i36 + (this.travelMode != null ? this.travelMode.hashCode() : 0);
            i = 37 * i37 + (this.eta != null ? this.eta.hashCode() : 0);

            // Saving the result means later calls return at the check above without walking all
            // forty-two fields again.
            this.hashCode = i;

        }
        return i;
    }

    /**
     * Arguments are taken purely by position, in tag order. Several parameter names do not match
     * the fields they fill, so the mapping is shown by the assignments below. Unlike build(), this
     * constructor stores nulls in required fields without complaint.
     */
    public RouteInfo(String title, String subtitle, Integer startIndex, Integer endIndex, LocationInfo endPoint,
                     Integer distance, Integer duration, Integer toll, LocationInfo startPoint, Integer status, Long timestamp, String polyline,
                     ByteString geometry, String summary, String code, Long startTime, Long endTime, String
                             label, Long length, RouteHints step, String iconUrl, Long cost, String remark, Integer level,
                     Integer lanes, String direction, StatusFlag restriction, LocationReport traffic, Boolean isTolled, Boolean isHighWay,
                     String road, Boolean isFerry, String instruction, List<NavigationEvent> segments, String cell,
                     String province, Long estimateTime, Boolean isFinished, Boolean isBack, String tips, TravelMode travelMode, Long offset) {


        this.title = title;
        this.subtitle = subtitle;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        // The fifth parameter, named endPoint, fills origin. The ninth, named startPoint, fills
        // destination, and the tenth, named status, fills trafficLevel.
        this.origin = endPoint;
        this.distance = distance;
        this.duration = duration;
        this.toll = toll;
        this.destination = startPoint;
        this.trafficLevel = status;
        this.timestamp = timestamp;
        this.polyline = polyline;
        this.geometry = geometry;
        this.summary = summary;
        this.code = code;
        this.startTime = startTime;
        this.endTime = endTime;
        this.label = label;
        this.length = length;
        this.step = step;
        this.iconUrl = iconUrl;
        this.cost = cost;
        this.remark = remark;
        this.level = level;
        this.lanes = lanes;
        this.direction = direction;
        this.restriction = restriction;
        this.traffic = traffic;
        this.isTolled = isTolled;
        this.isHighway = isHighWay;
        this.roadName = road;
        this.isFerry = isFerry;
        this.note = instruction;
        // segments is the only field passed through Message.immutableCopyOf rather than stored as
        // given.
        this.segments = Message.immutableCopyOf(segments);
        this.city = cell;
        this.province = province;
        // The 37th argument, named estimateTime, goes to offset, and the last, named offset, goes
        // to eta. This is why the private constructor passes builder.offset before builder.eta.
        this.offset = estimateTime;
        this.isFinished = isFinished;
        this.isReverse = isBack;
        this.tips = tips;
        this.travelMode = travelMode;
        this.eta = offset;


    }

    /**
     * Reached only through Builder.build(), after the required-field check has passed. The
     * builder's fields are passed in the same positional order as the public constructor's
     * parameters.
     */
    private RouteInfo(Builder builder) {
        this(builder.title, builder.subtitle, builder.startIndex, builder.endIndex, builder.origin, builder.distance,
                builder
                        .duration,
                builder.toll, builder.destination, builder.trafficLevel, builder.timestamp, builder.polyline,
                builder.geometry, builder.summary, builder.code, builder.startTime, builder
                        .endTime, builder
                        .label,
                builder.length, builder.step, builder.iconUrl, builder
                        .cost, builder.remark, builder.level, builder.lanes, builder.direction,
                builder.restriction, builder.traffic, builder.isTolled, builder.isHighway, builder.roadName, builder.isFerry, builder.note, builder.segments, builder.city, builder
                        .province, builder.offset, builder.isFinished, builder.isReverse, builder.tips, builder.travelMode, builder.eta);
        // setBuilder is inherited from Message and runs only after every field has been assigned.
        setBuilder(builder);
    }

    /**
     * Every field starts null, and Builder's fields can be written directly as well as through the
     * setters. Each build() call makes a new RouteInfo from the current values, so one builder can
     * produce several messages.
     */
    public static final class Builder extends Message.Builder<RouteInfo> {
        public String title;
        public String subtitle;
        public Integer startIndex;
        public Integer endIndex;
        public LocationInfo origin;
        public Integer distance;
        public Integer duration;
        public Integer toll;
        public LocationInfo destination;
        public Integer trafficLevel;
        public Long timestamp;
        public String polyline;
        public ByteString geometry;
        public String summary;
        public String code;
        public Long startTime;
        public Long endTime;
        public String label;
        public Long length;
        public RouteHints step;
        public String iconUrl;
        public Long cost;
        public String remark;
        public Integer level;
        public Integer lanes;
        public String direction;
        public StatusFlag restriction;
        public LocationReport traffic;
        public Boolean isTolled;
        public Boolean isHighway;
        public String roadName;
        public Boolean isFerry;
        public String note;
        public List<NavigationEvent> segments;
        public String city;
        public String province;
        public Long offset;
        public Boolean isFinished;
        public Boolean isReverse;
        public String tips;
        public TravelMode travelMode;
        public Long eta;

        public Builder() {
        }

        /**
         * Copies every field of an existing message so that it can be changed and rebuilt.
         * super(message) runs first, and a null message leaves an empty builder.
         */
        public Builder(RouteInfo message) {
            super(message);
            if (message == null) {
                return;
            }
            this.title = message.title;
            this.subtitle = message.subtitle;
            this.startIndex = message.startIndex;
            this.endIndex = message.endIndex;
            this.origin = message.origin;
            this.distance = message.distance;
            this.duration = message.duration;
            this.toll = message.toll;
            this.destination = message.destination;
            this.trafficLevel = message.trafficLevel;
            this.timestamp = message.timestamp;
            this.polyline = message.polyline;
            this.geometry = message.geometry;
            this.summary = message.summary;
            this.code = message.code;
            this.startTime = message.startTime;
            this.endTime = message.endTime;
            this.label = message.label;
            this.length = message.length;
            this.step = message.step;
            this.iconUrl = message.iconUrl;
            this.cost = message.cost;
            this.remark = message.remark;
            this.level = message.level;
            this.lanes = message.lanes;
            this.direction = message.direction;
            this.restriction = message.restriction;
            this.traffic = message.traffic;
            this.isTolled = message.isTolled;
            this.isHighway = message.isHighway;
            this.roadName = message.roadName;
            this.isFerry = message.isFerry;
            this.note = message.note;
            // segments goes through Message.copyOf, while every other field is copied by
            // reference.
            this.segments = Message.copyOf(message.segments);
            this.city = message.city;
            this.province = message.province;
            this.offset = message.offset;
            this.isFinished = message.isFinished;
            this.isReverse = message.isReverse;
            this.tips = message.tips;
            this.travelMode = message.travelMode;
            this.eta = message.eta;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setStartIndex(Integer startIndex) {
            this.startIndex = startIndex;
            return this;
        }

        /**
         * The parameter named endPoint sets endIndex, not origin or destination.
         */
        public Builder setEndIndex(Integer endPoint) {
            this.endIndex = endPoint;
            return this;
        }

        public Builder setOrigin(LocationInfo origin) {
            this.origin = origin;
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

        public Builder setToll(Integer toll) {
            this.toll = toll;
            return this;
        }

        public Builder setDestination(LocationInfo destination) {
            this.destination = destination;
            return this;
        }

        public Builder setTrafficLevel(Integer trafficLevel) {
            this.trafficLevel = trafficLevel;
            return this;
        }

        public Builder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setPolyline(String polyline) {
            this.polyline = polyline;
            return this;
        }

        public Builder setGeometry(ByteString geometry) {
            this.geometry = geometry;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setStartTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setLength(Long length) {
            this.length = length;
            return this;
        }

        public Builder setStep(RouteHints step) {
            this.step = step;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder setCost(Long cost) {
            this.cost = cost;
            return this;
        }

        public Builder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder setLevel(Integer level) {
            this.level = level;
            return this;
        }

        public Builder setLanes(Integer lanes) {
            this.lanes = lanes;
            return this;
        }

        public Builder setDirection(String direction) {
            this.direction = direction;
            return this;
        }

        public Builder setRestriction(StatusFlag restriction) {
            this.restriction = restriction;
            return this;
        }

        public Builder setTraffic(LocationReport traffic) {
            this.traffic = traffic;
            return this;
        }

        public Builder setIsTolled(Boolean isTolled) {
            this.isTolled = isTolled;
            return this;
        }

        public Builder setIsHighway(Boolean isHighway) {
            this.isHighway = isHighway;
            return this;
        }

        public Builder setRoadName(String roadName) {
            this.roadName = roadName;
            return this;
        }

        public Builder setIsFerry(Boolean isFerry) {
            this.isFerry = isFerry;
            return this;
        }

        public Builder setNote(String note) {
            this.note = note;
            return this;
        }

        /**
         * checkForNulls screens the list for null elements before it is kept. Assigning the public
         * segments field directly skips this check.
         */
        public Builder setSegments(List<NavigationEvent> segments) {
            this.segments = Message.Builder.checkForNulls(segments);
            return this;
        }

        public Builder setCity(String city) {
            this.city = city;
            return this;
        }

        public Builder setProvince(String province) {
            this.province = province;
            return this;
        }

        /**
         * offset and eta are separate fields with separate setters, even though the public
         * constructor's parameter names cross them over.
         */
        public Builder setOffset(Long offset) {
            this.offset = offset;
            return this;
        }

        public Builder setIsFinished(Boolean isFinished) {
            this.isFinished = isFinished;
            return this;
        }

        public Builder setIsReverse(Boolean isReverse) {
            this.isReverse = isReverse;
            return this;
        }

        public Builder setTips(String tips) {
            this.tips = tips;
            return this;
        }

        public Builder setTravelMode(TravelMode travelMode) {
            this.travelMode = travelMode;
            return this;
        }

        public Builder setEta(Long eta) {
            this.eta = eta;
            return this;
        }

        /**
         * checkRequiredFields runs before the constructor, so a builder missing any of tags 1 to
         * 15 never yields a RouteInfo.
         */
        @Override
        public RouteInfo build() {
            checkRequiredFields();
            return new RouteInfo(this);
        }
    }
}
