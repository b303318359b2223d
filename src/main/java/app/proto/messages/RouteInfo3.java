/*
 * Defines an immutable Wire protocol-buffer message with 43 tagged fields, including two
 * LocationInfo endpoints, a repeated list of DetailedRecord steps and several nested messages,
 * plus a mutable Builder that assembles it. Callers fill the Builder through chained setters or by
 * copying an existing message, then call build(). build() checks the required fields, then the
 * all-arguments constructor copies every value into final fields. Tags 1 through 15 are REQUIRED
 * and the rest are optional, except steps, which is repeated. equals and hashCode both walk the
 * fields in tag order, and hashCode caches its result in the inherited hashCode field.
 */
package app.proto.messages;

import com.didi.map.sdk.proto.passenger.TravelMode;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class RouteInfo3 extends Message {
    /**
     * Schema defaults, one for every field except the six nested-message fields (origin,
     * destination, guidance, route, vehicle, extra). Nothing in this class assigns them, so a
     * field left unset in the Builder stays null in the built message, and code that wants the
     * schema default must substitute the matching constant for null itself.
     */
    public static final Boolean DEFAULT_ENABLED = Boolean.TRUE;
    /**
     * A shared immutable empty list, so adding to it throws UnsupportedOperationException.
     */
    public static final List<DetailedRecord> DEFAULT_STEPS = Collections.emptyList();
    /**
     * visible and enabled both default to TRUE, while verified defaults to FALSE.
     */
    public static final Boolean DEFAULT_VISIBLE = Boolean.TRUE;
    /**
     * Enum default for mode. The mode field itself still holds null until a value is set.
     */
    public static final TravelMode DEFAULT_MODE = TravelMode.DRIVING;
    /**
     * ByteString.EMPTY is the zero-length immutable byte string used as the bytes default.
     */
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
    public static final String DEFAULT_LABEL = "";
    public static final Integer DEFAULT_PRIORITY = Integer.valueOf(0);
    public static final Integer DEFAULT_LEVEL = Integer.valueOf(0);
    public static final Integer DEFAULT_COUNT = Integer.valueOf(0);
    public static final String DEFAULT_NOTE = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_DESCRIPTION = "";
    public static final Integer DEFAULT_STATUS = Integer.valueOf(0);
    public static final String DEFAULT_COLOR = "";
    public static final String DEFAULT_CATEGORY = "";
    public static final Long DEFAULT_OFFSET = Long.valueOf(0);
    public static final Boolean DEFAULT_VERIFIED = Boolean.FALSE;
    public static final String DEFAULT_URL = "";
    public static final String DEFAULT_NAME = "";
    public static final Long DEFAULT_DURATION = Long.valueOf(0);
    public static final Integer DEFAULT_WIDTH = Integer.valueOf(0);
    public static final String DEFAULT_CODE = "";
    public static final Long DEFAULT_START_TIME = Long.valueOf(0);
    public static final Long DEFAULT_VERSION = Long.valueOf(0);
    public static final Integer DEFAULT_DISTANCE = Integer.valueOf(0);
    public static final Long DEFAULT_TIMESTAMP = Long.valueOf(0);
    public static final Long DEFAULT_END_TIME = Long.valueOf(0);
    public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
    /**
     * The two flags default differently: flagB to TRUE, while DEFAULT_FLAG_A below is FALSE.
     */
    public static final Boolean DEFAULT_FLAG_B = Boolean.TRUE;
    public static final String DEFAULT_ADDRESS = "";
    public static final Integer DEFAULT_HEIGHT = Integer.valueOf(0);
    public static final String DEFAULT_SUMMARY = "";
    public static final Boolean DEFAULT_FLAG_A = Boolean.FALSE;
    public static final Long DEFAULT_SEQ = Long.valueOf(0);
    public static final String DEFAULT_ICON = "";
    public static final String DEFAULT_TAG_TEXT = "";
    public static final String DEFAULT_REMARK = "";
    /**
     * Enum field with tag 41. Datatype.ENUM makes Wire encode it by the enum constant's numeric
     * value.
     */
    @ProtoField(tag = 41, type = Datatype.ENUM)
    public final TravelMode mode;
    /**
     * Required bytes field. Like every field tagged 1 to 15, it must be non-null when build()
     * runs, or the build fails.
     */
    @ProtoField(label = Label.REQUIRED, tag = 13, type = Datatype.BYTES)
    public final ByteString payload;
    @ProtoField(tag = 21, type = Datatype.STRING)
    public final String label;
    /**
     * Required INT32 field. Negative values are legal here, since Integer is signed.
     */
    @ProtoField(label = Label.REQUIRED, tag = 8, type = Datatype.INT32)
    public final Integer priority;
    @ProtoField(label = Label.REQUIRED, tag = 7, type = Datatype.INT32)
    public final Integer level;
    @ProtoField(label = Label.REQUIRED, tag = 6, type = Datatype.INT32)
    public final Integer count;
    @ProtoField(tag = 18, type = Datatype.STRING)
    public final String note;
    @ProtoField(label = Label.REQUIRED, tag = 14, type = Datatype.STRING)
    public final String title;
    @ProtoField(tag = 23, type = Datatype.STRING)
    public final String description;
    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.INT32)
    public final Integer status;
    @ProtoField(tag = 33, type = Datatype.STRING)
    public final String color;
    @ProtoField(tag = 36, type = Datatype.STRING)
    public final String category;
    @ProtoField(tag = 37, type = Datatype.INT64)
    public final Long offset;
    @ProtoField(tag = 32, type = Datatype.BOOL)
    public final Boolean verified;
    @ProtoField(tag = 26, type = Datatype.STRING)
    public final String url;
    /**
     * Tag 1 is the lowest tag. It leads the constructor's parameter list and both equals and
     * hashCode.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String name;
    /**
     * No Datatype is given because the field is itself a message. Wire takes the nested type from
     * the declared LogConfig class.
     */
    @ProtoField(tag = 27)
    public final LogConfig route;
    /**
     * UINT64 is carried in a signed Long, so wire values above Long.MAX_VALUE appear here as
     * negative numbers. startTime, endTime, seq, version and timestamp share this rule.
     */
    @ProtoField(tag = 19, type = Datatype.UINT64)
    public final Long duration;
    @ProtoField(tag = 24, type = Datatype.INT32)
    public final Integer width;
    @ProtoField(label = Label.REQUIRED, tag = 12, type = Datatype.STRING)
    public final String code;
    @ProtoField(tag = 16, type = Datatype.UINT64)
    public final Long startTime;
    @ProtoField(tag = 42, type = Datatype.UINT64)
    public final Long version;
    @ProtoField(label = Label.REQUIRED, tag = 10, type = Datatype.INT32)
    public final Integer distance;
    /**
     * Required and also unsigned 64-bit, so it must be present and follows the same sign rule as
     * the other UINT64 fields.
     */
    @ProtoField(label = Label.REQUIRED, tag = 11, type = Datatype.UINT64)
    public final Long timestamp;
    @ProtoField(tag = 17, type = Datatype.UINT64)
    public final Long endTime;
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.INT32)
    public final Integer type;
    @ProtoField(tag = 39, type = Datatype.BOOL)
    public final Boolean flagB;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String address;
    @ProtoField(tag = 25, type = Datatype.INT32)
    public final Integer height;
    @ProtoField(label = Label.REQUIRED, tag = 15, type = Datatype.STRING)
    public final String summary;
    @ProtoField(tag = 38, type = Datatype.BOOL)
    public final Boolean flagA;
    /**
     * Required nested message. build() rejects a null destination just as it rejects a null
     * origin.
     */
    @ProtoField(label = Label.REQUIRED, tag = 9)
    public final LocationInfo destination;
    @ProtoField(tag = 22, type = Datatype.UINT64)
    public final Long seq;
    @ProtoField(label = Label.REQUIRED, tag = 5)
    public final LocationInfo origin;
    @ProtoField(tag = 35, type = Datatype.STRING)
    public final String icon;
    @ProtoField(tag = 31, type = Datatype.STRING)
    public final String tagText;
    @ProtoField(tag = 40, type = Datatype.STRING)
    public final String remark;
    /**
     * Repeated field: messageType names the element class because the List's generic type is
     * erased at runtime. After construction the list is never null; it is empty when nothing was
     * set.
     */
    @ProtoField(label = Label.REPEATED, messageType = DetailedRecord.class, tag = 34)
    public final List<DetailedRecord> steps;
    /**
     * Optional nested message with tag 20. It stays null when absent, since no default exists for
     * message fields.
     */
    @ProtoField(tag = 20)
    public final LocationReport guidance;
    @ProtoField(tag = 28)
    public final TripRecord vehicle;
    /**
     * Highest tag, 43. Tags here run from 1 to 43 with no gaps, so a new field needs tag 44 or
     * above to stay unique.
     */
    @ProtoField(tag = 43)
    public final Ref2 extra;
    @ProtoField(tag = 30, type = Datatype.BOOL)
    public final Boolean visible;
    @ProtoField(tag = 29, type = Datatype.BOOL)
    public final Boolean enabled;

    /**
     * Stores each argument as given, with no null checks and no defaults applied; only steps is
     * transformed. The parameters follow tag order, which is the order in which the Builder-based
     * constructor passes its values.
     */
    public RouteInfo3(String name, String address, Integer type, Integer status, LocationInfo origin, Integer count, Integer level, Integer priority, LocationInfo destination, Integer distance, Long timestamp, String code, ByteString payload, String title, String summary, Long startTime, Long endTime, String note, Long duration, LocationReport guidance, String label, Long seq, String description, Integer width, Integer height, String url, LogConfig route, TripRecord vehicle, Boolean enabled, Boolean visible, String tagText, Boolean verified, String color, List<DetailedRecord> steps, String icon, String category, Long offset, Boolean flagA, Boolean flagB, String remark, TravelMode mode, Long version, Ref2 extra) {
        this.name = name;
        this.address = address;
        this.type = type;
        this.status = status;
        this.origin = origin;
        this.count = count;
        this.level = level;
        this.priority = priority;
        this.destination = destination;
        this.distance = distance;
        this.timestamp = timestamp;
        this.code = code;
        this.payload = payload;
        this.title = title;
        this.summary = summary;
        this.startTime = startTime;
        this.endTime = endTime;
        this.note = note;
        this.duration = duration;
        this.guidance = guidance;
        this.label = label;
        this.seq = seq;
        this.description = description;
        this.width = width;
        this.height = height;
        this.url = url;
        this.route = route;
        this.vehicle = vehicle;
        this.enabled = enabled;
        this.visible = visible;
        this.tagText = tagText;
        this.verified = verified;
        this.color = color;
        // immutableCopyOf produces an unmodifiable copy, or an empty list for null. Later changes
        // to the caller's or builder's list therefore cannot alter this message.
        this.steps = immutableCopyOf(steps);
        this.icon = icon;
        this.category = category;
        this.offset = offset;
        this.flagA = flagA;
        this.flagB = flagB;
        this.remark = remark;
        this.mode = mode;
        this.version = version;
        this.extra = extra;
    }

    /**
     * Reached through build(). Hands every builder field to the full constructor in tag order.
     */
    public RouteInfo3(Builder builder) {
        this(builder.name, builder.address, builder.type, builder.status, builder.origin, builder.count, builder.level, builder.priority, builder.destination, builder.distance, builder.timestamp, builder.code, builder.payload, builder.title, builder.summary, builder.startTime, builder.endTime, builder.note, builder.duration, builder.guidance, builder.label, builder.seq, builder.description, builder.width, builder.height, builder.url, builder.route, builder.vehicle, builder.enabled, builder.visible, builder.tagText, builder.verified, builder.color, builder.steps, builder.icon, builder.category, builder.offset, builder.flagA, builder.flagB, builder.remark, builder.mode, builder.version, builder.extra);
        // setBuilder carries over the unknown fields the builder collected, so they survive being
        // encoded again.
        setBuilder(builder);
    }

    /**
     * Two messages are equal when every declared field matches under a null-aware comparison.
     * Unknown fields are not compared.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RouteInfo3)) {
            return false;
        }
        RouteInfo3 o = (RouteInfo3) other;
        // The static equals(a, b) from Message treats two nulls as equal. The && chain stops at
        // the first differing field, and steps is compared element by element through List.equals.
        if (equals(this.name, o.name) && equals(this.address, o.address) && equals(this.type, o.type) && equals(this.status, o.status) && equals(this.origin, o.origin) && equals(this.count, o.count) && equals(this.level, o.level) && equals(this.priority, o.priority) && equals(this.destination, o.destination) && equals(this.distance, o.distance) && equals(this.timestamp, o.timestamp) && equals(this.code, o.code) && equals(this.payload, o.payload) && equals(this.title, o.title) && equals(this.summary, o.summary) && equals(this.startTime, o.startTime) && equals(this.endTime, o.endTime) && equals(this.note, o.note) && equals(this.duration, o.duration) && equals(this.guidance, o.guidance) && equals(this.label, o.label) && equals(this.seq, o.seq) && equals(this.description, o.description) && equals(this.width, o.width) && equals(this.height, o.height) && equals(this.url, o.url) && equals(this.route, o.route) && equals(this.vehicle, o.vehicle) && equals(this.enabled, o.enabled) && equals(this.visible, o.visible) && equals(this.tagText, o.tagText) && equals(this.verified, o.verified) && equals(this.color, o.color) && equals(this.steps, o.steps) && equals(this.icon, o.icon) && equals(this.category, o.category) && equals(this.offset, o.offset) && equals(this.flagA, o.flagA) && equals(this.flagB, o.flagB) && equals(this.remark, o.remark) && equals(this.mode, o.mode) && equals(this.version, o.version) && equals(this.extra, o.extra)) {
            return true;
        }
        return false;
    }

    /**
     * Combines field hashes in the usual Java style: start from the first field's hash, then for
     * each later field multiply the running value by 37 and add that field's hash, using 0 for
     * null. The locals result and hashCode simply take turns holding the running value.
     */
    public int hashCode() {
        int result = this.hashCode;
        // A cached non-zero value is returned at once, and because the fields are final it cannot
        // go stale. A hash that actually computes to 0 never looks cached, so it is recomputed on
        // every call.
        if (result != 0) {
            return result;
        }
        String str = this.name;
        // The chain is seeded with name's hash alone, with no multiply before it.
        result = str != null ? str.hashCode() : 0;
        str = this.address;
        // Example: name "a" (hash 97) and a null address give (97 * 37 + 0) * 37 = 132793 before
        // type's hash is added.
        int hashCode = ((result * 37) + (str != null ? str.hashCode() : 0)) * 37;
        Integer num = this.type;
        result = (hashCode + (num != null ? num.hashCode() : 0)) * 37;
        num = this.status;
        hashCode = (result + (num != null ? num.hashCode() : 0)) * 37;
        LocationInfo locationInfo = this.origin;
        result = (hashCode + (locationInfo != null ? locationInfo.hashCode() : 0)) * 37;
        num = this.count;
        hashCode = (result + (num != null ? num.hashCode() : 0)) * 37;
        num = this.level;
        result = (hashCode + (num != null ? num.hashCode() : 0)) * 37;
        num = this.priority;
        hashCode = (result + (num != null ? num.hashCode() : 0)) * 37;
        locationInfo = this.destination;
        result = (hashCode + (locationInfo != null ? locationInfo.hashCode() : 0)) * 37;
        num = this.distance;
        hashCode = (result + (num != null ? num.hashCode() : 0)) * 37;
        Long l = this.timestamp;
        result = (hashCode + (l != null ? l.hashCode() : 0)) * 37;
        str = this.code;
        hashCode = (result + (str != null ? str.hashCode() : 0)) * 37;
        ByteString byteString = this.payload;
        result = (hashCode + (byteString != null ? byteString.hashCode() : 0)) * 37;
        str = this.title;
        hashCode = (result + (str != null ? str.hashCode() : 0)) * 37;
        str = this.summary;
        result = (hashCode + (str != null ? str.hashCode() : 0)) * 37;
        l = this.startTime;
        hashCode = (result + (l != null ? l.hashCode() : 0)) * 37;
        l = this.endTime;
        result = (hashCode + (l != null ? l.hashCode() : 0)) * 37;
        str = this.note;
        hashCode = (result + (str != null ? str.hashCode() : 0)) * 37;
        l = this.duration;
        result = (hashCode + (l != null ? l.hashCode() : 0)) * 37;
        LocationReport locationReport = this.guidance;
        hashCode = (result + (locationReport != null ? locationReport.hashCode() : 0)) * 37;
        str = this.label;
        result = (hashCode + (str != null ? str.hashCode() : 0)) * 37;
        l = this.seq;
        hashCode = (result + (l != null ? l.hashCode() : 0)) * 37;
        str = this.description;
        result = (hashCode + (str != null ? str.hashCode() : 0)) * 37;
        num = this.width;
        hashCode = (result + (num != null ? num.hashCode() : 0)) * 37;
        num = this.height;
        result = (hashCode + (num != null ? num.hashCode() : 0)) * 37;
        str = this.url;
        hashCode = (result + (str != null ? str.hashCode() : 0)) * 37;
        LogConfig namedFlag = this.route;
        // Nested messages contribute their own hashCode, which depends on their fields in turn.
        result = (hashCode + (namedFlag != null ? namedFlag.hashCode() : 0)) * 37;
        TripRecord tripRecord = this.vehicle;
        hashCode = (result + (tripRecord != null ? tripRecord.hashCode() : 0)) * 37;
        Boolean bool = this.enabled;
        result = (hashCode + (bool != null ? bool.hashCode() : 0)) * 37;
        bool = this.visible;
        hashCode = (result + (bool != null ? bool.hashCode() : 0)) * 37;
        str = this.tagText;
        result = (hashCode + (str != null ? str.hashCode() : 0)) * 37;
        bool = this.verified;
        hashCode = (result + (bool != null ? bool.hashCode() : 0)) * 37;
        str = this.color;
        result = (hashCode + (str != null ? str.hashCode() : 0)) * 37;
        List list = this.steps;
        // A null repeated field adds 1 rather than 0, as Wire does for lists. Because the
        // constructor turns null into an empty list, steps normally contributes List.hashCode of
        // its elements, which is 1 when the list is empty.
        hashCode = (result + (list != null ? list.hashCode() : 1)) * 37;
        str = this.icon;
        result = (hashCode + (str != null ? str.hashCode() : 0)) * 37;
        str = this.category;
        hashCode = (result + (str != null ? str.hashCode() : 0)) * 37;
        l = this.offset;
        result = (hashCode + (l != null ? l.hashCode() : 0)) * 37;
        bool = this.flagA;
        hashCode = (result + (bool != null ? bool.hashCode() : 0)) * 37;
        bool = this.flagB;
        result = (hashCode + (bool != null ? bool.hashCode() : 0)) * 37;
        str = this.remark;
        hashCode = (result + (str != null ? str.hashCode() : 0)) * 37;
        TravelMode travelMode = this.mode;
        // Enum hashes are identity-based, so this term, and the total, can differ between JVM runs
        // for the same message. Treat it as a per-process value only.
        result = (hashCode + (travelMode != null ? travelMode.hashCode() : 0)) * 37;
        l = this.version;
        hashCode = (result + (l != null ? l.hashCode() : 0)) * 37;
        Ref2 ref2 = this.extra;
        // The last field is added without a trailing * 37, so extra's hash is the final term.
        result = hashCode + (ref2 != null ? ref2.hashCode() : 0);
        // Stores the result so later calls take the early return above.
        this.hashCode = result;
        return result;
    }

    /**
     * Mutable, unsynchronized holder for one message's values. Each public field can be set
     * directly or through its chained setter, and nothing is validated until build().
     */
    public static final class Builder extends Message.Builder<RouteInfo3> {
        /**
         * All fields start as null. Schema defaults are not filled in here.
         */
        public String name;
        public String address;
        public Integer type;
        public Integer status;
        public LocationInfo origin;
        public Integer count;
        public Integer level;
        public Integer priority;
        public LocationInfo destination;
        public Integer distance;
        public Long timestamp;
        public String code;
        public ByteString payload;
        public String title;
        public String summary;
        public Long startTime;
        public Long endTime;
        public String note;
        public Long duration;
        public LocationReport guidance;
        public String label;
        public Long seq;
        public String description;
        public Integer width;
        public Integer height;
        public String url;
        public LogConfig route;
        public TripRecord vehicle;
        public Boolean enabled;
        public Boolean visible;
        public String tagText;
        public Boolean verified;
        public String color;
        public List<DetailedRecord> steps;
        public String icon;
        public String category;
        public Long offset;
        public Boolean flagA;
        public Boolean flagB;
        public String remark;
        public TravelMode mode;
        public Long version;
        public Ref2 extra;

        /**
         * Starts with every field null, so any required field left unset makes build() fail.
         */
        public Builder() {
        }

        /**
         * Each setter stores the value as given, including null, and returns this so calls can be
         * chained, for example new Builder().name(n).address(a).
         */
        public Builder startTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Builder icon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder tagText(String tagText) {
            this.tagText = tagText;
            return this;
        }

        public Builder remark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder payload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder origin(LocationInfo origin) {
            this.origin = origin;
            return this;
        }

        public Builder priority(Integer priority) {
            this.priority = priority;
            return this;
        }

        public Builder level(Integer level) {
            this.level = level;
            return this;
        }

        public Builder count(Integer count) {
            this.count = count;
            return this;
        }

        public Builder flagB(Boolean flagB) {
            this.flagB = flagB;
            return this;
        }

        public Builder summary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder guidance(LocationReport guidance) {
            this.guidance = guidance;
            return this;
        }

        /**
         * Accepts null, which leaves mode unset in the built message.
         */
        public Builder mode(TravelMode mode) {
            this.mode = mode;
            return this;
        }

        public Builder note(String note) {
            this.note = note;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        @Override
        public RouteInfo3 build() {
            // checkRequiredFields throws IllegalStateException, naming the missing fields, if any
            // REQUIRED field is still null. No message is built in that case.
            checkRequiredFields();
            return new RouteInfo3(this);
        }

        public Builder color(String color) {
            this.color = color;
            return this;
        }

        public Builder route(LogConfig route) {
            this.route = route;
            return this;
        }

        public Builder category(String category) {
            this.category = category;
            return this;
        }

        public Builder offset(Long offset) {
            this.offset = offset;
            return this;
        }

        public Builder verified(Boolean verified) {
            this.verified = verified;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder endTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder vehicle(TripRecord vehicle) {
            this.vehicle = vehicle;
            return this;
        }

        public Builder destination(LocationInfo destination) {
            this.destination = destination;
            return this;
        }

        public Builder distance(Integer distance) {
            this.distance = distance;
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder visible(Boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder enabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder duration(Long duration) {
            this.duration = duration;
            return this;
        }

        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        public Builder seq(Long seq) {
            this.seq = seq;
            return this;
        }

        public Builder flagA(Boolean flagA) {
            this.flagA = flagA;
            return this;
        }

        public Builder steps(List<DetailedRecord> steps) {
            // checkForNulls throws if the list contains a null element, so the error appears when
            // the list is set rather than later. A null list itself is accepted and becomes an
            // empty list in the built message.
            this.steps = checkForNulls(steps);
            return this;
        }

        public Builder version(Long version) {
            this.version = version;
            return this;
        }

        public Builder extra(Ref2 extra) {
            this.extra = extra;
            return this;
        }

        public Builder width(Integer width) {
            this.width = width;
            return this;
        }

        /**
         * Required tag 1. Passing null here makes a later build() fail.
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        /**
         * Starts from an existing message, so a caller can change a few fields and build a new
         * message while the original stays as it is. super(message) copies the message's unknown
         * fields.
         */
        public Builder(RouteInfo3 message) {
            super(message);
            // A null message leaves an empty builder, the same as the no-argument constructor.
            if (message == null) {
                return;
            }
            // Every value except steps is copied by reference.
            this.name = message.name;
            this.address = message.address;
            this.type = message.type;
            this.status = message.status;
            this.origin = message.origin;
            this.count = message.count;
            this.level = message.level;
            this.priority = message.priority;
            this.destination = message.destination;
            this.distance = message.distance;
            this.timestamp = message.timestamp;
            this.code = message.code;
            this.payload = message.payload;
            this.title = message.title;
            this.summary = message.summary;
            this.startTime = message.startTime;
            this.endTime = message.endTime;
            this.note = message.note;
            this.duration = message.duration;
            this.guidance = message.guidance;
            this.label = message.label;
            this.seq = message.seq;
            this.description = message.description;
            this.width = message.width;
            this.height = message.height;
            this.url = message.url;
            this.route = message.route;
            this.vehicle = message.vehicle;
            this.enabled = message.enabled;
            this.visible = message.visible;
            this.tagText = message.tagText;
            this.verified = message.verified;
            this.color = message.color;
            // copyOf makes a fresh mutable list, so edits to this builder's steps never reach the
            // unmodifiable list held by the message.
            this.steps = RouteInfo3.copyOf(message.steps);
            this.icon = message.icon;
            this.category = message.category;
            this.offset = message.offset;
            this.flagA = message.flagA;
            this.flagB = message.flagB;
            this.remark = message.remark;
            this.mode = message.mode;
            this.version = message.version;
            this.extra = message.extra;
        }
    }
}
